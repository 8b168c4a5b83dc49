// Stand-in for Fabric's io.fabric.sdk.android.Fabric, under the name c that the library fragment
// com/crashlytics/android/e/z.java calls: q() = getLogger.
package io.fabric.sdk.android;

public class c {

    private static final l LOGGER = new l() {
        @Override public void k(String tag, String text) {
            if (android.util.Log.isLoggable(tag, android.util.Log.DEBUG)) {
                android.util.Log.d(tag, text);
            }
        }
    };

    private c() {
    }

    /** getLogger: Fabric's logger, which writes to android.util.Log. */
    public static l q() {
        return LOGGER;
    }
}
