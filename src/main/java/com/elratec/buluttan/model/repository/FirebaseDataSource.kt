/*
 * Creates the Firebase-backed LiveData streams the app reads, each bound to a database reference
 * given at construction. Each getter builds a new stream object on every call, so two callers get
 * separate listeners. The news feed merges an articles stream with default, home and work message
 * streams through a MediatorLiveData. It emits a wrapper only once articles, default and home
 * messages all have values.
 */
package com.elratec.buluttan.model.repository

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import com.elratec.buluttan.model.NewsFeedItemsWrapper
import com.elratec.buluttan.model.api.UserLocation
import com.elratec.buluttan.model.livedata.ArticleStatsLiveData
import com.elratec.buluttan.model.livedata.ArticlesLiveData
import com.elratec.buluttan.model.livedata.CommunityEventsLiveData
import com.elratec.buluttan.model.livedata.DeviceInfoLiveData
import com.elratec.buluttan.model.livedata.ForecastsLiveData
import com.elratec.buluttan.model.livedata.MessageType
import com.elratec.buluttan.model.livedata.MessagesLiveData
import com.elratec.buluttan.model.livedata.ObservationsLiveData
import com.elratec.buluttan.model.livedata.UserLiveData
import com.elratec.buluttan.weather.WeatherViewModel
import com.google.firebase.database.DatabaseReference

class FirebaseDataSource(private val devicesRef: DatabaseReference,
                         private val usersRef: DatabaseReference,
                         private val eventsRef: DatabaseReference,
                         private val observationsRef: DatabaseReference,
                         private val forecastsRef: DatabaseReference,
                         private val articleStatsRef: DatabaseReference,
                         private val articlesRef: DatabaseReference,
                         private val messagesRef: DatabaseReference,
                         private val deviceId: String) {


    fun getUserLiveData(userId: String?) =
            UserLiveData(usersRef, userId)

    fun getDeviceInfoLiveData() =
            DeviceInfoLiveData(devicesRef, deviceId)

    fun getObservationsLiveData(location: UserLocation) =
            ObservationsLiveData(observationsRef, location)

    fun getCommunityEventsLiveData(startTime: Double) =
            CommunityEventsLiveData(eventsRef, startTime)

    fun getForecastsLiveData(measurementLocationId: String) =
            ForecastsLiveData(forecastsRef, measurementLocationId)

    fun getArticleStatsLiveData(articleId: String?) =
            ArticleStatsLiveData(articleStatsRef, articleId)

    fun getNewsFeedLiveData(homeWorkLocationId: WeatherViewModel.HomeWorkLocationId) =
            getCombinedNewsFeedItems(homeWorkLocationId)

    private fun getArticlesLiveData() =
            ArticlesLiveData(articlesRef)

    private fun getMessagesLiveData(locationId: String?, type: MessageType) =
            MessagesLiveData(messagesRef, locationId, type)

    /**
     * Every source triggers the same full recombination, so the feed always reflects the latest
     * value of all four streams, not only the one that changed. The MediatorLiveData observes its
     * sources only while it is itself observed, so the Firebase listeners inside them attach and
     * detach together with the feed.
     */
    private fun getCombinedNewsFeedItems(homeWorkLocationId: WeatherViewModel.HomeWorkLocationId): LiveData<NewsFeedItemsWrapper> {
        val articles = getArticlesLiveData()
        // Messages for all users are stored under the "UL_0" location
        val defaultMessages = getMessagesLiveData("UL_0", MessageType.DEFAULT)
        // A null home or work id means that stream is an empty list from the start.
        val homeMessages = getMessagesLiveData(homeWorkLocationId.homeLocationId, MessageType.HOME)
        val workMessages = getMessagesLiveData(homeWorkLocationId.workLocationId, MessageType.WORK)

        val result = MediatorLiveData<NewsFeedItemsWrapper>()

        // When combineLatestData returns null, result.value is set to null, so observers can
        // receive null until the required streams have loaded.
        result.addSource(articles) { result.value = combineLatestData(articles, defaultMessages, homeMessages, workMessages) }
        result.addSource(defaultMessages) { result.value = combineLatestData(articles, defaultMessages, homeMessages, workMessages) }
        result.addSource(homeMessages) { result.value = combineLatestData(articles, defaultMessages, homeMessages, workMessages) }
        result.addSource(workMessages) { result.value = combineLatestData(articles, defaultMessages, homeMessages, workMessages) }

        return result
    }

    /**
     * Example: articles, default and home messages loaded, work still loading, so work value is
     * null and the three-list wrapper is built without work messages; when work loads, the next
     * call builds the four-list one. A null work id gives an empty list from construction, so that
     * case always takes the four-list path. If articles, default or home is still null, returns
     * null. toMutableList gives the wrapper its own lists instead of the streams' lists.
     */
    internal fun combineLatestData(articles: ArticlesLiveData,
                                   defaultMessages: MessagesLiveData,
                                   homeMessages: MessagesLiveData,
                                   workMessages: MessagesLiveData): NewsFeedItemsWrapper? {
        val articlesValue = articles.value
        val defaultMessagesValue = defaultMessages.value
        val homeMessagesValue = homeMessages.value
        val workMessagesValue = workMessages.value

        if (articlesValue != null && defaultMessagesValue != null && homeMessagesValue != null) {
            return if (workMessagesValue == null) {
                NewsFeedItemsWrapper(articlesValue.toMutableList(), defaultMessagesValue.toMutableList(), homeMessagesValue.toMutableList())
            } else {
                NewsFeedItemsWrapper(articlesValue.toMutableList(), defaultMessagesValue.toMutableList(), homeMessagesValue.toMutableList(), workMessagesValue.toMutableList())
            }
        }

        return null
    }
}
