/*
 * Supplies 256-pixel map tiles for a radar overlay. Each tile URL is built from a fixed tile-cache
 * address, the frame time given to the constructor, and the requested zoom and tile coordinates.
 * Each instance is therefore bound to one frame time. A static spherical Mercator helper projects
 * a latitude and longitude onto a 256-pixel world.
 */
package com.elratec.buluttan.community;

import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.UrlTileProvider;

import com.google.maps.android.geometry.Point;

import java.net.MalformedURLException;
import java.net.URL;
import java.util.Locale;

public class RadarTileProvider extends UrlTileProvider {

    private int frameTime;
    private static final LatLng northBound = new LatLng(43.091206, 22.617204);
    private static final LatLng southBound = new LatLng(33.313315, 43.091206);

    static {
        project(northBound);
        project(southBound);
    }

    RadarTileProvider(int time) {
        super(256, 256);
        frameTime = time;
    }

    // Spherical Mercator projection onto a 256px world.
    private static Point project(LatLng latLng) {
        double latRad = latLng.latitude * Math.PI / 180.0;
        double radianFraction = Math.sin(latRad);
        // Clamping the sine to ±0.9999 keeps the log finite near the poles. Example: latitude 0
        // and longitude 0 give a sine of 0, so x = 256·0.5 = 128 and y = 128, the world's centre.
        double radianFractionConstrained = Math.min(Math.max(radianFraction, -0.9999), 0.9999);
        final double x = 256.0 * (0.5 + latLng.longitude / 360.0);
        final double y = 256.0 * (0.5 - Math.log((1 + radianFractionConstrained) / (1 - radianFractionConstrained)) / (4 * Math.PI));
        return new Point(x, y);
    }

    @Override
    public URL getTileUrl(int x, int y, int z) {
        // Locale.US keeps the numbers in ASCII digits whatever the device locale is.
        String url = String.format(
                Locale.US,
                "https://tilecache.rainviewer.com/v2/radar/%d/256/%d/%d/%d/7/1_0.png",
                frameTime,
                z,
                x,
                y);
        // On a malformed URL the stack trace is printed and null is returned.
        URL uUrl = null;
        try {
            uUrl = new URL(url);
        } catch (MalformedURLException e) {
            e.printStackTrace();
        }
        return uUrl;
    }
}
