/*
 * requireView() throws IllegalStateException before the fragment's view exists or after it has
 * been destroyed.
 */
package kotlinx.android.synthetic.main.fragment_image_viewer

import android.widget.ImageView
import androidx.fragment.app.Fragment
import com.elratec.buluttan.R

val Fragment.image_view: ImageView get() = requireView().findViewById<ImageView>(R.id.image_view)!!
