/*
 * Activity accessors for the pager and page indicator; each read calls findViewById again, and !!
 * throws when the view is absent.
 */
package kotlinx.android.synthetic.main.activity_media_viewer

import android.app.Activity
import androidx.viewpager2.widget.ViewPager2
import com.elratec.buluttan.R
import me.relex.circleindicator.CircleIndicator3

val Activity.viewPager: ViewPager2 get() = findViewById<ViewPager2>(R.id.viewPager)!!

val Activity.pageIndicator: CircleIndicator3 get() = findViewById<CircleIndicator3>(R.id.pageIndicator)!!
