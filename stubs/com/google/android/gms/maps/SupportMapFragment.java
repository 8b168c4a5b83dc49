// Stand-in for com.google.android.gms.maps.SupportMapFragment (Google Maps SDK; no map renderer
// on this host): a plain fragment whose view is an empty FrameLayout on which the stand-in
// GoogleMap lays its markers. getMapAsync calls back on the main thread with the GoogleMap.
package com.google.android.gms.maps;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.fragment.app.Fragment;

public class SupportMapFragment extends Fragment {

    private final GoogleMap map = new GoogleMap();
    private final Handler handler = new Handler(Looper.getMainLooper());

    public SupportMapFragment() {
    }

    /** The callback is called on the main thread, after the current turn of the looper. */
    public void getMapAsync(final OnMapReadyCallback callback) {
        if (Looper.myLooper() != Looper.getMainLooper()) {
            throw new IllegalStateException("getMapAsync() must be called on the main thread");
        }
        handler.post(new Runnable() {
            @Override public void run() {
                callback.onMapReady(map);
            }
        });
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        FrameLayout view = new MapLayout(inflater.getContext());
        view.setBackgroundColor(Color.rgb(0xE5, 0xE3, 0xDF));
        map.attachView(view);
        return view;
    }

    @Override
    public void onDestroyView() {
        map.detachView();
        super.onDestroyView();
    }

    /** The map's view: lays the markers out again when its size changes. */
    private final class MapLayout extends FrameLayout {
        MapLayout(Context context) {
            super(context);
        }

        @Override
        protected void onSizeChanged(int w, int h, int oldw, int oldh) {
            super.onSizeChanged(w, h, oldw, oldh);
            post(new Runnable() {
                @Override public void run() {
                    map.refreshMarkerViews();
                }
            });
        }
    }
}
