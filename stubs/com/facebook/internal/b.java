// Stand-in for the Facebook SDK's com.facebook.internal.AttributionIdentifiers, under the name b
// that the library fragment com/facebook/b0/d.java calls: h(Context) = getAttributionIdentifiers.
// This host has neither the Facebook app (attribution id) nor Play services (advertising id), so
// both ids are unknown (null).
package com.facebook.internal;

import android.content.Context;

public class b {

    private final String attributionId;
    private final String androidAdvertiserId;

    private b(String attributionId, String androidAdvertiserId) {
        this.attributionId = attributionId;
        this.androidAdvertiserId = androidAdvertiserId;
    }

    /** getAttributionIdentifiers: the ids known on this device (none here). */
    public static b h(Context context) {
        return new b(null, null);
    }
}
