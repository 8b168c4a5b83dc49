/*
 * Turns a Firebase snapshot of forecast nodes into hourly forecasts for the next 24 hours. The
 * constructor parses once into a sorted list of date-stamped aspect bundles, keeping listed hourly
 * aspects from date-time nodes and the two daily aspects from today's date node.
 * getHourlyForecasts then groups that list by date in a TreeMap, dropping dates outside the
 * window, and wraps each group as an HourlyForecast in ascending date order. Each call re-reads
 * the clock, so one builder can give different results over time.
 */
package com.elratec.buluttan.utils;

import com.elratec.buluttan.model.HourlyAspect;
import com.elratec.buluttan.model.HourlyAspectBundle;
import com.elratec.buluttan.model.HourlyForecast;
import com.google.firebase.database.DataSnapshot;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

/**
 * This DataStructure creates HourlyForecast out of Firebase snapshot.
 */
public final class HourlyForecastBuilder implements Serializable {

  /**
   * Only children whose aspect id is in this list are kept from date-time nodes; any other id is
   * skipped.
   */
  private static final List<String> HOURLY_ASPECT_IDS = Arrays.asList("wd", "wdc", "precp", "prec",
      "pl", "ws", "wsl", "hmd", "fl", "temp", "hfi");

  private static final List<String> DAILY_ASPECT_IDS = Arrays.asList("dailyMaxTemp",
      "dailyMinTemp");

  private List<HourlyAspectBundle> aspectBundles;

  public HourlyForecastBuilder(DataSnapshot dataSnapshot) {
    aspectBundles = parseBundles(dataSnapshot);
  }

  /**
   * Appends value to the list under key, creating that list the first time the key is seen.
   */
  private <K, V> void putIntoList(Map<K, List<V>> map, K key, V value) {
    List<V> valueInList = map.get(key);

    if (valueInList == null) {
      valueInList = new ArrayList<>();
    }
    valueInList.add(value);
    map.put(key, valueInList);
  }

  private Map<Date, List<HourlyAspectBundle>> groupBundlesByDate() {
    Map<Date, List<HourlyAspectBundle>> groupedBundles = new TreeMap<>();

    /* The current date for the beginning of the 24 hours period */
    Date now = new Date();
    Calendar nowCal = Calendar.getInstance();
    nowCal.setTime(now);

    Calendar next24HoursCal = Calendar.getInstance();
    next24HoursCal.setTime(now);
    next24HoursCal.add(Calendar.HOUR, 24);

    Date next24Hours = next24HoursCal.getTime();

    for (HourlyAspectBundle bundle : aspectBundles) {
      // A date already in the map passed the window check when its first bundle was added, so
      // later bundles with the same date join it without being checked again.
      if (groupedBundles.get(bundle.getDate()) != null) {
        putIntoList(groupedBundles, bundle.getDate(), bundle);
      } else {
        // Both bounds are strict: with now at 10:00, a bundle stamped exactly 10:00 today or 10:00
        // tomorrow is left out, while 10:01 today is kept.
        if (bundle.getDate().after(now) && (bundle.getDate().before(next24Hours))) {
          putIntoList(groupedBundles, bundle.getDate(), bundle);
        }
      }
    }
    return groupedBundles;
  }

  private List<HourlyAspectBundle> parseBundles(DataSnapshot dataSnapshot) {
    List<HourlyAspectBundle> bundles = new ArrayList<>();

    for (DataSnapshot dateNode : dataSnapshot.getChildren()) {
      // Keys of 16 characters are read as date-time stamps and keys of 10 characters as plain
      // dates; keys of any other length are ignored.
      if (dateNode.getKey().length() == 16) {
        Date forecastDate = ServerDateParser.parseDateTime(dateNode.getKey());

        for (DataSnapshot forecastHour : dateNode.getChildren()) {
          HourlyAspect hourlyAspect = HourlyAspect.create(forecastHour);
          if (HOURLY_ASPECT_IDS.contains(hourlyAspect.aspectID())) {
            bundles.add(HourlyAspectBundle.create(
                HourlyAspect.create(forecastHour),
                forecastDate
            ));
          }
        }
      }
      if (dateNode.getKey().length() == 10) {
        Date publishDate = ServerDateParser.parseDate(dateNode.getKey());
        Date today = new Date();


        for (DataSnapshot dailyAspect : dateNode.getChildren()) {
          HourlyAspect hourlyAspect = HourlyAspect.create(dailyAspect);

          if (DAILY_ASPECT_IDS.contains(hourlyAspect.aspectID())) {
            HourlyAspectBundle bundle = HourlyAspectBundle.create(
                HourlyAspect.create(dailyAspect),
                publishDate
            );

            // Daily values are kept only when their publish date falls on the current day, so
            // daily nodes from other days are dropped.
            if (DateHelper.isSameDay(today, bundle.getDate())) {
              bundles.add(bundle);
            }
          }
        }

      }
    }
    // Sorting uses HourlyAspectBundle's natural ordering.
    Collections.sort(bundles);
    return bundles;
  }

  public List<HourlyForecast> getHourlyForecasts() {
    List<HourlyForecast> hourlyForecasts = new ArrayList<>();
    Map<Date, List<HourlyAspectBundle>> aspectMap = groupBundlesByDate();
    for (Map.Entry<Date, List<HourlyAspectBundle>> entry : aspectMap.entrySet()) {
      hourlyForecasts.add(HourlyForecast.create(entry.getKey(), entry.getValue()));
    }
    return hourlyForecasts;
  }
}
