/*
 * Loads the bundled list of user locations from a raw JSON resource and exposes it as an Rx
 * Observable. readRawResource decodes the file as UTF-8 text, and parseLocations turns that text
 * into UserLocation objects with the injected Gson.
 */
package com.elratec.buluttan.utils;

import android.content.res.Resources;

import com.elratec.buluttan.R;
import com.elratec.buluttan.model.api.UserLocation;
import com.google.gson.reflect.TypeToken;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.io.StringWriter;
import java.io.Writer;
import java.util.List;

public final class UserLocationLoader {

  private final Resources resources;
  private final com.google.gson.Gson gson;

  public UserLocationLoader(
      Resources resources,
      com.google.gson.Gson gson
  ) {
    this.resources = resources;
    this.gson = gson;
  }

  private List<UserLocation> parseLocations(String stringJson) {
    // The anonymous TypeToken subclass keeps the List<UserLocation> element type, which a plain
    // List.class would lose to erasure.
    TypeToken<List<UserLocation>> myType = new TypeToken<List<UserLocation>>() {
    };
    return gson.fromJson(stringJson, myType.getType());
  }

  private String readRawResource(int resourceId) throws IOException {
    InputStream resourceReader = resources.openRawResource(resourceId);
    Writer writer = new StringWriter();

    char[] buffer = new char[1024];
    // Closing the reader also closes the wrapped resource stream; characters are copied in
    // 1024-char chunks until read returns -1.
    try (Reader reader = new BufferedReader(new InputStreamReader(resourceReader, "UTF-8"))) {
      int read;
      while ((read = reader.read(buffer)) != -1) {
        writer.write(buffer, 0, read);
      }
    }

    return writer.toString();
  }

  /**
   * On success the list goes to onNext, then onCompleted is called. Only an IOException is caught
   * and handed to onError; a parse failure propagates out of the lambda.
   */
  public rx.Observable<List<UserLocation>> loadUserLocations() {
    // The lambda runs on each subscription, so every subscriber re-reads and re-parses the
    // resource.
    return rx.Observable.create(
        emitter -> {
          try {

            String locationJson = readRawResource(R.raw.all_user_locations);
            List<UserLocation> locations = parseLocations(locationJson);
            emitter.onNext(locations);
            emitter.onCompleted();

          } catch (IOException e) {
            emitter.onError(e);
          }
        }
    );
  }
}
