// Stand-in for com.google.android.gms.maps.model.TileOverlay (Google Maps SDK): a tile layer kept
// by the stand-in GoogleMap (no tiles are drawn).
package com.google.android.gms.maps.model;

import java.util.List;

public final class TileOverlay {

    private final String id;
    private final TileOverlayOptions options;
    private final List<TileOverlay> owner;
    private int cacheClears;

    public TileOverlay(String id, TileOverlayOptions options, List<TileOverlay> owner) {
        this.id = id;
        this.options = options;
        this.owner = owner;
    }

    public float getTransparency() {
        return options.getTransparency();
    }

    public TileProvider getTileProvider() {
        return options.getTileProvider();
    }

    /** Drops the cached tiles; the stand-in keeps none, so only the count of calls is kept. */
    public void clearTileCache() {
        cacheClears++;
    }

    /** Takes the layer off the map. */
    public void remove() {
        owner.remove(this);
    }
}
