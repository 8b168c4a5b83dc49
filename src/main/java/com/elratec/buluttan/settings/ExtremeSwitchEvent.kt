/*
 * Posted on the EventBus when a card's alert switch changes, carrying the button, its new state
 * and the location.
 */
package com.elratec.buluttan.settings

import android.widget.CompoundButton
import com.elratec.buluttan.model.api.UserLocation

class ExtremeSwitchEvent(val compoundBtn: CompoundButton, val checked : Boolean , val location: UserLocation)
