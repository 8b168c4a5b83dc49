package com.elratec.buluttan.weather

import com.elratec.buluttan.model.Video

/**
 * Both lists may be null, and count is stored on its own rather than derived from either list.
 */
class WeatherContent(val count: Int, val titles: ArrayList<String>?, val videos: ArrayList<Video>?)
