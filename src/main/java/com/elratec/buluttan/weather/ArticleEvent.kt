/*
 * Carries one news feed item as an EventBus event, posted when a feed article is clicked.
 */
package com.elratec.buluttan.weather

import com.elratec.buluttan.model.NewsFeedItem

class ArticleEvent(item: NewsFeedItem) {

    private val article: NewsFeedItem = item

    fun getArticle(): NewsFeedItem {
        return article
    }
}
