/*
 * Gives callers one entry point to the Firebase streams by forwarding each call unchanged to
 * FirebaseDataSource. The explicit return types pin the concrete LiveData classes, so callers can
 * use their specific types. The news feed is exposed only as a plain LiveData of
 * NewsFeedItemsWrapper.
 */
package com.elratec.buluttan.model.repository

import androidx.lifecycle.LiveData
import com.elratec.buluttan.model.NewsFeedItemsWrapper
import com.elratec.buluttan.model.api.UserLocation
import com.elratec.buluttan.model.livedata.ArticleStatsLiveData
import com.elratec.buluttan.model.livedata.CommunityEventsLiveData
import com.elratec.buluttan.model.livedata.DeviceInfoLiveData
import com.elratec.buluttan.model.livedata.ForecastsLiveData
import com.elratec.buluttan.model.livedata.ObservationsLiveData
import com.elratec.buluttan.model.livedata.UserLiveData
import com.elratec.buluttan.weather.WeatherViewModel

class FirebaseRepository(private val dataSource: FirebaseDataSource) {

    fun getUserLiveData(userId: String?): UserLiveData =
            dataSource.getUserLiveData(userId)

    fun getDeviceInfoLiveData(): DeviceInfoLiveData =
            dataSource.getDeviceInfoLiveData()

    fun getObservationsLiveData(location: UserLocation): ObservationsLiveData =
            dataSource.getObservationsLiveData(location)

    fun getCommunityEventsLiveData(startTime: Double): CommunityEventsLiveData =
            dataSource.getCommunityEventsLiveData(startTime)

    /**
     * Each call builds a new merged feed with its own four underlying message and article streams;
     * repeated calls do not share listeners.
     */
    fun getNewsFeedLiveData(homeWorkLocationId: WeatherViewModel.HomeWorkLocationId): LiveData<NewsFeedItemsWrapper> =
            dataSource.getNewsFeedLiveData(homeWorkLocationId)

    fun getForecastsLiveData(measurementLocationId: String): ForecastsLiveData =
            dataSource.getForecastsLiveData(measurementLocationId)

    fun getArticleStatsLiveData(articleId: String?): ArticleStatsLiveData =
            dataSource.getArticleStatsLiveData(articleId)
}
