/*
 * Handles taps and long presses on the map the same way. The point becomes a Location, MapManager
 * replaces the marker there, and the shared DetailManager opens that location's detail page using
 * the context given at construction.
 */
package com.norvator.ikatastr.feature.map;

import android.content.Context;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.LatLng;
import com.norvator.ikatastr.core.model.Location;
import com.norvator.ikatastr.feature.detail.DetailManager;

public final class MapClickListener implements GoogleMap.OnMapClickListener, GoogleMap.OnMapLongClickListener {

    private final MapManager mapManager;
    private final Context context;

    public MapClickListener(MapManager mapManager, Context context) {
        this.mapManager = mapManager;
        // An Activity context is passed in because it is used to start the Custom Tab or the
        // detail activity.
        this.context = context;
    }

    private void handleClick(LatLng point)
    {
        Location location = new Location(point);
        // HUE_RED gives the red default marker. Then the detail page opens through the shared
        // DetailManager.
        mapManager.showLocation(location, BitmapDescriptorFactory.HUE_RED);
        // open stores the location on the shared instance before launching, so the detail screen
        // reads this same point.
        DetailManager.Companion.getInstance().open(location, context);
    }

    @Override
    public void onMapClick(LatLng point) {
        handleClick(point);
    }

    @Override
    public void onMapLongClick(LatLng point) {
        handleClick(point);
    }
}
