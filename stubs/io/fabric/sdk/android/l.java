// Stand-in for Fabric's io.fabric.sdk.android.Logger, under the name l, as returned by c.q() to the
// library fragment com/crashlytics/android/e/z.java: k(tag, text) = d(tag, text).
package io.fabric.sdk.android;

public interface l {

    /** Logs a debug message. */
    void k(String tag, String text);
}
