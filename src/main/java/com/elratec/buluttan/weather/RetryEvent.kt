/*
 * Empty marker event posted by RetryClickListener, carrying no data.
 */
package com.elratec.buluttan.weather

class RetryEvent
