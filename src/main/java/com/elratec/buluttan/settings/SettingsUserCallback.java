package com.elratec.buluttan.settings;

import com.elratec.buluttan.utils.UserRepository;

import timber.log.Timber;

/**
 * Success does nothing, and a failure is passed to Timber.e with the exception and a message.
 */
class SettingsUserCallback implements UserRepository.LocationCallback {

  /**
   * The activity argument is not kept.
   */
  SettingsUserCallback(SettingsActivity activity) {}

  @Override
  public void onSuccess() {}

  @Override
  public void onFailure(Exception e) {
    Timber.e(e, "Create or set user failed");
  }
}
