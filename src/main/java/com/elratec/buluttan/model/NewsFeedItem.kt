/*
 * Builds the read-only items shown in a news feed from a bare item type, a Message or an Article.
 * The constructor is private, so the companion's createFrom overloads are the only way to make
 * one, and each fills only the fields its source has. Items sort newest first by createdAt.
 */
package com.elratec.buluttan.model

import java.util.Calendar

data class NewsFeedItem private constructor(
    val key: String? = null,
    val title: String? = null,
    val content: String? = null,
    val author: String? = null,
    val createdAt: Long = 0,
    val expiresAt: Long = 0,
    val adInfo: AdInfo? = null,
    val messageType: Int = 0,
    val itemType: Int = 0,
    val iconRes: Int = 0,
    val facebookPostID: String? = null,
    val facebookPostLink: String? = null,
    val images: List<String>? = null,
    val videos: List<Video>? = null
) : Comparable<NewsFeedItem> {
    companion object {

        /**
         * Codes for itemType. createFrom(Message) always sets MESSAGE and createFrom(Article)
         * always sets ARTICLE, so the others appear only through createFrom(itemType).
         */
        const val ARTICLE = 10
        const val MESSAGE = 20
        const val NOTIFICATION_INTRO = 30
        const val HOME_WORK_REMINDER = 40
        const val CURRENT_LOCATION_REMINDER = 50

        @JvmStatic
        fun createFrom(itemType: Int): NewsFeedItem {
            val c = Calendar.getInstance()
            // createdAt is wall-clock milliseconds. Key, adInfo and media stay at their null
            // defaults.
            val currentTimestamp = c.timeInMillis

            return NewsFeedItem(
                title = "",
                content = "",
                author = "NewsDesk",
                createdAt = currentTimestamp,
                expiresAt = 0,
                itemType = itemType
            )
        }

        @JvmStatic
        fun createFrom(message: Message): NewsFeedItem {
            return NewsFeedItem(
                title = message.title,
                content = message.content,
                author = message.author,
                createdAt = message.createdAt ?: 10000L,
                expiresAt = message.expiresAt ?: 10000L,
                itemType = MESSAGE,
                messageType = message.messageType,
                adInfo = message.adInfo,
                iconRes = message.iconRes ?: 0
            )
        }

        @JvmStatic
        fun createFrom(article: Article): NewsFeedItem {
            return NewsFeedItem(
                key = article.key,
                title = article.title,
                content = article.content,
                author = article.author,
                createdAt = article.createdAt ?: 10000L,
                expiresAt = 0,
                itemType = ARTICLE,
                facebookPostID = article.facebookPostID,
                facebookPostLink = article.facebookPostLink,
                images = article.images,
                videos = article.videos
            )
        }
    }

    // Newest items first
    override fun compareTo(other: NewsFeedItem): Int {
        // The arguments are swapped. With this at 2000 and other at 1000, the call is
        // 1000.compareTo(2000) = -1, so the newer item sorts first.
        return other.createdAt.compareTo(this.createdAt)
    }
}
