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

import n.a.a.c;

/**
 * News card: author, title, content, time and a detail button. The picture comes from the author
 * only when the item type is 10.
 */
abstract class NewsfeedEpoxyModel extends com.airbnb.epoxy.s<NewsfeedEpoxyModel.NewsfeedHolder> {

    NewsFeedItem item;
    View.OnClickListener detailClickListener;

    /**
     * The null check is needed because a switch on a null String throws NullPointerException.
     * Matching is exact and case-sensitive, and unknown authors fall back to the default picture.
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
    public void h(NewsfeedHolder holder) {
        super.h(holder);

        holder.title.setText(item.getTitle());
        holder.description.setText(item.getContent());
        holder.name.setText(item.getAuthor());
        Calendar cal = Calendar.getInstance();
        // createdAt is in seconds
        cal.setTimeInMillis(item.getCreatedAt() * 1000L);

        c dateFormatter = new c(Locale.getDefault());
        holder.time.setText(dateFormatter.d(cal.getTime()));
        holder.detailButton.setOnClickListener(detailClickListener);

        // Every other item type shows the onboarding picture whatever the author.
        if(item.getItemType() == 10){
            holder.photo.setImageResource(getAuthorIcon());
        }else{
            holder.photo.setImageResource(R.drawable.ic_onboarding);
        }
    }

    static final class NewsfeedHolder extends BaseEpoxyHolder {
        @BindView
        TextView description;
        @BindView
        TextView title;
        @BindView
        TextView time;
        @BindView
        ImageView photo;
        @BindView
        TextView name;
        @BindView
        Button detailButton;
    }
}
