// Stand-in for com.google.android.gms.maps.model.BitmapDescriptor (Google Maps SDK): holds the
// marker image (a copy taken by BitmapDescriptorFactory).
package com.google.android.gms.maps.model;

import android.graphics.Bitmap;

public final class BitmapDescriptor {

    final Bitmap bitmap;

    BitmapDescriptor(Bitmap bitmap) {
        this.bitmap = bitmap;
    }

    /** The image (not a member of the SDK class; the stand-in map shows it). */
    public Bitmap getBitmap() {
        return bitmap;
    }
}
