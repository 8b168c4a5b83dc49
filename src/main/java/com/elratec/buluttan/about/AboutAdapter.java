/*
 * Backs a list of about entries: each row shows an AboutItem's title and description, and a
 * highlighted item gets a black title. The adapter keeps the caller's list itself rather than a
 * copy, so getCount and getView read whatever that list holds when they run.
 */
package com.elratec.buluttan.about;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.elratec.buluttan.R;

import java.util.List;

public class AboutAdapter extends BaseAdapter {
    private LayoutInflater inflater;
    private List<AboutItem> items;

    public AboutAdapter(Activity activity, List<AboutItem> items) {
        super();
        // The inflater is fetched once from the activity and reused for every row.
        this.inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        this.items = items;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int i) {
        return items.get(i);
    }

    @Override
    public long getItemId(int i) {
        // The row position doubles as the id, so ids shift when items are inserted or removed.
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        View descriptionLayout = inflater.inflate(R.layout.layout_about_description, null);

        TextView title = (TextView) descriptionLayout.findViewById(R.id.about_cell_title);
        TextView description = (TextView) descriptionLayout.findViewById(R.id.about_cell_description);

        AboutItem item = items.get(i);
        title.setText(item.getTitle());
        description.setText(item.getDescription());
        if (item.isHighlighted()) {
            title.setTextColor(Color.parseColor("#000000"));
        }

        return descriptionLayout;
    }
}
