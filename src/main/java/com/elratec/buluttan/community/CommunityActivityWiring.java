package com.elratec.buluttan.community;

import com.elratec.buluttan.viewmodel.ViewModelFactory;

import com.tbruyelle.rxpermissions.RxPermissions;

/**
 * Static setters that assign directly to CommunityActivity fields and overwrite any earlier value.
 * setPresenter fills presenter, setPermissions fills permissions and setViewModelFactory fills
 * viewModelFactory.
 */
public final class CommunityActivityWiring {
  public static void setPresenter(final CommunityActivity instance, final ShareWeatherEventPresenter value) {
    instance.presenter = value;
  }

  public static void setPermissions(final CommunityActivity instance, final RxPermissions value) {
    instance.permissions = value;
  }

  public static void setViewModelFactory(final CommunityActivity instance, final ViewModelFactory value) {
    instance.viewModelFactory = value;
  }
}
