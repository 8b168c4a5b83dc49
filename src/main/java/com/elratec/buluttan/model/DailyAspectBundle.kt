/*
 * Pairs a daily aspect with a date, and bundles order by millisecond time alone. Two bundles at
 * the same instant compare as 0 even when their aspects differ.
 */
package com.elratec.buluttan.model

import java.util.Date

data class DailyAspectBundle private constructor(
  val dailyAspect: DailyAspect,
  val date: Date
) : Comparable<DailyAspectBundle> {

  companion object {
    @JvmStatic
    fun create(dailyAspect: DailyAspect, date: Date): DailyAspectBundle {
      return DailyAspectBundle(dailyAspect, date)
    }
  }

  override fun compareTo(other: DailyAspectBundle): Int {
    return date.time.compareTo(other.date.time)
  }
}
