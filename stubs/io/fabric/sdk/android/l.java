// Stand-in for Fabric's io.fabric.sdk.android.Logger, under a shrunk name (l), as returned by
// c.q() to the decompiled fragment com/crashlytics/android/e/z.java: k(tag, text) = d(tag, text).
package io.fabric.sdk.android;

public interface l {

    /** Logs a debug message. */
    void k(String tag, String text);
}
