/*
 * An empty class with no state or members, built with no arguments.
 */
package com.elratec.buluttan.weather

class WeatherPlaceholder() {}
