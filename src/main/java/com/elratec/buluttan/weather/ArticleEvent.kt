package com.elratec.buluttan.weather

import com.elratec.buluttan.model.NewsFeedItem

/**
 * Wraps the news feed item whose entry was clicked in FeedItemClickListener.
 */
class ArticleEvent(articles: NewsFeedItem) {

    private val article: NewsFeedItem = articles

    fun getArticle(): NewsFeedItem {
        return article
    }
}
