/*
 * Builds the Epoxy list of location cards in this order: a home card, a work card, one card per
 * favourite location, and a trailing placeholder while fewer than ten locations exist.
 * setLocations must run before any build, because buildModels reads the lateinit list;
 * updateNotificationSwitches only rebuilds once that has happened. At build time each card
 * receives the current selection and notification ids. Each user action on a card becomes an event
 * on the default EventBus. A small listener class holding that card's location posts it.
 */
package com.elratec.buluttan.settings

import android.view.View
import android.widget.CompoundButton
import com.airbnb.epoxy.EpoxyController
import com.elratec.buluttan.model.api.UserLocation
import com.elratec.buluttan.utils.LocationType
import com.elratec.buluttan.widget.NotifyingSwitch
import org.greenrobot.eventbus.EventBus

class SettingsLocationController : EpoxyController() {
  private lateinit var locations : List<UserLocation>
  /**
   * Both ids start empty and are replaced, possibly by null, only through
   * updateNotificationSwitches.
   */
  private var dailyUserLocationId : String? = ""
  private var extremeUserLocationId : String? = ""
  /**
   * The selection is copied into every model during a build, with -1 meaning no position. Setting
   * these does not trigger a rebuild on its own.
   */
  var selectedLocation : UserLocation? = null
  var selectedPosition  = -1

  fun setLocations(list: List<UserLocation>) {
    // The copy keeps later changes to the caller's list out of builds, and each call schedules a
    // rebuild.
    this.locations = ArrayList(list)
    requestModelBuild()
  }

  private class LocationClickListener(private val location : UserLocation) : View.OnClickListener {
    override fun onClick(view: View?) {
      EventBus.getDefault().post(LocationClickEvent(location))
    }
  }

  private class LocationCardClickListener(private val location : UserLocation) : View.OnClickListener {
    override fun onClick(view: View?) {
      EventBus.getDefault().post(LocationClickEvent(location))
    }
  }

  private class EmptyLocationEditClickListener(private val location : UserLocation) : View.OnClickListener {
    override fun onClick(view: View?) {
      EventBus.getDefault().post(LocationEditEvent(location))
    }
  }

  private class LocationEditClickListener(private val location : UserLocation) : View.OnClickListener {
    override fun onClick(view: View?) {
      EventBus.getDefault().post(LocationEditEvent(location))
    }
  }

  private class LocationLongClickListener(private val position: Int , private val location : UserLocation) : View.OnLongClickListener {
    override fun onLongClick(v: View?): Boolean {
      EventBus.getDefault().post(LocationLongClickEvent(position , location))
      // Returning true consumes the long-press.
      return true
    }
  }


  private class DailySwitchListener(private val location: UserLocation) : NotifyingSwitch.NotifyingCheckedListener {
    override fun onCheckedChanged(compoundButton: CompoundButton, b: Boolean) {
      EventBus.getDefault().post(DailySwitchEvent(compoundButton , b , location))
    }
  }

  private class ExtremeSwitchListener(private val location: UserLocation) : NotifyingSwitch.NotifyingCheckedListener {
    override fun onCheckedChanged(compoundButton: CompoundButton, b: Boolean) {
      EventBus.getDefault().post(ExtremeSwitchEvent(compoundButton , b , location))
    }
  }

  /**
   * The position goes only into the long-click event: 0 for home, 1 for work, and 2 upward for
   * favourites.
   */
  private fun createModel(location: UserLocation , locationType : LocationType , position : Int) {
    val model = SettingsPickLocationModel().apply {
      // Epoxy matches models across builds by this id, so the id changes whenever the location's
      // toString or its type changes.
      setIdString(location.toString() + locationType.value)
      setLocation(location)
      setLocationType(locationType)
      setSelectedPosition(this@SettingsLocationController.selectedPosition)
      setSelectedLocation(this@SettingsLocationController.selectedLocation)
      setDailyUserLocationId(this@SettingsLocationController.dailyUserLocationId)
      setExtremeUserLocationId(this@SettingsLocationController.extremeUserLocationId)
      setClickListener(LocationClickListener(location))
      setDailyForecastCheckChangedListener(DailySwitchListener(location))
      setAlertCheckChangedListener(ExtremeSwitchListener(location))
      // A container click posts an edit event, while the click listener above posts a plain click
      // event.
      setContainerClickListener(LocationEditClickListener(location))
      setContainerLongClickListener(LocationLongClickListener(position , location))
    }
    model.addTo(this)
  }

  /**
   * A placeholder card has no switches and no long-press. Its click posts a click event and its
   * container click posts an edit event.
   */
  private fun createEmptyModel(location: UserLocation , locationType : LocationType) {
    // The type is written onto the placeholder location itself, whereas createModel leaves a real
    // location's type untouched.
    location.locationType = locationType
    val model = SettingsPickLocationEmptyModel().apply {
      setIdString(location.toString() + locationType.value)
      setLocation(location)
      setLocationType(locationType)
      setSelectedPosition(this@SettingsLocationController.selectedPosition)
      setSelectedLocation(this@SettingsLocationController.selectedLocation)
      setClickListener(LocationCardClickListener(location))
      setContainerClickListener(EmptyLocationEditClickListener(location))
    }
    model.addTo(this)
  }

  /**
   * Rebuilds the cards once setLocations has given them, so each switch shows the new ids.
   */
  fun updateNotificationSwitches(dailyUserLocationId : String? , extremeUserLocationId : String?) {
    this.dailyUserLocationId = dailyUserLocationId
    this.extremeUserLocationId = extremeUserLocationId
    // Ids set before setLocations are only stored, and the first build uses them.
    if (::locations.isInitialized) requestModelBuild()
  }

  override fun buildModels() {
    //Our models will be built here
    var position = 2

    // Only the first home location gets a card, and any later ones are not shown.
    val homeLocation = locations.filter {
      it.locationType == LocationType.HOME_LOCATION
    }.firstOrNull()
    if (homeLocation != null) {
      createModel(homeLocation , LocationType.HOME_LOCATION , 0)
    }else{
      // With no home location, a placeholder built on a new empty UserLocation stands in.
      createEmptyModel(UserLocation() , LocationType.HOME_LOCATION)
    }
    val workLocation = locations.filter {
      it.locationType == LocationType.WORK_LOCATION
    }.firstOrNull()
    if (workLocation != null) {
      createModel(workLocation , LocationType.WORK_LOCATION , 1)
    }else{
      createEmptyModel(UserLocation() , LocationType.WORK_LOCATION)
    }
    val favoriteLocationsFiltered = locations.filter {
      it.locationType == LocationType.FAVOURITE_LOCATIONS
    }
    for (item in favoriteLocationsFiltered){
      createModel(item , LocationType.FAVOURITE_LOCATIONS , position++)
    }

    // The count covers locations of every type. For example, home, work and eight favourites make
    // ten, so no placeholder is added; with nine, it appears.
    if (locations.size < 10) createEmptyModel(UserLocation() , LocationType.TEMP_LOCATION)
  }
}
