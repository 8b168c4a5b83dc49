// Stand-in for com.google.android.gms.maps.GoogleMap (Google Maps SDK; this host has no map
// renderer). It keeps the markers, tile overlays, camera, padding, zoom bounds and style it is
// given, shows each visible marker as a small clickable image on the SupportMapFragment's view
// (placed by Web Mercator around the camera target) and calls the app's listeners: marker click
// (tap on a marker image), map long click (at the camera target), camera move started (reason
// REASON_DEVELOPER_ANIMATION for animateCamera), CancelableCallback and camera idle.
package com.google.android.gms.maps;

import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MapStyleOptions;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.android.gms.maps.model.TileOverlay;
import com.google.android.gms.maps.model.TileOverlayOptions;

import java.util.ArrayList;
import java.util.List;

public final class GoogleMap {

    public interface OnMarkerClickListener {
        boolean onMarkerClick(Marker marker);
    }

    public interface OnMapLongClickListener {
        void onMapLongClick(LatLng point);
    }

    public interface OnCameraMoveStartedListener {
        /**
         * Never reported here: only animateCamera moves this camera, as there are no pan or zoom
         * gestures.
         */
        int REASON_GESTURE = 1;
        int REASON_API_ANIMATION = 2;
        int REASON_DEVELOPER_ANIMATION = 3;

        void onCameraMoveStarted(int reason);
    }

    public interface OnCameraIdleListener {
        void onCameraIdle();
    }

    public interface CancelableCallback {
        void onFinish();

        void onCancel();
    }

    private static final float DEFAULT_MIN_ZOOM = 2f;
    private static final float DEFAULT_MAX_ZOOM = 21f;
    private static final int MARKER_VIEW_SIZE_DP = 40;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final List<Marker> markers = new ArrayList<>();
    private final List<TileOverlay> tileOverlays = new ArrayList<>();
    private final Marker.Owner markerOwner = new Marker.Owner() {
        @Override public void onMarkerRemoved(Marker marker) {
            markers.remove(marker);
            refreshMarkerViews();
        }

        @Override public void onMarkerChanged(Marker marker) {
            refreshMarkerViews();
        }
    };

    private CameraPosition cameraPosition = CameraPosition.fromLatLngZoom(new LatLng(0, 0), DEFAULT_MIN_ZOOM);
    private float minZoom = DEFAULT_MIN_ZOOM;
    private float maxZoom = DEFAULT_MAX_ZOOM;
    private final int[] padding = new int[4];
    private MapStyleOptions mapStyle;
    private int nextId;

    private OnMarkerClickListener markerClickListener;
    private OnMapLongClickListener mapLongClickListener;
    private OnCameraMoveStartedListener cameraMoveStartedListener;
    private OnCameraIdleListener cameraIdleListener;

    private Runnable pendingAnimation;
    private CancelableCallback pendingCallback;

    private FrameLayout view;

    GoogleMap() {
    }

    // ---- what the app calls ----

    public final Marker addMarker(MarkerOptions options) {
        Marker marker = new Marker("m" + (nextId++), options, markerOwner);
        markers.add(marker);
        refreshMarkerViews();
        return marker;
    }

    public final TileOverlay addTileOverlay(TileOverlayOptions options) {
        if (options.getTileProvider() == null) {
            throw new IllegalArgumentException("TileOverlay.Options must have a TileProvider");
        }
        // Kept only: no tiles are ever drawn from the overlay's provider, unlike the library.
        TileOverlay overlay = new TileOverlay("t" + (nextId++), options, tileOverlays);
        tileOverlays.add(overlay);
        return overlay;
    }

    public final CameraPosition getCameraPosition() {
        return cameraPosition;
    }

    /**
     * Moves the camera to the update's target and zoom (clamped to the zoom bounds). The move is
     * reported as started at once and finishes on the next turn of the main looper, with the
     * callback's onFinish and then camera idle; a move started before the earlier one finished
     * cancels the earlier one (its onCancel).
     */
    public final void animateCamera(CameraUpdate update, CancelableCallback callback) {
        cancelPendingAnimation();
        if (cameraMoveStartedListener != null) {
            cameraMoveStartedListener.onCameraMoveStarted(OnCameraMoveStartedListener.REASON_DEVELOPER_ANIMATION);
        }
        final CameraPosition target = CameraPosition.fromLatLngZoom(update.target, clampZoom(update.zoom));
        pendingCallback = callback;
        pendingAnimation = new Runnable() {
            @Override public void run() {
                CancelableCallback finished = pendingCallback;
                pendingAnimation = null;
                pendingCallback = null;
                cameraPosition = target;
                refreshMarkerViews();
                if (finished != null) {
                    finished.onFinish();
                }
                if (cameraIdleListener != null) {
                    cameraIdleListener.onCameraIdle();
                }
            }
        };
        handler.post(pendingAnimation);
    }

    public final void setOnMarkerClickListener(OnMarkerClickListener listener) {
        this.markerClickListener = listener;
    }

    public final void setOnMapLongClickListener(OnMapLongClickListener listener) {
        this.mapLongClickListener = listener;
    }

    public final void setOnCameraMoveStartedListener(OnCameraMoveStartedListener listener) {
        this.cameraMoveStartedListener = listener;
    }

    public final void setOnCameraIdleListener(OnCameraIdleListener listener) {
        this.cameraIdleListener = listener;
    }

    /** Keeps the style; true, as when the SDK parsed it. */
    public final boolean setMapStyle(MapStyleOptions style) {
        this.mapStyle = style;
        return true;
    }

    public final void setPadding(int left, int top, int right, int bottom) {
        padding[0] = left;
        padding[1] = top;
        padding[2] = right;
        padding[3] = bottom;
        refreshMarkerViews();
    }

    public final void setMinZoomPreference(float minZoomPreference) {
        minZoom = Math.max(DEFAULT_MIN_ZOOM, minZoomPreference);
        if (maxZoom < minZoom) {
            maxZoom = minZoom;
        }
    }

    public final void setMaxZoomPreference(float maxZoomPreference) {
        maxZoom = Math.min(DEFAULT_MAX_ZOOM, maxZoomPreference);
        if (minZoom > maxZoom) {
            minZoom = maxZoom;
        }
    }

    // ---- stand-in internals (used by SupportMapFragment) ----

    private float clampZoom(float zoom) {
        return Math.max(minZoom, Math.min(maxZoom, zoom));
    }

    private void cancelPendingAnimation() {
        if (pendingAnimation != null) {
            handler.removeCallbacks(pendingAnimation);
            CancelableCallback cancelled = pendingCallback;
            pendingAnimation = null;
            pendingCallback = null;
            if (cancelled != null) {
                cancelled.onCancel();
            }
        }
    }

    void attachView(FrameLayout mapView) {
        this.view = mapView;
        mapView.setLongClickable(true);
        mapView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override public boolean onLongClick(View v) {
                if (mapLongClickListener == null) {
                    return false;
                }
                mapLongClickListener.onMapLongClick(cameraPosition.target);
                return true;
            }
        });
        refreshMarkerViews();
    }

    void detachView() {
        cancelPendingAnimation();
        if (view != null) {
            view.removeAllViews();
            view.setOnLongClickListener(null);
        }
        view = null;
    }

    /** Lays one image per visible marker on the fragment's view, around the camera target. */
    void refreshMarkerViews() {
        if (view == null) {
            return;
        }
        view.removeAllViews();
        int width = view.getWidth();
        int height = view.getHeight();
        float density = view.getResources().getDisplayMetrics().density;
        // Every marker image is 40 dp square, whatever its bitmap's size; the library draws the
        // icon at its own size.
        int size = (int) (MARKER_VIEW_SIZE_DP * density);
        double worldSize = 256.0 * density * Math.pow(2, cameraPosition.zoom);
        double centerX = worldX(cameraPosition.target, worldSize);
        double centerY = worldY(cameraPosition.target, worldSize);
        int originX = padding[0] + (width - padding[0] - padding[2]) / 2;
        int originY = padding[1] + (height - padding[1] - padding[3]) / 2;
        for (final Marker marker : new ArrayList<>(markers)) {
            if (!marker.isVisible()) {
                continue;
            }
            ImageView image = new ImageView(view.getContext());
            // A marker without an icon shows as an empty image here, where the library draws its
            // default pin.
            if (marker.getIcon() != null) {
                image.setImageBitmap(marker.getIcon().getBitmap());
            }
            image.setContentDescription(marker.getTitle());
            image.setTag(marker);
            image.setOnClickListener(new View.OnClickListener() {
                @Override public void onClick(View v) {
                    if (markerClickListener != null) {
                        // The listener's return value is ignored: false never brings the library's
                        // default of centring the camera and showing the info window.
                        markerClickListener.onMarkerClick(marker);
                    }
                }
            });
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(size, size);
            params.leftMargin = (int) (originX + worldX(marker.getPosition(), worldSize) - centerX) - size / 2;
            params.topMargin = (int) (originY + worldY(marker.getPosition(), worldSize) - centerY) - size;
            view.addView(image, params);
        }
    }

    private static double worldX(LatLng latLng, double worldSize) {
        return worldSize * (0.5 + latLng.longitude / 360.0);
    }

    private static double worldY(LatLng latLng, double worldSize) {
        double sin = Math.sin(Math.toRadians(latLng.latitude));
        sin = Math.min(Math.max(sin, -0.9999), 0.9999);
        return worldSize * (0.5 - Math.log((1 + sin) / (1 - sin)) / (4 * Math.PI));
    }

    // ---- read access for the stand-in's users (not SDK members) ----

    public List<Marker> getMarkers() {
        return new ArrayList<>(markers);
    }

    public List<TileOverlay> getTileOverlays() {
        return new ArrayList<>(tileOverlays);
    }
}
