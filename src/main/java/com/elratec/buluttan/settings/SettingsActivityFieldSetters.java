/*
 * Assigns the presenter and the view model factory directly to SettingsActivity's fields, so both
 * fields must be reachable from this package.
 */
package com.elratec.buluttan.settings;

import com.elratec.buluttan.viewmodel.ViewModelFactory;

public final class SettingsActivityFieldSetters {
  public static void injectPresenter(SettingsActivity activity, SettingsPresenter presenter) {
    activity.presenter = presenter;
  }

  public static void injectViewModelFactory(SettingsActivity activity, ViewModelFactory viewModelFactory) {
    activity.viewModelFactory = viewModelFactory;
  }
}
