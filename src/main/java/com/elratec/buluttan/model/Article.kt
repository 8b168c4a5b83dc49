/*
 * Turns one Firebase article snapshot into an Article. Scalar fields are read by name, images are
 * collected inline, and videos come from the getVideos extension on the same snapshot, whose key
 * becomes the article key.
 */
package com.elratec.buluttan.model

import com.google.firebase.database.DataSnapshot

data class Article private constructor(
  val key: String? = null,
  val title: String? = null,
  val author: String? = null,
  val content: String? = null,
  val createdAt: Long? = null,
  val facebookPostID: String? = null,
  val facebookPostLink: String? = null,
  val images: List<String>? = null,
  val videos: List<Video>? = null
) {

  companion object {

    @JvmStatic
    fun create(snapshot: DataSnapshot): Article {
      val key = snapshot.key
      val title = snapshot.child("title").getValue(String::class.java)
      val author = snapshot.child("author").getValue(String::class.java)
      val context = snapshot.child("content").getValue(String::class.java)
      // javaObjectType asks for a boxed Long, so a missing timestamp comes back as null.
      val createdAt = snapshot.child("createdAt").getValue(Long::class.javaObjectType)
      val facebookPostID = snapshot.child("facebookPostID").getValue(String::class.java)
      val facebookPostLink = snapshot.child("facebookPostLink").getValue(String::class.java)
      // When there is no images node the result is null, while an images node with no children
      // gives an empty list.
      val images: List<String>? = when (snapshot.hasChild("images")) {
        true -> {
          val images: MutableList<String> = mutableListOf()
          val imagesSnapshot = snapshot.child("images")
          // Children are kept in snapshot order. Null values are skipped, and every other value is
          // cast to String, which throws if the value is not one.
          imagesSnapshot.children.forEach { child ->
            child.value
                ?.also { imageUrl ->
                  images.add((imageUrl as String))
                }
          }
          images
        }
        false -> null
      }
      val videos: List<Video>? = snapshot.getVideos()

      return Article(key, title, author, context, createdAt, facebookPostID, facebookPostLink, images, videos)
    }
  }

}
