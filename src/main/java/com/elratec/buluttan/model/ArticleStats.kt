/*
 * Holds an article's view, like and share counts, each possibly null.
 */
package com.elratec.buluttan.model

data class ArticleStats(
  val views: Int?,
  val likes: Int?,
  val shares: Int?
)
