/*
 * Concrete Epoxy model for a weather event type row. It creates the holder, names the row layout,
 * and stores event and selectedEvent through setters that report each change to Epoxy. The bind
 * hooks check that the model was not altered between being added and being bound, or during bind
 * itself. equals and hashCode cover both fields and the presence of four optional listeners, which
 * is how diffing tells an unchanged row from a changed one.
 */
package com.elratec.buluttan.community;

import com.airbnb.epoxy.OnModelBoundListener;
import com.airbnb.epoxy.OnModelUnboundListener;
import com.airbnb.epoxy.OnModelVisibilityChangedListener;
import com.airbnb.epoxy.OnModelVisibilityStateChangedListener;
import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;
import com.elratec.buluttan.R;
import com.elratec.buluttan.model.WeatherEventType;

public class WeatherEventTypeItemModel extends WeatherEventTypeEpoxyModel implements GeneratedModel<WeatherEventTypeEpoxyModel.WeatherEventHolder> {

  /**
   * For each of these listeners, only whether it is set takes part in equals and hashCode, not
   * which listener it is.
   */
  private OnModelBoundListener<WeatherEventTypeItemModel, WeatherEventTypeEpoxyModel.WeatherEventHolder> onModelBoundListener_epoxyGeneratedModel;

  private OnModelUnboundListener<WeatherEventTypeItemModel, WeatherEventTypeEpoxyModel.WeatherEventHolder> onModelUnboundListener_epoxyGeneratedModel;

  private OnModelVisibilityStateChangedListener<WeatherEventTypeItemModel, WeatherEventTypeEpoxyModel.WeatherEventHolder> onModelVisibilityStateChangedListener_epoxyGeneratedModel;

  private OnModelVisibilityChangedListener<WeatherEventTypeItemModel, WeatherEventTypeEpoxyModel.WeatherEventHolder> onVisibilityChangedListener_epoxyGeneratedModel;

  WeatherEventTypeItemModel() {
  }

  @Override
  protected WeatherEventHolder createNewHolder() {
    // Returns a new, empty holder for each view Epoxy creates.
    return new WeatherEventHolder();
  }

  @Override
  protected int getDefaultLayout() {
    return R.layout.item_weather_event;
  }

  /**
   * Returns this so setters can be chained. onMutation() is called before the field is written.
   */
  public WeatherEventTypeItemModel setEvent(WeatherEventType event) {
    onMutation();
    this.event = event;
    return this;
  }

  public WeatherEventTypeItemModel setSelectedEvent(WeatherEventType selectedEvent) {
    onMutation();
    this.selectedEvent = selectedEvent;
    return this;
  }

  /**
   * Any bind listener runs before the validateStateHasNotChangedSinceAdded check on this model.
   */
  @Override
  public void handlePostBind(WeatherEventTypeEpoxyModel.WeatherEventHolder object, int position) {
    if (onModelBoundListener_epoxyGeneratedModel != null) {
      onModelBoundListener_epoxyGeneratedModel.onModelBound(this, object, position);
    }
    // Throws if bind or the bound listener changed any field that takes part in hashCode.
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
  }

  @Override
  public void handlePreBind(EpoxyViewHolder holder, WeatherEventTypeEpoxyModel.WeatherEventHolder object, int position) {
    // Fails when a setter ran after the model was added to the controller, which would leave the
    // diff working with stale state.
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
  }

  public WeatherEventTypeItemModel setId(long id) {
    super.id(id);
    return this;
  }

  @Override
  public void unbind(WeatherEventTypeEpoxyModel.WeatherEventHolder object) {
    // The base unbind runs before the listener, so the listener sees the holder after the model's
    // own cleanup.
    super.unbind(object);
    if (onModelUnboundListener_epoxyGeneratedModel != null) {
      onModelUnboundListener_epoxyGeneratedModel.onModelUnbound(this, object);
    }
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) return true;
    if (!(o instanceof WeatherEventTypeItemModel)) return false;
    // super.equals compares the base model state, such as id and layout, before the fields
    // declared here.
    if (!super.equals(o)) return false;
    WeatherEventTypeItemModel that = (WeatherEventTypeItemModel) o;
    if ((onModelBoundListener_epoxyGeneratedModel == null) != (that.onModelBoundListener_epoxyGeneratedModel == null)) {
      return false;
    }
    if ((onModelUnboundListener_epoxyGeneratedModel == null) != (that.onModelUnboundListener_epoxyGeneratedModel == null)) {
      return false;
    }
    if ((onModelVisibilityStateChangedListener_epoxyGeneratedModel == null) != (that.onModelVisibilityStateChangedListener_epoxyGeneratedModel == null)) {
      return false;
    }
    if ((onVisibilityChangedListener_epoxyGeneratedModel == null) != (that.onVisibilityChangedListener_epoxyGeneratedModel == null)) {
      return false;
    }
    // Both fields use equals, with null handled on either side, so two models with null events
    // match on that field. Because selectedEvent is compared for every row, changing the selection
    // makes every row differ and rebind.
    if (event != null ? !event.equals(that.event) : that.event != null) {
      return false;
    }
    if (selectedEvent != null ? !selectedEvent.equals(that.selectedEvent) : that.selectedEvent != null) {
      return false;
    }
    return true;
  }

  @Override
  public void addTo(EpoxyController controller) {
    // super.addTo registers the model; addWithDebugValidation then records the state that the
    // later validation checks compare against.
    super.addTo(controller);
    addWithDebugValidation(controller);
  }

  @Override
  public int hashCode() {
    // With no listeners set and selectedEvent null, a base hash h and event hash e give h·31^6 +
    // 31·e, with int overflow wrapping. Each listener that is set adds a 1 at its step.
    int result = super.hashCode();
    result = 31 * result + (onModelBoundListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (onModelUnboundListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (onModelVisibilityStateChangedListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (onVisibilityChangedListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (event != null ? event.hashCode() : 0);
    result = 31 * result + (selectedEvent != null ? selectedEvent.hashCode() : 0);
    return result;
  }

  @Override
  public java.lang.String toString() {
    // The label and field list feed debug output, and super.toString appends the base model state.
    return "WeatherEventTypeEpoxyModel_{"
        + "event=" + event
        + ", selectedEvent=" + selectedEvent
        +  "}" + super.toString();
  }

  /**
   * Delegates to setId, so both id paths end in super.id(id) and return this same model.
   */
  @Override
  public EpoxyModel id(long id) {
    setId(id);
    return this;
  }

}
