/*
 * Epoxy model for one pick-location row that builds the row label from the location's place fields
 * and highlights search matches in it. bind wires the row click through the base model, then sets
 * the icon and text from the location and the flags set on the model.
 */
package com.elratec.buluttan.picklocation;

import android.graphics.Color;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.elratec.buluttan.R;
import com.elratec.buluttan.model.User;
import com.elratec.buluttan.model.api.UserLocation;
import com.elratec.buluttan.utils.LocaleUtils;
import com.elratec.buluttan.utils.RegexUtils;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

abstract class PickLocationEpoxyModel extends BaseLocationEpoxyModel<PickLocationEpoxyModel.PickLocationHolder> {

  static final class PickLocationHolder extends BasePickLocationHolder {
    @BindView(R.id.location_item_name)
    TextView locationName;

    @BindView(R.id.location_item_city_center)
    ImageView cityCenter;
  }

  PickLocationEpoxyModel() {
    User.get();
  }

  private void bindLocationDetails(PickLocationHolder holder, UserLocation location) {
    holder.locationName.setVisibility(View.VISIBLE);
    // When highlighting, the icon shows the arrow for the user's current location. Other city
    // centers get the city-center mark, and all remaining rows hide the icon.
    if (location.isCityCenter()) {
      holder.cityCenter.setVisibility(View.VISIBLE);
      if (highlightCurrent && location.getLocationId().equals(User.get().getLocationID())) {
        holder.cityCenter.setImageResource(R.drawable.ic_location_arrow);
      } else {
        holder.cityCenter.setImageResource(R.drawable.ic_city_center);
      }
    } else if (highlightCurrent && location.getLocationId().equals(User.get().getLocationID())) {
      holder.cityCenter.setVisibility(View.VISIBLE);
      holder.cityCenter.setImageResource(R.drawable.ic_location_arrow);
    } else {
      holder.cityCenter.setVisibility(View.GONE);
    }

    String label;

    // The label falls back from neighborhood and district to district alone, then city, then
    // empty. Example: neighborhood N, district D and city C give "N - D", which becomes "N - D
    // (C)" with the city suffix below.
    if (!TextUtils.isEmpty(location.getDistrict()) && !TextUtils.isEmpty(location.getNeighborhood())) {
      label = location.getNeighborhood() + " - " + location.getDistrict();
    } else if (!TextUtils.isEmpty(location.getDistrict())) {
      label = location.getDistrict();
    } else if (!TextUtils.isEmpty(location.getCity())) {
      label = location.getCity();
    } else {
      label = "";
    }

    // Tracked rows wrap the label in a prompt chosen by app language and get no city suffix.
    if (trackCurrentLocation) {
      if ("en".equals(LocaleUtils.getLanguage2())) {
        label = "Track current location  (" +label+")";
      } else {
        label = "Güncel konumu takip et  (" +label+")";
      }
    } else {
      if (!TextUtils.isEmpty(location.getCity())) {
        label += " (" + location.getCity() + ")";
      }
    }


    if (searchQuery != null) {
      SpannableStringBuilder builder = new SpannableStringBuilder(label);

      // Both sides are lowercased with the Turkish locale so matching ignores case, and the
      // lowercased query is stored back in the field. The escaped query is matched literally, and
      // each match span is applied at the same offsets in the original label.
      searchQuery = searchQuery.toLowerCase(LocaleUtils.TURKISH_LOCALE);
      final String l = label.toLowerCase(LocaleUtils.TURKISH_LOCALE);

      Matcher matcher = Pattern.compile(RegexUtils.escape(searchQuery)).matcher(l);
      while (matcher.find()) {
        builder.setSpan(new ForegroundColorSpan(Color.WHITE), matcher.start(),
            matcher.end(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
      }

      holder.locationName.setText(builder);
    } else {
      holder.locationName.setText(label);
    }
  }

  @Override
  public void bind(PickLocationHolder holder) {
    super.bindContainerClick(holder);
    bindLocationDetails(holder, location);
  }
}
