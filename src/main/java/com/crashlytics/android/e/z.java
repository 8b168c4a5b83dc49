package com.crashlytics.android.e;

import java.io.File;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

/**
 * Wraps a fixed set of report files plus a report id; the first file in the array is treated as
 * the primary one.
 */
class z implements o0 {
    private final File[] a_4;
    private final Map<String, String> b;
    private final String c_3;

    public z(String reportId, File[] files) {
        this.a_4 = files;
        // Gets its own copy of p0.g, so changes to p0.g later do not show up here; a() hands it
        // out read-only.
        b = new HashMap<>(p0.g);
        this.c_3 = reportId;
    }

    @Override
    public Map<String, String> a() {
        return Collections.unmodifiableMap(b);
    }

    @Override
    public File[] b() {
        return a_4;
    }

    @Override
    public String c() {
        // Throws if the files array is empty.
        return a_4[0].getName();
    }

    @Override
    public String d() {
        return c_3;
    }

    @Override
    public o0.a e() {
        return o0.a.JAVA;
    }

    @Override
    public File f() {
        return a_4[0];
    }

    @Override
    public void remove() {
        // Deletes every file; the result of delete() is ignored, so a file that cannot be removed
        // is not reported.
        for (File file : a_4) {
            io.fabric.sdk.android.c.q().k("CrashlyticsCore", "Removing invalid report file at " + file.getPath());
            file.delete();
        }
    }
}
