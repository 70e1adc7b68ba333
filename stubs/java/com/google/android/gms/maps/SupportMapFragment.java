// Stand-in for Google Play services' SupportMapFragment, whose map never becomes ready without
// the Play services app. Its view is a plain, empty View; each time that view is created it gets
// a new stand-in GoogleMap, and getMapAsync hands that map to the callback on the main thread
// (waiting for the view if it does not exist yet). No GoogleMapOptions, lite mode or lifecycle
// forwarding.
package com.google.android.gms.maps;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import java.util.ArrayList;
import java.util.List;

public class SupportMapFragment extends Fragment {
    private final List<OnMapReadyCallback> waiting = new ArrayList<>();
    private GoogleMap map;

    public static SupportMapFragment newInstance() {
        return new SupportMapFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = new View(inflater.getContext());
        view.setBackgroundColor(0xFFE8E6E1);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        map = new GoogleMap(view);
        for (OnMapReadyCallback callback : waiting) {
            deliver(callback);
        }
        waiting.clear();
    }

    @Override
    public void onDestroyView() {
        map = null;
        super.onDestroyView();
    }

    public void getMapAsync(OnMapReadyCallback callback) {
        if (map == null) {
            waiting.add(callback);
        } else {
            deliver(callback);
        }
    }

    private void deliver(OnMapReadyCallback callback) {
        GoogleMap ready = map;
        new Handler(Looper.getMainLooper()).post(() -> callback.onMapReady(ready));
    }
}
