package com.elratec.buluttan.community;

import com.elratec.buluttan.viewmodel.ViewModelFactory;

import com.tbruyelle.rxpermissions.RxPermissions;

/**
 * Static setters that assign directly to CommunityActivity fields and overwrite any earlier value.
 * setUiController fills presenter3, setMapHandler fills permissions and setMapCallback fills
 * viewModelFactory.
 */
public final class CommunityActivityWiring {
  public static void setUiController(final CommunityActivity instance, final ShareWeatherEventPresenter value) {
    instance.presenter3 = value;
  }

  public static void setMapHandler(final CommunityActivity instance, final RxPermissions value) {
    instance.permissions = value;
  }

  public static void setMapCallback(final CommunityActivity instance, final ViewModelFactory value) {
    instance.viewModelFactory = value;
  }
}
