/*
 * Empty marker event posted by RefreshClickListener; its type alone is the message.
 */
package com.elratec.buluttan.weather

class RefreshEvent
