/*
 * Shows a single image page inside the media pager. newInstance stores the address in the fragment
 * arguments, onCreate reads it back into imageUrl, and onViewCreated hands it to Glide once the
 * layout exists. Because the address lives in the arguments and not in a constructor, the
 * framework can rebuild the fragment with it after recreation.
 */
package com.elratec.buluttan.media

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import com.bumptech.glide.Glide
import com.bumptech.glide.load.DecodeFormat
import com.elratec.buluttan.R
import kotlinx.android.synthetic.main.fragment_image_viewer.*

class ImageViewerFragment : Fragment() {

    private var imageUrl: String? = null

    companion object {

        fun newInstance(imageUrl: String): ImageViewerFragment {
            val fragment = ImageViewerFragment()
            val arguments = Bundle()
            arguments.putString("image_url", imageUrl)
            fragment.arguments = arguments
            return fragment
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // imageUrl is null here unless an "image_url" argument was read in onCreate. RGB_565 halves
        // bitmap memory compared with four-byte pixels.
        Glide.with(this)
            .load(imageUrl)
            .fitCenter()
            .format(DecodeFormat.PREFER_RGB_565)
            .into(image_view)
    }

    // Runs before onCreateView and onViewCreated, so the address is in place by the time the image
    // load starts.
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        arguments?.let { args ->
            imageUrl = args.getString("image_url")
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // attachToRoot is false because the pager attaches the returned view itself.
        return inflater.inflate(R.layout.fragment_image_viewer, container, false)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
