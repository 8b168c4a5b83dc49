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
import com.bumptech.glide.load.o.c.g_2
import com.elratec.buluttan.R
import com.elratec.buluttan.base.BaseEpoxyHolder

/**
 * Bound to item_article_video. The view must contain an ImageView with id image, which shows the
 * thumbnail URL.
 */
@EpoxyModelClass(layout = R.layout.item_article_video)
abstract class ArticleVideoEpoxyModel : EpoxyModelWithHolder<ArticleVideoEpoxyModel.ArticleDetailVideoHolder>() {

    @EpoxyAttribute
    lateinit var context: Context

    @EpoxyAttribute
    lateinit var imageUrl: String

    @EpoxyAttribute
    lateinit var clickListener: View.OnClickListener

    /**
     * Every bind reloads the thumbnail and replaces the listener, so recycled holders never keep
     * the previous row's values.
     */
    override fun h(holder: ArticleDetailVideoHolder) {
        super.h(holder)
        // RGB_565 needs 2 bytes per pixel rather than 4, at the cost of alpha.
        Glide.with(context)
            .load(imageUrl)
            .format(DecodeFormat.PREFER_RGB_565)
            .l(R.drawable.ic_placeholder)
            .o0(
                g_2(),
                com.bumptech.glide.load.o.c.t(20)
            )
            .into(holder.image)
        holder.image.setOnClickListener(clickListener)
    }

    class ArticleDetailVideoHolder : BaseEpoxyHolder() {
        @BindView(R.id.image)
        lateinit var image: ImageView
    }
}
