/*
 * Epoxy model for one daily forecast row in the item_forecast_daily_v2 layout, holding a day's
 * forecast, the selected forecast and two flags. Each chainable setter calls onMutation() and
 * writes a field whose name differs from the setter: forecast sets dailyForecast, firstItem sets
 * highlighted, shouldAnimate sets pulsing. addTo records the model's state for the checks in
 * handlePreBind and handlePostBind. equals and hashCode, which Epoxy uses to tell whether a row
 * changed, cover all four data fields.
 */
package com.elratec.buluttan.weather;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;
import com.airbnb.epoxy.OnModelBoundListener;
import com.airbnb.epoxy.OnModelUnboundListener;
import com.elratec.buluttan.R;
import com.elratec.buluttan.model.DailyForecast;

public class DailyForecastModel extends DailyForecastEpoxyModel
        implements GeneratedModel<DailyForecastEpoxyModel.DailyForecastHolder> {
    /**
     * Listeners take part in equals and hashCode only through whether they are null, not through
     * which listener is set.
     */
    private OnModelBoundListener<DailyForecastModel, DailyForecastHolder> onBindListener;
    private OnModelUnboundListener<DailyForecastModel, DailyForecastHolder> onUnbindListener;
    private com.airbnb.epoxy.OnModelVisibilityChangedListener<DailyForecastModel, DailyForecastHolder> onVisibilityChangedListener;
    private com.airbnb.epoxy.OnModelVisibilityStateChangedListener<DailyForecastModel, DailyForecastHolder> onVisibilityStateChangedListener;

    DailyForecastModel() {
    }


    @Override
    protected DailyForecastHolder createNewHolder() {
        return new DailyForecastHolder();
    }

    /**
     * Keeps the given reference; null is allowed, and equals and hashCode treat null as a value of
     * its own.
     */
    public DailyForecastModel forecast(DailyForecast forecast) {
        onMutation();
        this.dailyForecast = forecast;
        return this;
    }

    /**
     * Writes highlighted, which toString still labels firstItem.
     */
    public DailyForecastModel firstItem(boolean firstItem) {
        onMutation();
        this.highlighted = firstItem;
        return this;
    }

    public DailyForecastModel shouldAnimate(boolean shouldAnimate) {
        onMutation();
        this.pulsing = shouldAnimate;
        return this;
    }

    /**
     * Because selectedForecast is part of equality, giving a model a new selection makes it
     * unequal to its previous version, so Epoxy rebinds that row even if its own forecast is
     * unchanged.
     */
    public DailyForecastModel selectedForecast(DailyForecast selectedForecast) {
        onMutation();
        this.selectedForecast = selectedForecast;
        return this;
    }

    @Override
    public void handlePostBind(final DailyForecastHolder holder, int position) {
        if (onBindListener != null) {
            onBindListener.onModelBound(this, holder, position);
        }
        validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
    }

    @Override
    public void handlePreBind(EpoxyViewHolder viewHolder, DailyForecastHolder holder, int position) {
        validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);

    }

    @Override
    public DailyForecastModel id(long id) {
        super.id(id);
        return this;
    }

    @Override
    public DailyForecastModel id(CharSequence key) {
        super.id(key);
        return this;
    }

    @Override
    public void unbind(DailyForecastHolder holder) {
        super.unbind(holder);
        if (onUnbindListener != null) {
            onUnbindListener.onModelUnbound(this, holder);
        }
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (!(o instanceof DailyForecastModel)) {
            return false;
        }
        if (!super.equals(o)) {
            return false;
        }

        DailyForecastModel that = (DailyForecastModel) o;

        if ((onBindListener == null) != (that.onBindListener == null)) {
            return false;
        }
        if ((onUnbindListener == null) != (that.onUnbindListener == null)) {
            return false;
        }
        if ((onVisibilityChangedListener == null) != (that.onVisibilityChangedListener == null)) {
            return false;
        }
        if ((onVisibilityStateChangedListener == null) != (that.onVisibilityStateChangedListener == null)) {
            return false;
        }
        // Two nulls are equal, a null and a non-null are not, and otherwise DailyForecast.equals
        // decides; selectedForecast below follows the same rule.
        if ((dailyForecast != null) ? !dailyForecast.equals(that.dailyForecast) : that.dailyForecast != null) {
            return false;
        }
        if (highlighted != that.highlighted) {
            return false;
        }
        if (pulsing != that.pulsing) {
            return false;
        }
        if ((selectedForecast != null) ? !selectedForecast.equals(that.selectedForecast) : that.selectedForecast != null) {
            return false;
        }
        return true;
    }

    @Override
    public void addTo(EpoxyController controller) {
        super.addTo(controller);
        addWithDebugValidation(controller);
    }

    @Override
    public int hashCode() {
        // Follows the field order of equals with multiplier 31; with r the value after
        // dailyForecast, highlighted true, pulsing false and selectedForecast null, the result is
        // 31*(31*(31*r + 1) + 0) + 0.
        int result = super.hashCode();
        result = 31 * result + (onBindListener != null ? 1 : 0);
        result = 31 * result + (onUnbindListener != null ? 1 : 0);
        result = 31 * result + (onVisibilityChangedListener != null ? 1 : 0);
        result = 31 * result + (onVisibilityStateChangedListener != null ? 1 : 0);
        result = 31 * result + (dailyForecast != null ? dailyForecast.hashCode() : 0);
        result = 31 * result + (highlighted ? 1 : 0);
        result = 31 * result + (pulsing ? 1 : 0);
        result = 31 * result + (selectedForecast != null ? selectedForecast.hashCode() : 0);
        return result;
    }

    @Override
    public String toString() {
        // Labels each field with its setter name rather than the field name.
        return "DailyForecastEpoxyModel_{" +
                "forecast=" + dailyForecast +
                ", firstItem=" + highlighted +
                ", shouldAnimate=" + pulsing +
                ", selectedForecast=" + selectedForecast +
                "}" + super.toString();
    }

    @Override
    protected int getDefaultLayout() {
        return R.layout.item_forecast_daily_v2;
    }
}
