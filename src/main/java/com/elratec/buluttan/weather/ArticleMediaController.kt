/*
 * Lays out a media list with every video first and every image after it. A click posts a
 * WeatherContent over EventBus with the tapped item's position in that combined order plus copies
 * of both lists. buildModels receives the context, videos and image URLs together from the typed
 * controller's data. Either list may be null, and a null list adds no models.
 */
package com.elratec.buluttan.weather

import android.content.Context
import android.view.View
import com.airbnb.epoxy.Typed3EpoxyController
import com.elratec.buluttan.model.Video
import org.greenrobot.eventbus.EventBus

class ArticleMediaController : Typed3EpoxyController<Context, List<Video>?, List<String>?>() {

    override fun buildModels(context: Context, videos: List<Video>?, imageUrls: List<String>?) {
        // Stays 0 when videos is null, so images then start at position 0.
        var videoCount = 0
        videos?.let {
            videoCount = it.size
            // Video models show the thumbnail URL, or an empty URL if the thumbnail is missing,
            // not the video source.
            for (video in it.withIndex()) {
                // The summary appends the position, so the same source keeps its id on every
                // build and a repeated source still gets an id of its own.
                ArticleVideoModelBuilder()
                    .setSummary("${video.value.source}#${video.index}")
                    .setVideoUrl(video.value.thumbnail ?: "")
                    .setContext(context)
                    .setClickListener(
                        VideoClickListener(
                            video.index,
                            this,
                            context, imageUrls, it
                        )
                    )
                    .addTo(this)
            }
        }
        imageUrls?.let {
            for (imageUrl in it.withIndex()) {
                // With 2 videos and 3 images, the third image (index 2) gets the id suffix #4 and
                // its click posts position 4.
                ArticleImageModelBuilder()
                    .setSummary("${imageUrl.value}#${videoCount + imageUrl.index}")
                    .setImageUrl(imageUrl.value)
                    .setContext(context)
                    .setClickListener(
                        ImageClickListener(
                            imageUrl.index,
                            this,
                            context, videos, videoCount, it
                        )
                    )
                    .addTo(this)
            }
        }
    }

    // Images are listed after the videos, so their position is offset by the video count.
    class ImageClickListener(
        private val index: Int,
        epoxyController: ArticleMediaController,
        context: Context,
        private val videos: List<Video>?,
        private val videoCount: Int,
        private val images: List<String>
    ) : View.OnClickListener {
        /**
         * Copies are posted, so receivers get lists separate from the ones the listeners hold.
         */
        override fun onClick(v: View?) {
            EventBus.getDefault().post(
                WeatherContent(
                    videoCount + index,
                    ArrayList(images),
                    videos?.let { ArrayList(it) }
                )
            )
        }
    }

    class VideoClickListener(
        private val index: Int,
        epoxyController: ArticleMediaController,
        context: Context,
        private val images: List<String>?,
        private val videos: List<Video>
    ) : View.OnClickListener {
        /**
         * Videos come first, so the video's own index is already its combined position.
         */
        override fun onClick(v: View?) {
            EventBus.getDefault().post(
                WeatherContent(
                    index,
                    images?.let { ArrayList(it) },
                    ArrayList(videos)
                )
            )
        }
    }
}
