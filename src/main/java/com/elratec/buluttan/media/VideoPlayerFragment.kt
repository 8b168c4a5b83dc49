/*
 * Plays one video page in the media pager with ExoPlayer. The address arrives in the fragment
 * arguments and is read in onCreate. onViewCreated then builds and prepares a player bound to
 * playerView, and onDestroyView releases it, so each created view owns one player. Playback never
 * starts on its own: taps on the video surface toggle it once the player is ready, and play_image
 * shows whenever it is paused. Pausing the fragment or reaching the end pauses playback again, and
 * the end also rewinds the video.
 */
package com.elratec.buluttan.media

import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import com.elratec.buluttan.R
import com.google.android.exoplayer2.ExoPlayerFactory
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.SimpleExoPlayer
import com.google.android.exoplayer2.extractor.DefaultExtractorsFactory
import com.google.android.exoplayer2.source.ExtractorMediaSource
import com.google.android.exoplayer2.trackselection.AdaptiveTrackSelection
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector
import com.google.android.exoplayer2.upstream.DefaultBandwidthMeter
import com.google.android.exoplayer2.upstream.DefaultDataSourceFactory
import com.google.android.exoplayer2.util.Util
import kotlinx.android.synthetic.main.fragment_video_player.*

class VideoPlayerFragment : Fragment() {

    private var videoUrl: String? = null

    private var player: SimpleExoPlayer? = null
    // Becomes true the first time the player reports STATE_READY. Taps before that are ignored, so
    // the video cannot be toggled while it is still loading.
    private var ready = false

    companion object {

        fun newInstance(videoUrl: String): VideoPlayerFragment {
            val fragment = VideoPlayerFragment()
            val arguments = Bundle()
            arguments.putString("video_url", videoUrl)
            fragment.arguments = arguments
            return fragment
        }
    }

    private fun initializePlayer() {
        val bandwidthMeter = DefaultBandwidthMeter.Builder(requireContext()).build()
        val videoTrackSelectionFactory = AdaptiveTrackSelection.Factory(bandwidthMeter)
        // Adaptive selection lets the player choose among video tracks based on the measured
        // bandwidth.
        val trackSelector = DefaultTrackSelector(videoTrackSelectionFactory)

        player = ExoPlayerFactory.newSimpleInstance(
            requireContext(),
            trackSelector
        )

        player?.addListener(object : Player.EventListener {

            override fun onPlayerStateChanged(playWhenReady: Boolean, playbackState: Int) {
                super.onPlayerStateChanged(playWhenReady, playbackState)
                if (playbackState == Player.STATE_READY) {
                    ready = true
                }
                // Rewind when the video ends and wait for the user to start it again
                if (playbackState == Player.STATE_ENDED) {
                    player?.seekTo(0)
                    pauseAndShowPlayButton()
                }
            }
        })

        playerView.player = player

        val dataSourceFactory = DefaultDataSourceFactory(requireContext(), Util.getUserAgent(requireContext(), "buluttan"))
        val extractorsFactory = DefaultExtractorsFactory()
        val uri = Uri.parse(videoUrl ?: "")
        // The two trailing nulls pass no event handler and no listener for load events.
        val mediaSource = ExtractorMediaSource(uri, dataSourceFactory, extractorsFactory, null, null)

        // Preparing with playWhenReady set to false buffers the video but leaves it paused until
        // the user taps it.
        player?.setPlayWhenReady(false)
        player?.prepare(mediaSource)
    }

    private fun pauseAndShowPlayButton() {
        player?.setPlayWhenReady(false)
        play_image.visibility = View.VISIBLE
    }

    // The reference is cleared after release() so later player?. calls do nothing.
    private fun releasePlayer() {
        player?.let {
            it.release()
            player = null
        }
    }

    private fun playAndHidePlayButton() {
        player?.setPlayWhenReady(true)
        play_image.visibility = View.GONE
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        initializePlayer()

        playerView.videoSurfaceView.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                if (ready) {
                    // A tap starts playback when it is paused and pauses it otherwise, keeping
                    // play_image in step.
                    if (player?.getPlayWhenReady() == false) {
                        playAndHidePlayButton()
                    } else {
                        pauseAndShowPlayButton()
                    }
                }
            }
        })
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        arguments?.let { args ->
            videoUrl = args.getString("video_url")
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_video_player, container, false)
    }

    override fun onDestroyView() {
        // Released before the view goes away. The next onViewCreated builds a new player.
        releasePlayer()
        super.onDestroyView()
    }

    override fun onPause() {
        super.onPause()

        // Pauses whenever the fragment leaves the resumed state, so playback does not go on
        // unseen. The play button is shown again for when the page returns.
        pauseAndShowPlayButton()
    }
}
