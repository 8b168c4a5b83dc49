/*
 * Posted on the EventBus by the controller's click listeners, carrying the tapped location.
 */
package com.elratec.buluttan.settings

import com.elratec.buluttan.model.api.UserLocation

class LocationClickEvent(val location: UserLocation)
