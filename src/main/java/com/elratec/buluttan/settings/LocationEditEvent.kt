/*
 * Posted on the EventBus when a card's container is clicked, carrying its location.
 */
package com.elratec.buluttan.settings

import com.elratec.buluttan.model.api.UserLocation

class LocationEditEvent(val location: UserLocation)
