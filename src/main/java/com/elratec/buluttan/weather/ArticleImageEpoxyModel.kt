/*
 * Epoxy model that shows one image URL in a rounded, center-cropped ImageView and makes that view
 * clickable. Its three attributes are lateinit, so all must be set before bind runs, or reading
 * them throws.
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
 * Bound to item_article_detail_image. The view must contain an ImageView with id image for the holder
 * binding.
 */
@EpoxyModelClass(layout = R.layout.item_article_detail_image)
abstract class ArticleImageEpoxyModel : EpoxyModelWithHolder<ArticleImageEpoxyModel.ArticleDetailImageHolder>() {

    @EpoxyAttribute
    internal lateinit var context: Context

    @EpoxyAttribute
    internal lateinit var imageUrl: String

    @EpoxyAttribute
    internal lateinit var clickListener: View.OnClickListener

    override fun bind(holder: ArticleDetailImageHolder) {
        super.bind(holder)
        // RGB_565 stores 2 bytes per pixel instead of 4. CenterCrop runs before RoundedCorners, so
        // the 20-pixel corners are cut on the already cropped bitmap.
        Glide.with(context)
            .load(imageUrl)
            .format(DecodeFormat.PREFER_RGB_565)
            .placeholder(R.drawable.ic_placeholder)
            .transform(
                CenterCrop(),
                com.bumptech.glide.load.resource.bitmap.RoundedCorners(20)
            )
            .into(holder.image)
        // Set on every bind, since a recycled holder may still carry an earlier model's listener.
        holder.image.setOnClickListener(clickListener)
    }

    class ArticleDetailImageHolder : BaseEpoxyHolder() {
        @BindView(R.id.image)
        lateinit var image: ImageView
    }
}
