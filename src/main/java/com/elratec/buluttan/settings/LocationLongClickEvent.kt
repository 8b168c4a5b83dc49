/*
 * Posted on the EventBus on a card long-press, with the card's position and location.
 */
package com.elratec.buluttan.settings

import com.elratec.buluttan.model.api.UserLocation

class LocationLongClickEvent(val position: Int, val location: UserLocation)
