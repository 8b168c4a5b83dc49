/*
 * Displays one image from the "image_url" intent extra at full screen, logging a shortened copy of
 * its address to analytics before Glide loads it. Back, a fling on the image and the toolbar
 * cancel button all leave through finishWithAnimation, so every exit plays the same slide-down
 * transition.
 */
package com.elratec.buluttan.community

import android.os.Bundle
import android.view.MotionEvent
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import com.bumptech.glide.Glide
import com.bumptech.glide.load.DecodeFormat
import com.elratec.buluttan.R
import com.elratec.buluttan.utils.AnalyticsLogger
import com.github.chrisbanes.photoview.OnSingleFlingListener
import kotlinx.android.synthetic.main.activity_full_screen_image.*

class FullScreenImageActivity : AppCompatActivity() {

    private fun finishWithAnimation() {
        finish()
        // Called after finish() so this closing transition replaces the default one: the screen
        // below stays still while this one slides down.
        overridePendingTransition(R.anim.no_change, R.anim.slide_out_down)
    }

    override fun onBackPressed() {
        super.onBackPressed()

        finishWithAnimation()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_full_screen_image)

        val imageUrl = intent.getStringExtra("image_url")
        if (null != imageUrl) {
            // Keeps analytics values short. A 150-character address is cut to its first 99
            // characters, while one of exactly 100 is logged whole.
            val url = if (imageUrl.length > 100) imageUrl.substring(0, 99) else imageUrl
            AnalyticsLogger.logLiveViewDisplayedPhotoDetails(this, url)
        }

        Glide.with(this)
            .load(imageUrl)
            .format(DecodeFormat.PREFER_RGB_565)
            .into(image_view)

        image_view.setOnSingleFlingListener(object : OnSingleFlingListener {
            override fun onFling(
                e1: MotionEvent?,
                e2: MotionEvent?,
                velocityX: Float,
                velocityY: Float
            ): Boolean {
                finishWithAnimation()
                return false
            }
        })

        toolbar_cancel.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                finishWithAnimation()
            }
        })
    }
}
