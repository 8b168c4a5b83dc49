package com.elratec.buluttan.weather;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.elratec.buluttan.R;
import com.elratec.buluttan.base.BaseEpoxyHolder;

/**
 * List item reminding the user of their current location.
 */
abstract class CurrentLocationReminderEpoxyModel
    extends com.airbnb.epoxy.EpoxyModelWithHolder<CurrentLocationReminderEpoxyModel.CurrentLocationReminderHolder> {

  View.OnClickListener clickListener;

  /**
   * bind writes nothing into description or title. They are bound here but only the container is
   * used.
   */
  static final class CurrentLocationReminderHolder extends BaseEpoxyHolder {

    @BindView(R.id.description_text)
    TextView description;

    @BindView(R.id.title_text)
    TextView title;

    @BindView(R.id.container)
    LinearLayout container;
  }

  /**
   * Only the click listener is set. A null clickListener is passed straight through to the
   * container.
   */
  @Override
  public void bind(CurrentLocationReminderHolder holder) {
    super.bind(holder);
    holder.container.setOnClickListener(clickListener);
  }

}
