/*
 * Keeps the weather screen's state as chains of LiveData built with switchMap, so each new source
 * value drops the previous repository query and starts another. The selected UserLocation feeds
 * observations and, through its measurement location id, forecasts. A home and work pair feeds the
 * news feed, an article id feeds article stats, and the signed-in user id feeds the user record.
 * Ad and article tracking fire unawaited calls to Cloud Functions URLs built from projectName.
 */
package com.elratec.buluttan.weather

import android.app.Application
import android.location.Location
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Transformations
import androidx.lifecycle.viewModelScope
import com.crashlytics.android.Crashlytics
import com.elratec.buluttan.BuluttanApp
import com.elratec.buluttan.model.api.UserLocation
import com.elratec.buluttan.model.livedata.LocationLiveData
import com.elratec.buluttan.model.repository.FirebaseRepository
import com.elratec.buluttan.utils.LocationSearcher
import com.elratec.buluttan.utils.LocationType
import com.elratec.buluttan.utils.UserRepository
import com.google.firebase.auth.FirebaseAuth
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import okhttp3.OkHttpClient
import okhttp3.Request
import java.net.UnknownHostException

class WeatherViewModel(
  application: Application,
  deviceInfoUpdater: DeviceInfoUpdater,
  private val okHttpClient: OkHttpClient,
  private val userRepository: UserRepository,
  private val locationSearcher: LocationSearcher,
  private val repository: FirebaseRepository
) :
    AndroidViewModel(application) {

  private val projectName: String
    get() {
      return "your-firebase-project-id"
    }

  /**
   * This runs first during construction, before any LiveData below is built, because Kotlin runs
   * initializers and init blocks in declaration order.
   */
  init {
    deviceInfoUpdater.updateDeviceInfo()
  }

  private val userId: MutableLiveData<String> =
    MutableLiveData(FirebaseAuth.getInstance().currentUser?.uid)

  val user = Transformations.switchMap(userId) { repository.getUserLiveData(it) }

  val deviceInfo = repository.getDeviceInfoLiveData()

  private val locationData: MutableLiveData<UserLocation>

  val currentLocation: LiveData<UserLocation>

  /**
   * This block must stay above weather and locationId, which read currentLocation and locationData
   * while they are initialized; if it were moved below them, those fields would still be null.
   */
  init {
    val currentUser = userRepository.getCurrentUser()
    // Falls back to a fixed location id when there is no current user or the user has no available
    // id.
    val userLocationId = currentUser?.getAvailableLocationId() ?: "UL_140"
    val userLocation = locationSearcher.findLocationById(userLocationId)
    locationData = MutableLiveData(userLocation)
    currentLocation = locationData
  }

  val weather = Transformations.switchMap(currentLocation) { repository.getObservationsLiveData(it) }

  /**
   * Each selected location is mapped to its measurement location id, wrapped in a fresh
   * MutableLiveData, so forecasts are queried for that id rather than for the selected one.
   */
  private val locationId = Transformations.switchMap(locationData) {
    MutableLiveData<String>(locationSearcher.getMeasurementLocationId(it.locationId))
  }

  val forecasts = Transformations.switchMap(locationId) { repository.getForecastsLiveData(it) }

  /**
   * Starts without a value, so newsFeed emits nothing until updateHomeWork first sets it.
   */
  private val homeWorkLocation = MutableLiveData<HomeWorkLocationId>()

  val newsFeed =
    Transformations.switchMap(homeWorkLocation) { repository.getNewsFeedLiveData(it) }

  /**
   * Also empty until setArticleId is called, so articleStats starts idle.
   */
  private val articleId: MutableLiveData<String> = MutableLiveData()

  val articleStats = Transformations.switchMap(articleId) { repository.getArticleStatsLiveData(it) }

  val locationTracker = LocationLiveData(getApplication<BuluttanApp>().applicationContext)

  /**
   * Returns null both when no nearest location is found and when the nearest one has the same id
   * as the user's stored locationID; in either case saveLocation skips the write.
   */
  private fun resolveLocation(location: Location): UserLocation? {
    val locationResult = locationSearcher.findNearestLocation(location)

    return if (locationResult?.locationId == userRepository.getCurrentUser()?.locationID) {
      // User is already in that city, ignore location update
      null
    } else {
      locationResult
    }
  }

  private fun makeNetworkRequest(url: String) {
    // The setting "buluttan.functions.url" (e.g. http://127.0.0.1:8080) takes the place of the
    // project's Cloud Functions host, so the calls can reach a stand-in of the functions.
    val target = System.getProperty("buluttan.functions.url")
        ?.let { url.replace("https://us-central1-$projectName.cloudfunctions.net", it) } ?: url
    // Fire-and-forget on IO, since execute() blocks. The response is closed unread. Unknown-host
    // errors are dropped silently and other failures are logged. The job is cancelled when the
    // ViewModel is cleared.
    viewModelScope.launch(Dispatchers.IO) {
      try {
        okHttpClient.newCall(Request.Builder().url(target).build()).execute().close()
      } catch (e: UnknownHostException) {
        // ignore
      } catch (e: Exception) {
        Crashlytics.logException(e)
      }
    }
  }

  /**
   * Only changes the displayed location; unlike saveLocation, nothing is stored for the user.
   */
  fun selectLocation(locationId: String) {
    val userLocation = locationSearcher.findLocationById(locationId)
    postLocation(userLocation)
  }

  fun setArticleId(articleId: String?) {
    this.articleId.value = articleId
  }

  /**
   * Saves the resolved location as the default location first and updates locationData only in
   * onSuccess, so a failed save leaves the screen unchanged.
   */
  fun saveLocation(location: Location) {
    val resolvedLocation = resolveLocation(location)
    resolvedLocation?.let { userLocation ->
      userRepository.updateLocation(
          userLocation, LocationType.DEFAULT_LOCATION,
          object : UserRepository.LocationCallback {
            override fun onSuccess() {
              locationData.value = userLocation
            }

            override fun onFailure(e: Exception?) {
              // ignore
            }
          })
    }
  }


  fun trackAdClick(adId: String?) {
    val url =
      String.format(
          "https://us-central1-%s.cloudfunctions.net/%s", projectName, "interact_with_ad")
    // Example: adId a1 gives the interact_with_ad URL followed by ?adId=a1&type=click.
    makeNetworkRequest("$url?adId=$adId&type=click")
  }

  /**
   * Uses the same endpoint as trackAdClick; the only difference is type=impression.
   */
  fun trackAdImpression(adId: String?) {
    val url =
      String.format(
          "https://us-central1-%s.cloudfunctions.net/%s", projectName, "interact_with_ad")
    makeNetworkRequest("$url?adId=$adId&type=impression")
  }

  fun trackArticleRead(articleId: String?) {
    val url =
      String.format("https://us-central1-%s.cloudfunctions.net/%s", projectName, "read_increment")
    makeNetworkRequest("$url?articleID=$articleId")
  }

  /**
   * If neither home nor work is given, the user's location id stands in as home. An equal
   * pair is skipped, because setting the value again would restart the news-feed query.
   */
  fun updateHomeWork(homeLocationId: String?, workLocationId: String?, userLocationId: String?) {
    val homeWorkLocationId = HomeWorkLocationId(homeLocationId, workLocationId)
    if (homeLocationId == null && workLocationId == null) {
      homeWorkLocationId.homeLocationId = userLocationId
    }
    // Compares both ids through the equals below. Before the first call the value is null, so the
    // first pair is always set.
    if (homeWorkLocationId == homeWorkLocation.value) {
      return
    }
    homeWorkLocation.value = homeWorkLocationId
  }

  /**
   * homeLocationId is a var so that updateHomeWork can fill it in after construction. equals and
   * hashCode compare both ids by value.
   */
  class HomeWorkLocationId(var homeLocationId: String?, val workLocationId: String?) {
    override fun equals(other: Any?): Boolean {
      return if (this === other) true
      else if (other !is HomeWorkLocationId) false
      else homeLocationId == other.homeLocationId && workLocationId == other.workLocationId
    }

    override fun hashCode(): Int {
      // Example: home null and work null give 31 * 0 + 0 = 0, since a null id counts as 0.
      var result = homeLocationId?.hashCode() ?: 0
      result = 31 * result + (workLocationId?.hashCode() ?: 0)
      return result
    }

    override fun toString(): String {
      return "HomeWorkLocationId(homeLocationId=$homeLocationId, workLocationId=$workLocationId)"
    }
  }

  /**
   * Despite its name, this uses setValue rather than postValue, so it must be called on the main
   * thread.
   */
  fun postLocation(location: UserLocation?) {
    locationData.value = location
  }
}
