// Stand-in for the Facebook SDK's com.facebook.FacebookSdk, under the name g_2 that the library
// fragments in com/facebook/b0 call: b() = getApplicationContext, c() = getApplicationId. The app
// never initialises the SDK, so both are null.
package com.facebook;

import android.content.Context;

public final class g_2 {

    private g_2() {
    }

    /** getApplicationContext. */
    public static Context b() {
        return null;
    }

    /** getApplicationId. */
    public static String c() {
        return null;
    }
}
