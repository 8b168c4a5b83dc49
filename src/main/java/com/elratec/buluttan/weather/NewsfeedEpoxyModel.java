/*
 * Binds a newsfeed card from a NewsFeedItem: title, content, author name, relative creation time,
 * a detail button handler, and a picture. ARTICLE items get a picture chosen by author key, and
 * all other item types get one fixed picture. item must be set before bind, since it is used
 * without a check.
 */
package com.elratec.buluttan.weather;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.elratec.buluttan.R;
import com.elratec.buluttan.base.BaseEpoxyHolder;
import com.elratec.buluttan.model.NewsFeedItem;

import java.util.Calendar;
import java.util.Locale;

import org.ocpsoft.prettytime.PrettyTime;

abstract class NewsfeedEpoxyModel extends com.airbnb.epoxy.EpoxyModelWithHolder<NewsfeedEpoxyModel.NewsfeedHolder> {

    NewsFeedItem item;
    View.OnClickListener detailClickListener;

    /**
     * Maps the author string to a drawable. Three known keys have their own cases, and a null
     * author or any other value falls back to the default user picture, so a drawable is always
     * returned.
     */
    private int getAuthorIcon() {
        if(item.getAuthor() != null) {
            switch (item.getAuthor()) {
                case "buluttanbildiriyor":
                    return R.drawable.ic_user_picture;
                case "havatrakya":
                    return R.drawable.havatrakya;
                case "izmirhavadurumu":
                    return R.drawable.ic_izmir_hava_durumu;
                default:
                    return R.drawable.ic_user_picture;
            }
        }else{
            return R.drawable.ic_user_picture;
        }
    }

    @Override
    public void bind(NewsfeedHolder holder) {
        super.bind(holder);

        holder.title.setText(item.getTitle());
        holder.description.setText(item.getContent());
        holder.name.setText(item.getAuthor());
        // Multiplying by 1000L makes the product a long, so large second counts cannot overflow
        // int when turned into milliseconds.
        Calendar cal = Calendar.getInstance();
        // createdAt is in seconds
        cal.setTimeInMillis(item.getCreatedAt() * 1000L);

        PrettyTime dateFormatter = new PrettyTime(Locale.getDefault());
        holder.time.setText(dateFormatter.format(cal.getTime()));
        // A null detailClickListener leaves the button with no handler, which replaces any handler
        // from a recycled view.
        holder.detailButton.setOnClickListener(detailClickListener);

        // The author icon is used only for ARTICLE items.
        if(item.getItemType() == NewsFeedItem.ARTICLE){
            holder.photo.setImageResource(getAuthorIcon());
        }else{
            holder.photo.setImageResource(R.drawable.ic_onboarding);
        }
    }

    static final class NewsfeedHolder extends BaseEpoxyHolder {
        @BindView(R.id.description_text)
        TextView description;
        @BindView(R.id.title_text)
        TextView title;
        @BindView(R.id.time_text)
        TextView time;
        @BindView(R.id.profile_photo_icon)
        ImageView photo;
        @BindView(R.id.name_text)
        TextView name;
        @BindView(R.id.detail_button)
        Button detailButton;
    }
}
