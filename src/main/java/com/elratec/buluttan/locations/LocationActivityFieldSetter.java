package com.elratec.buluttan.locations;

import com.google.firebase.database.DatabaseReference;

/**
 * Writes the activity's fields directly, so those fields cannot be private.
 */
public final class LocationActivityFieldSetter {
  public static void setPresenter(LocationActivity instance, LocationPresenter presenter4) {
    instance.presenter = presenter4;
  }

  public static void setReference(LocationActivity instance, DatabaseReference database) {
    instance.database = database;
  }
}
