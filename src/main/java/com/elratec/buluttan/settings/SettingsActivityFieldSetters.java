package com.elratec.buluttan.settings;

import com.elratec.buluttan.viewmodel.ViewModelFactory;

/**
 * Static setters write the activity's presenter and viewModelFactory fields directly.
 */
public final class SettingsActivityFieldSetters {
  public static void injectController(SettingsActivity activity, SettingsPresenter controller) {
    activity.presenter = controller;
  }

  public static void injectStore(SettingsActivity activity, ViewModelFactory store) {
    activity.viewModelFactory = store;
  }
}
