/*
 * Saves the camera's current centre and zoom to AppPreferences as the last map location each time
 * onCameraMove runs. The map calls it while the camera moves, and MapActivity also calls it on
 * pause and stop. MapManager.moveToPreset with Country.Last restores this saved position on the
 * next start.
 */
package com.norvator.ikatastr.feature.map;

import android.content.Context;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.LatLng;
import com.norvator.ikatastr.core.model.Location;
import com.norvator.ikatastr.core.model.MapLocation;
import com.norvator.ikatastr.core.model.Zoom;
import com.norvator.ikatastr.common.prefs.AppPreferences;

public final class CameraMoveListener implements GoogleMap.OnCameraMoveListener {

    private final GoogleMap map;
    private final AppPreferences prefs;

    public CameraMoveListener(Context context, GoogleMap map) {
        this.map = map;
        this.prefs = new AppPreferences(context);
    }

    @Override
    public void onCameraMove()
    {
        // Reads the position from the map at call time, so it gives the same result as a map
        // callback or when called directly.
        LatLng target = map.getCameraPosition().target;
        Location location = new Location(target);
        float zoomLevel = map.getCameraPosition().zoom;
        Zoom zoom = new Zoom(zoomLevel);

        MapLocation mapLocation = new MapLocation(location, zoom);
        this.prefs.setLastLocation(mapLocation);
    }
}
