// Stand-in for the Facebook SDK's com.facebook.FacebookSdk, under the shrunk name g_2 that the
// decompiled fragments in com/facebook/b0 call: b() = getApplicationContext, c() =
// getApplicationId. sdkInitialize(Context) sets both (the id from the manifest meta-data
// com.facebook.sdk.ApplicationId, as the SDK reads it); before that both are null.
package com.facebook;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;

public final class g_2 {

    private static volatile Context applicationContext;
    private static volatile String applicationId;

    private g_2() {
    }

    public static synchronized void sdkInitialize(Context context) {
        applicationContext = context.getApplicationContext();
        try {
            ApplicationInfo info = context.getPackageManager().getApplicationInfo(
                    context.getPackageName(), PackageManager.GET_META_DATA);
            if (info.metaData != null) {
                Object id = info.metaData.get("com.facebook.sdk.ApplicationId");
                applicationId = id == null ? null : id.toString();
            }
        } catch (PackageManager.NameNotFoundException e) {
            applicationId = null;
        }
    }

    /** getApplicationContext. */
    public static Context b() {
        return applicationContext;
    }

    /** getApplicationId. */
    public static String c() {
        return applicationId;
    }
}
