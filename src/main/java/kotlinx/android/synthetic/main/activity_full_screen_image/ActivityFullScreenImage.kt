// View accessors for layout activity_full_screen_image, in the form the Kotlin Android Extensions
// plugin generates them for `import kotlinx.android.synthetic.main.activity_full_screen_image.*`.
package kotlinx.android.synthetic.main.activity_full_screen_image

import android.app.Activity
import android.widget.TextView
import com.elratec.buluttan.R
import com.github.chrisbanes.photoview.PhotoView

/**
 * Calls findViewById on every access; !! throws NullPointerException when the current content view
 * has no R.id.image_view, for example before setContentView.
 */
val Activity.image_view: PhotoView get() = findViewById<PhotoView>(R.id.image_view)!!

/**
 * Also looked up afresh on each read, and fails the same way when the view is absent.
 */
val Activity.toolbar_cancel: TextView get() = findViewById<TextView>(R.id.toolbar_cancel)!!
