/*
 * Full-screen pager for a gallery of videos and images, or for one image alone. The companion
 * starters pack the media into intent extras. onCreate checks for the single-image extra first and
 * otherwise builds the gallery from the list extras. Both paths feed a MediaPagerAdapter shown in
 * viewPager, with pageIndicator bound to it. Every touch goes to the pager and then to a swipe
 * detector, so a fast vertical swipe closes the screen from any page, as do the cancel button and
 * back on the first page.
 */
package com.elratec.buluttan.media

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.MotionEvent
import android.widget.TextView
import androidx.core.view.GestureDetectorCompat
import androidx.fragment.app.FragmentActivity
import com.elratec.buluttan.R
import com.elratec.buluttan.model.Video
import com.elratec.buluttan.utils.SwipeGestureListener
import kotlinx.android.synthetic.main.activity_media_viewer.*

class MediaViewerActivity : FragmentActivity() {

    // Created in onCreate. Until then dispatchTouchEvent reports every touch as unhandled.
    private var gestureDetector: GestureDetectorCompat? = null

    companion object {

        @JvmStatic
        fun startGallery(context: Context, currentPosition: Int, images: ArrayList<String>?, videos: ArrayList<Video>?) {
            val intent = Intent(context, MediaViewerActivity::class.java)
            intent.putExtra("media_current_position", currentPosition)
            intent.putStringArrayListExtra("media_images_extra", images)
            intent.putParcelableArrayListExtra("media_videos_extra", videos)
            context.startActivity(intent)
        }

        @JvmStatic
        fun startSingleImage(context: Context, imageUrl: String) {
            val intent = Intent(context, MediaViewerActivity::class.java)
            intent.putExtra("media_single_image_extra", imageUrl)
            context.startActivity(intent)
        }
    }

    private fun finishWithAnimation() {
        finish()
        overridePendingTransition(R.anim.no_change, R.anim.slide_out_down)
    }

    private fun showMediaGallery() {
        val currentPosition = intent.getIntExtra("media_current_position", 0)
        val images = intent.getStringArrayListExtra("media_images_extra")
        val videos = intent.getParcelableArrayListExtra<Video>("media_videos_extra")

        val pagerAdapter = MediaPagerAdapter(this, images, videos)
        viewPager.adapter = pagerAdapter
        // Keeps up to five pages on each side of the current one alive, so nearby videos and
        // images are not rebuilt while paging.
        viewPager.offscreenPageLimit = 5
        // Set after the adapter is attached so the position refers to its pages. A missing extra
        // opens the first page.
        viewPager.currentItem = currentPosition
        pageIndicator.setViewPager(viewPager)
    }

    private fun showSingleImage(image: String) {
        val imageUrls = ArrayList<String>()
        imageUrls.add(image)

        val pagerAdapter = MediaPagerAdapter(this, imageUrls, null)
        viewPager.adapter = pagerAdapter
        pageIndicator.setViewPager(viewPager)
    }

    override fun dispatchTouchEvent(event: MotionEvent): Boolean {
        // The pager and its pages get the event before the detector sees it, so swipes between
        // pages still work. The value returned comes from the detector alone.
        super.dispatchTouchEvent(event)
        return gestureDetector?.onTouchEvent(event) == true
    }

    override fun onBackPressed() {
        // Back moves one page left at a time and closes the screen only from the first page.
        if (viewPager.currentItem == 0) {
            finishWithAnimation()
        } else {
            viewPager.currentItem = viewPager.currentItem - 1
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_media_viewer)

        findViewById<TextView>(R.id.toolbar_cancel)!!.setOnClickListener {
            finishWithAnimation()
        }

        gestureDetector = GestureDetectorCompat(this, object : SwipeGestureListener() {

            override fun onSwipe(
                direction: SwipeGestureListener.SwipeDirection?,
                distance: Float,
                velocity: Float
            ): Boolean {
                // The listener passes the vertical distance and speed as magnitudes, so a swipe up
                // or down of over 250 px at over 4000 px/s closes.
                if (distance > 250 &&
                    velocity > 4000 && (direction == SwipeGestureListener.SwipeDirection.DOWN || direction == SwipeGestureListener.SwipeDirection.UP)) {
                    finishWithAnimation()
                    return true
                }
                return false
            }
        })

        val singleImage = intent.getStringExtra("media_single_image_extra")
        if (singleImage != null) {
            showSingleImage(singleImage)
        } else {
            showMediaGallery()
        }
    }
}
