package com.elratec.buluttan.settings;

import com.elratec.buluttan.utils.UserRepository;

import r.a.a;

/**
 * Success does nothing, and a failure is passed to a.d with the exception and a message.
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
    a.d(e, "Create or set user failed");
  }
}
