/*
 * Reads an optional videos list from a snapshot, making one Video per child with a source and
 * thumbnail that may each be null. JvmName exposes it to Java callers through the ArticleKt class.
 */
@file:JvmName("ArticleKt")

package com.elratec.buluttan.model

import com.google.firebase.database.DataSnapshot

internal fun DataSnapshot.getVideos(): List<Video>? {
  return when (hasChild("videos")) {
    true -> {
      val videos: MutableList<Video> = mutableListOf()
      val videosSnapshot = child("videos")
      videosSnapshot.children.forEach { item ->
        val source = item.child("source").getValue(String::class.java)
        val thumbnail = item.child("thumbnail").getValue(String::class.java)
        videos.add(Video(source, thumbnail))
      }
      videos
    }
    false -> null
  }
}
