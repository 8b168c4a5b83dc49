/*
 * Plays one video in an ExoPlayer shown by playerView, taking the Video from the intent extra read
 * in onCreate, so onCreate must run before the player is built. The player lives in the nullable
 * player field: initializePlayer fills it and starts playback, and releasePlayer frees and clears
 * it. On API levels above 23 the player is built in onStart and released in onStop. At 23 and
 * below it is built in onResume and released in onPause.
 */
package com.elratec.buluttan.video

import android.net.Uri
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.elratec.buluttan.R
import com.elratec.buluttan.model.Video
import com.google.android.exoplayer2.ExoPlayerFactory
import com.google.android.exoplayer2.SimpleExoPlayer
import com.google.android.exoplayer2.extractor.DefaultExtractorsFactory
import com.google.android.exoplayer2.source.ExtractorMediaSource
import com.google.android.exoplayer2.trackselection.AdaptiveTrackSelection
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector
import com.google.android.exoplayer2.upstream.DefaultBandwidthMeter
import com.google.android.exoplayer2.upstream.DefaultDataSourceFactory
import com.google.android.exoplayer2.util.Util
import kotlinx.android.synthetic.main.activity_video_player.*

class VideoPlayerActivity : AppCompatActivity() {

    // Null whenever no player is live; releasePlayer and onResume both test it.
    private var player: SimpleExoPlayer? = null
    private var video: Video? = null

    private fun initializePlayer() {
        // Create a default TrackSelector
        val bandwidthMeter = DefaultBandwidthMeter.Builder(this).build()
        val trackSelectionFactory = AdaptiveTrackSelection.Factory(bandwidthMeter)
        // Adaptive selection uses the bandwidth meter's estimates to choose among the available
        // tracks.
        player = ExoPlayerFactory.newSimpleInstance(this, DefaultTrackSelector(trackSelectionFactory))

        // Bind the player to the view.
        playerView.player = player

        // Produces the data sources the media is loaded through.
        val dataSourceFactory = DefaultDataSourceFactory(this, Util.getUserAgent(this, "weatherapp"))

        // This is the MediaSource representing the media to be played.
        val videoSource = ExtractorMediaSource(
            Uri.parse(video?.source ?: ""),
            dataSourceFactory, DefaultExtractorsFactory(), null, null
        )

        // Prepare the player with the source.
        player?.setPlayWhenReady(true)
        // Play-when-ready is set first, so playback starts as soon as preparation has buffered
        // enough.
        player?.prepare(videoSource)
    }

    private fun releasePlayer() {
        if (player != null) {
            player?.release()
            // Clearing the field lets onResume see that a new player is needed.
            player = null
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_video_player)
        video = intent.extras?.getParcelable("video_url_extra")
    }

    override fun onPause() {
        super.onPause()
        if (Util.SDK_INT <= 23) {
            playerView?.onPause()
            releasePlayer()
        }
    }

    override fun onResume() {
        super.onResume()
        // Above API 23 onStart has normally built the player already, so the null test only
        // rebuilds it when none exists.
        if (Util.SDK_INT <= 23 || player == null) {
            initializePlayer()
            playerView?.onResume()
        }
    }

    override fun onStart() {
        super.onStart()
        if (Util.SDK_INT > 23) {
            initializePlayer()
            playerView?.onResume()
        }
    }

    override fun onStop() {
        super.onStop()
        if (Util.SDK_INT > 23) {
            playerView?.onPause()
            releasePlayer()
        }
    }
}
