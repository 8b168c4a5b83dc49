// Stand-in for com.google.android.gms.maps.model.TileProvider (Google Maps SDK): the source of a
// tile layer's images; the stand-in map draws no tiles.
package com.google.android.gms.maps.model;

/**
 * Unlike the SDK interface, this declares no getTile method.
 */
public interface TileProvider {
}
