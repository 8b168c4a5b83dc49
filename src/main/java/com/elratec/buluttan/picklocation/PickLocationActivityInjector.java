package com.elratec.buluttan.picklocation;

import com.google.firebase.database.DatabaseReference;

/**
 * Sets the activity's injected fields. presenter must be set before createPresenter reads it.
 */
public final class PickLocationActivityInjector {
  public static void injectPresenter(PickLocationActivity instance, PickLocationPresenter presenter) {
    instance.presenter = presenter;
  }

  public static void injectDatabase(PickLocationActivity instance, DatabaseReference database) {
    instance.database = database;
  }
}
