/*
 * Static setters that store a LocationPresenter and a DatabaseReference into the matching fields
 * of a LocationActivity instance.
 */
package com.elratec.buluttan.locations;

import com.google.firebase.database.DatabaseReference;

public final class LocationActivityFieldSetter {
  public static void setPresenter(LocationActivity instance, LocationPresenter presenter) {
    instance.presenter = presenter;
  }

  public static void setReference(LocationActivity instance, DatabaseReference database) {
    instance.database = database;
  }
}
