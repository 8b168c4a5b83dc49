// Stand-in for com.google.android.gms.maps.model.Marker (Google Maps SDK): a marker kept by the
// stand-in GoogleMap, shown as a small clickable image on the map fragment's view.
package com.google.android.gms.maps.model;

public final class Marker {

    /** What a marker change is reported to (the stand-in GoogleMap). */
    public interface Owner {
        void onMarkerRemoved(Marker marker);

        void onMarkerChanged(Marker marker);
    }

    private final String id;
    private final Owner owner;
    /**
     * Position, icon and title are fixed once the marker is made; the SDK's setters for them are
     * absent.
     */
    private final LatLng position;
    private final BitmapDescriptor icon;
    private final String title;
    private boolean visible = true;
    private boolean removed;

    public Marker(String id, MarkerOptions options, Owner owner) {
        this.id = id;
        this.owner = owner;
        this.position = options.getPosition();
        this.icon = options.getIcon();
        this.title = options.getTitle();
    }

    public LatLng getPosition() {
        return position;
    }

    public String getTitle() {
        return title;
    }

    public BitmapDescriptor getIcon() {
        return icon;
    }

    public boolean isVisible() {
        return visible;
    }

    public void setVisible(boolean visible) {
        if (this.visible != visible) {
            this.visible = visible;
            if (!removed) {
                owner.onMarkerChanged(this);
            }
        }
    }

    /** Takes the marker off the map; later calls do nothing. */
    public void remove() {
        if (!removed) {
            removed = true;
            owner.onMarkerRemoved(this);
        }
    }
}
