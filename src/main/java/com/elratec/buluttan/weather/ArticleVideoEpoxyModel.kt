/*
 * Epoxy model that shows a video's thumbnail image with Glide and forwards taps to its click
 * listener; it does not play the video itself. Context, imageUrl and clickListener are lateinit
 * and must all be set before bind.
 */
package com.elratec.buluttan.weather

import android.content.Context
import android.view.View
import android.widget.ImageView
import butterknife.BindView
import com.airbnb.epoxy.EpoxyAttribute
import com.airbnb.epoxy.EpoxyModelClass
import com.airbnb.epoxy.EpoxyModelWithHolder
import com.bumptech.glide.Glide
import com.bumptech.glide.load.DecodeFormat
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.elratec.buluttan.R
import com.elratec.buluttan.base.BaseEpoxyHolder

/**
 * Bound to item_article_detail_video. The view must contain an ImageView with id image, which shows the
 * thumbnail URL.
 */
@EpoxyModelClass(layout = R.layout.item_article_detail_video)
abstract class ArticleVideoEpoxyModel : EpoxyModelWithHolder<ArticleVideoEpoxyModel.ArticleDetailVideoHolder>() {

    @EpoxyAttribute
    internal lateinit var context: Context

    /**
     * Loaded by Glide as a picture, with the placeholder drawable shown while it loads.
     */
    @EpoxyAttribute
    internal lateinit var imageUrl: String

    @EpoxyAttribute
    internal lateinit var clickListener: View.OnClickListener

    override fun bind(holder: ArticleDetailVideoHolder) {
        super.bind(holder)
        // Decoding as RGB_565 halves bitmap memory compared with ARGB_8888 and drops alpha; the
        // crop happens before the corners are rounded.
        Glide.with(context)
            .load(imageUrl)
            .format(DecodeFormat.PREFER_RGB_565)
            .placeholder(R.drawable.ic_placeholder)
            .transform(
                CenterCrop(),
                com.bumptech.glide.load.resource.bitmap.RoundedCorners(20)
            )
            .into(holder.image)
        holder.image.setOnClickListener(clickListener)
    }

    class ArticleDetailVideoHolder : BaseEpoxyHolder() {
        @BindView(R.id.image)
        lateinit var image: ImageView
    }
}
