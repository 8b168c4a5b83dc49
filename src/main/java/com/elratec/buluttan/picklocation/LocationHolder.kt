/*
 * Wraps one UserLocation in a holder visible only within this module.
 */
package com.elratec.buluttan.picklocation

import com.elratec.buluttan.model.api.UserLocation

internal class LocationHolder(val location: UserLocation)
