/*
 * Finds the player view on each read; !! throws NullPointerException if the layout lacks it.
 */
package kotlinx.android.synthetic.main.activity_video_player

import android.app.Activity
import com.elratec.buluttan.R
import com.google.android.exoplayer2.ui.PlayerView

val Activity.playerView: PlayerView get() = findViewById<PlayerView>(R.id.playerView)!!
