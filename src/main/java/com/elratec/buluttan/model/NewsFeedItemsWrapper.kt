/*
 * Holds raw articles and messages in default, home and work lists, each starting empty and
 * changeable in place.
 */
package com.elratec.buluttan.model

data class NewsFeedItemsWrapper(
    val articles: MutableList<Article> = ArrayList(),
    val defaultMessages: MutableList<Message> = ArrayList(),
    val homeMessages: MutableList<Message> = ArrayList(),
    val workMessages: MutableList<Message> = ArrayList()
)
