/*
 * Holds a single map whose position comes only from its arguments. newInstance stores the
 * coordinates only when they are usable. onViewCreated asks the child SupportMapFragment for the
 * map, and onMapReady places the marker and camera once the map arrives.
 */
package com.dalveno.generic.ui.map;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;

import com.dalveno.distributor.R;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MarkerOptions;

import app.binding.MapFragmentBinding;
import common.ValueUtils;

/**
 * Shows a map with a marker at the LATITUDE/LONGITUDE arguments; no marker when the position is missing.
 */
public class MapFragment extends Fragment implements OnMapReadyCallback {
    public static final String LATITUDE = "LATITUDE";
    public static final String LONGITUDE = "LONGITUDE";

    /**
     * Either value may be null. The pair is unboxed into the bundle only when
     * ValueUtils.isLocationMissing says it is not missing; otherwise the arguments stay empty.
     */
    public static MapFragment newInstance(Double latitude, Double longitude) {
        Bundle args = new Bundle();
        if (!ValueUtils.isLocationMissing(latitude, longitude)) {
            args.putDouble(LATITUDE, latitude);
            args.putDouble(LONGITUDE, longitude);
        }
        MapFragment fragment = new MapFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        MapFragmentBinding binding = DataBindingUtil.inflate(inflater, R.layout.map_fragment, container, false);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ((SupportMapFragment) getChildFragmentManager().findFragmentById(R.id.map_view)).getMapAsync(this);
    }

    @Override
    public void onMapReady(GoogleMap map) {
        Bundle args = getArguments();
        // Both keys must be present. Arguments without coordinates leave the map at its default
        // camera position with no marker.
        if (args != null && args.containsKey(LATITUDE) && args.containsKey(LONGITUDE)) {
            LatLng position = new LatLng(args.getDouble(LATITUDE), args.getDouble(LONGITUDE));
            map.addMarker(new MarkerOptions().position(position));
            // Zoom level 15 is applied together with the move, so the marker is centred at that
            // zoom.
            map.moveCamera(CameraUpdateFactory.newLatLngZoom(position, 15));
        }
    }
}
