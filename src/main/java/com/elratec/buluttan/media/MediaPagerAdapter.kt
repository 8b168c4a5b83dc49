/*
 * Maps each pager position to either a video page or an image page. A new fragment is built for
 * each position, and FragmentStateAdapter then manages it.
 */
package com.elratec.buluttan.media

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.elratec.buluttan.model.Video

class MediaPagerAdapter(
    activity: FragmentActivity,
    private val imageUrls: List<String>?,
    private val videos: List<Video>?
) : FragmentStateAdapter(activity) {

    // Videos occupy the first pages, images follow them
    override fun createFragment(position: Int): Fragment {
        return if (null == videos) {
            // Image-only mode. getItemCount is zero when both lists are null, so this branch only
            // runs with imageUrls set.
            ImageViewerFragment.newInstance(imageUrls!![position])
        } else if (null == imageUrls) {
            VideoPlayerFragment.newInstance(videos[position].source ?: "")
        } else {
            if (position < videos.size) {
                VideoPlayerFragment.newInstance(videos[position].source ?: "")
            } else {
                // Image indices are shifted past the videos. With 2 videos, position 3 loads
                // imageUrls[1].
                ImageViewerFragment.newInstance(imageUrls[position - videos.size])
            }
        }
    }

    override fun getItemCount(): Int {
        return (imageUrls?.size ?: 0) + (videos?.size ?: 0)
    }
}
