/*
 * Holds one NewsFeedItem, which is set at construction and never replaced.
 */
package com.elratec.buluttan.weather

import com.elratec.buluttan.model.NewsFeedItem

class NewsFeedAd(item: NewsFeedItem) {
  val newsFeedItem: NewsFeedItem = item
}
