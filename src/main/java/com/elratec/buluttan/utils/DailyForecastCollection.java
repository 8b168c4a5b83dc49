/*
 * Parses a Firebase snapshot of per-date forecast aspects into daily forecasts. The constructor
 * reads the snapshot once into a sorted list that pairs each wanted aspect with its date.
 * getForecasts groups that list by GMT+3 day, drops yesterday and, from 16:00 on, today, and
 * builds one DailyForecast per remaining day, skipping incomplete days. getTodayAspects filters
 * the same list without the 16:00 cutoff.
 */
package com.elratec.buluttan.utils;

import com.elratec.buluttan.model.DailyAspect;
import com.elratec.buluttan.model.DailyAspectBundle;
import com.elratec.buluttan.model.DailyForecast;
import com.elratec.buluttan.model.DailyForecastIcon;
import com.google.firebase.database.DataSnapshot;

import java.io.Serializable;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

public final class DailyForecastCollection implements Serializable {

    /**
     * Any child whose aspect id is not in this list is dropped while parsing.
     */
    private static final List<String> FORECAST_ASPECT_IDS = Arrays.asList(
            "dailyMinTemp", "dailyMaxTemp", "dfi",
            "00", "06", "12", "18",
            "dailyPoP"
    );
    private List<DailyAspectBundle> aspectBundles;

    public DailyForecastCollection(DataSnapshot snapshot) {
        aspectBundles = parseAspects(snapshot);
    }

    /**
     * Creates the key's list the first time the key is seen, then appends to it.
     */
    private <K,V> void addToListMap(Map<K,List<V>> map, K key, V value) {
        List<V> list = map.get(key);
        if (list == null) {
            list = new ArrayList<>();
        }
        list.add(value);
        map.put(key, list);
    }

    private Map<String,List<DailyAspectBundle>> groupAspectsByDay() {
        // Keys are ddMMyyyy strings, so the TreeMap orders days by day of month first;
        // getForecasts sorts its result afterward.
        Map<String, List<DailyAspectBundle>> aspectsPerDay = new TreeMap<>();
        Date now = new Date();
        for (DailyAspectBundle aspectBundle : aspectBundles) {
            String formattedDate = DateHelper.formatDay(aspectBundle.getDate());
            Calendar yesterday = DateHelper.getCalendar(now);
            yesterday.add(Calendar.DAY_OF_YEAR, -1);
            if (DateHelper.isSameDay(yesterday.getTime(), aspectBundle.getDate())) {
                // exclude forecast data recorded yesterday
                continue;
            }
            // The hour comes from the device's time zone while the day test uses GMT+3. At 15:59
            // today's bundles stay; at 16:00 they are dropped.
            if(DateHelper.isSameDay(now, aspectBundle.getDate()) &&
                    Integer.parseInt(new SimpleDateFormat("HH").format(now)) >= 16){
                continue;
            }
            addToListMap(aspectsPerDay, formattedDate, aspectBundle);
        }
        return aspectsPerDay;
    }

    private List<DailyAspectBundle> parseAspects(DataSnapshot snapshot) {
        List<DailyAspectBundle> aspects = new ArrayList<>();
        Iterable<DataSnapshot> aspectsByDate = snapshot.getChildren();
        for (DataSnapshot dateSnapshot : aspectsByDate) {
            // Only the length is checked here; a 10-character key that does not parse gets a null
            // date from parseDate.
            if (dateSnapshot.getKey().length() != 10) { // yyyy-mm-dd
                // skip keys that are not dates
                continue;
            }
            Date date = ServerDateParser.parseDate(dateSnapshot.getKey());
            Iterable<DataSnapshot> aspectSnapshots = dateSnapshot.getChildren();
            for (DataSnapshot aspectSnapshot : aspectSnapshots) {
                DailyAspect aspect = DailyAspect.create(aspectSnapshot);
                if (FORECAST_ASPECT_IDS.contains(aspect.aspectID())) {
                    DailyAspectBundle aspectBundle = DailyAspectBundle.create(
                            DailyAspect.create(aspectSnapshot), date);
                    aspects.add(aspectBundle);
                }
            }
        }
        // Uses DailyAspectBundle's own ordering.
        Collections.sort(aspects);
        return aspects;
    }

    public List<DailyForecast> getForecasts() {
        List<DailyForecast> forecasts = new ArrayList<>();
        Map<String, List<DailyAspectBundle>> aspectsByDay = groupAspectsByDay();
        for (Map.Entry<String,List<DailyAspectBundle>> entry : aspectsByDay.entrySet()) {
            // A null result for a day's bundles skips that day.
            DailyForecast forecast = DailyForecast.create(entry.getValue());
            if (forecast == null) {
                continue;
            }
            // -99 marks a missing value
            if (forecast.getHighestTemperature() == -99.0 ||
                    forecast.getLowestTemperature() == -99.0 ||
                    forecast.getChanceOfRain() == -99.0 ||
                    forecast.getIcon() == DailyForecastIcon.NO_ICON) {
                continue;
            }
            forecasts.add(forecast);
        }
        // This sort sets the final order, because the map iteration follows the key strings.
        Collections.sort(forecasts);
        return forecasts;
    }

    /**
     * No 16:00 cutoff applies here, so today's bundles are returned at any hour.
     */
    public List<DailyAspectBundle> getTodayAspects() {
        List<DailyAspectBundle> aspectBundles = new ArrayList<>();
        Date today = new Date();
        for (DailyAspectBundle aspectBundle : this.aspectBundles) {
            if (DateHelper.isSameDay(today, aspectBundle.getDate())) {
                aspectBundles.add(aspectBundle);
            }
        }
        return aspectBundles;
    }

}
