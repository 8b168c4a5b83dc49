/*
 * Creates an empty JPEG file for a camera capture, named from the current time in a fixed
 * US-locale pattern; the class has only static members.
 */
package com.elratec.buluttan.community;

import android.content.Context;
import android.os.Environment;

import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Creates the file the camera app writes a new photo into. The folder is the app's external
 * Pictures folder, which the FileProvider paths (xml/file_paths_community) cover.
 */
final class ImageFileCreator {

    private ImageFileCreator() {
    }

    static File createImageFile(Context context) throws IOException {
        String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.US).format(new Date());
        File storageDir = context.getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        // createTempFile adds random characters after the prefix, so two calls in the same second
        // still get distinct files.
        return File.createTempFile("JPEG_" + timeStamp + "_", ".jpg", storageDir);
    }
}
