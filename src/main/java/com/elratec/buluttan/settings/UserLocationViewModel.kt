/*
 * Exposes the signed-in user's data and device info for the location settings screen. setUserId
 * selects which user's data is observed, while deviceInfoLiveData is fetched from the repository
 * once at construction.
 */
package com.elratec.buluttan.settings

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Transformations
import androidx.lifecycle.ViewModel
import com.elratec.buluttan.model.User
import com.elratec.buluttan.model.livedata.DeviceInfoLiveData
import com.elratec.buluttan.model.repository.FirebaseRepository

class UserLocationViewModel internal constructor(private val repository: FirebaseRepository) :
    ViewModel() {

  private val userIdLiveData = MutableLiveData<String>()
  val deviceInfoLiveData : DeviceInfoLiveData = repository.getDeviceInfoLiveData()

  /**
   * switchMap stops observing the previous id's source and follows the repository's data for the
   * new id. Nothing is emitted before setUserId is first called.
   */
  val userLiveData : LiveData<User> = Transformations.switchMap(userIdLiveData) {
    repository.getUserLiveData(it)
  }

  fun setUserId(userId: String) {
    // setValue must run on the main thread.
    userIdLiveData.value = userId
  }
}
