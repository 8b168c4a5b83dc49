/*
 * Implements o0 as a report built from a report id and an array of files; the first file stands
 * for the whole report. The headers start as a copy of p0.g and are handed out read-only, so
 * callers can't change them. remove() deletes every file in the array.
 */
package com.crashlytics.android.e;

import java.io.File;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

class z implements o0 {
    private final File[] files;
    private final Map<String, String> customHeaders;
    private final String reportId;

    public z(String reportId, File[] files) {
        this.files = files;
        // Copying the map here means later changes to p0.g do not reach this report's headers.
        customHeaders = new HashMap<>(p0.g);
        this.reportId = reportId;
    }

    @Override
    public Map<String, String> a() {
        return Collections.unmodifiableMap(customHeaders);
    }

    @Override
    public File[] b() {
        return files;
    }

    @Override
    public String c() {
        // Reads files[0], so an empty array throws ArrayIndexOutOfBoundsException here and in f().
        return files[0].getName();
    }

    @Override
    public String d() {
        return reportId;
    }

    @Override
    public o0.a e() {
        return o0.a.JAVA;
    }

    @Override
    public File f() {
        return files[0];
    }

    @Override
    public void remove() {
        for (File file : files) {
            io.fabric.sdk.android.c.q().k("CrashlyticsCore", "Removing invalid report file at " + file.getPath());
            // The delete() result is ignored, so a file that can't be deleted stays on disk
            // without any error.
            file.delete();
        }
    }
}
