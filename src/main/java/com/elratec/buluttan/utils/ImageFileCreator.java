package com.elratec.buluttan.utils;

import android.content.Context;
import android.os.Environment;

import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public final class ImageFileCreator {

  /**
   * Creates a new empty JPEG file, named by the current time, in the app's external Pictures
   * folder (the folder the FileProvider shares), for the camera to write into.
   */
  public static File createImageFile(Context context) throws IOException {
    String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.US).format(new Date());
    String imageFileName = "JPEG_" + timeStamp + "_";
    File storageDir = context.getExternalFilesDir(Environment.DIRECTORY_PICTURES);
    if (storageDir == null) {
      throw new IOException("External files folder is not available");
    }
    if (!storageDir.exists() && !storageDir.mkdirs()) {
      throw new IOException("Cannot create folder " + storageDir);
    }
    return File.createTempFile(imageFileName, ".jpg", storageDir);
  }
}
