package com.elratec.buluttan.weather

import com.elratec.buluttan.model.Video

/**
 * Both lists may be null, and position is stored on its own rather than derived from either list.
 */
class WeatherContent(val position: Int, val images: ArrayList<String>?, val videos: ArrayList<Video>?)
