// Stand-in for com.google.android.gms.maps.model.UrlTileProvider (Google Maps SDK): a tile is the
// image at getTileUrl(x, y, zoom). The stand-in map draws no tiles, so it asks for none.
package com.google.android.gms.maps.model;

import java.net.URL;

public abstract class UrlTileProvider implements TileProvider {

    /**
     * Width and height are ignored, unlike the SDK, which uses them as the tile size.
     */
    public UrlTileProvider(int width, int height) {
    }

    public abstract URL getTileUrl(int x, int y, int zoom);
}
