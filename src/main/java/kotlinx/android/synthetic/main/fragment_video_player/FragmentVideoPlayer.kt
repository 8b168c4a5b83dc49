/*
 * Gives fragments properties that look up the video player view and the play image in the
 * fragment's view on every read; each read fails if the fragment has no view or the view is
 * missing.
 */
package kotlinx.android.synthetic.main.fragment_video_player

import android.widget.ImageView
import androidx.fragment.app.Fragment
import com.elratec.buluttan.R
import com.google.android.exoplayer2.ui.PlayerView

val Fragment.playerView: PlayerView get() = requireView().findViewById<PlayerView>(R.id.playerView)!!

val Fragment.play_image: ImageView get() = requireView().findViewById<ImageView>(R.id.play_image)!!
