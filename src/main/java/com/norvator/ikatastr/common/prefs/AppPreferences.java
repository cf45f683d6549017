/*
 * Converts between the app's model types and the raw values that LocationPrefs keeps under
 * PrefsKey keys. Layer sets and the tile quality are stored as enum constant names and rebuilt
 * with valueOf, so renaming a MapLayer or LayerQuality constant makes reading an already saved
 * value throw IllegalArgumentException. The last place is kept as three separate floats that
 * setLastLocation writes together and getLastLocation reads together.
 */
package com.norvator.ikatastr.common.prefs;

import android.content.Context;

import com.google.android.gms.maps.model.LatLng;
import com.norvator.ikatastr.core.model.Location;
import com.norvator.ikatastr.core.model.MapLocation;
import com.norvator.ikatastr.core.model.Zoom;
import com.norvator.ikatastr.feature.map.layers.LayerQuality;
import com.norvator.ikatastr.feature.map.tiles.MapLayer;

import java.util.HashSet;
import java.util.Set;

/**
 * The app's stored settings: the chosen layers, the tile quality and the last map place.
 */
public final class AppPreferences {
    private final LocationPrefs prefs;

    public AppPreferences(Context context) {
        this.prefs = new LocationPrefs(context);
    }

    /**
     * Gives an empty set when no layers are stored.
     */
    public final Set<MapLayer> getLayers() {
        Set<MapLayer> layers = new HashSet<>();
        Set<String> names = prefs.getStringSet(PrefsKey.Layers);
        if (names != null) {
            for (String name : names) {
                // Names come from setLayers through name(), so each one maps back to its constant.
                layers.add(MapLayer.valueOf(name));
            }
        }
        return layers;
    }

    public final void setLayers(Set<? extends MapLayer> layers) {
        Set<String> names = new HashSet<>();
        for (MapLayer layer : layers) {
            names.add(layer.name());
        }
        prefs.putStringSet(PrefsKey.Layers, names);
    }

    /**
     * Medium when no quality is stored.
     */
    public final LayerQuality getLayerQuality() {
        String name = prefs.getString(PrefsKey.LayerQuality);
        return name == null ? LayerQuality.Medium : LayerQuality.valueOf(name);
    }

    public final void setLayerQuality(LayerQuality layerQuality) {
        prefs.putString(PrefsKey.LayerQuality, layerQuality.name());
    }

    /**
     * Null when no place is stored: a missing float reads as 0, so all three at 0 count as none.
     */
    public final MapLocation getLastLocation() {
        float latitude = prefs.getFloat(PrefsKey.LastLatitude);
        float longitude = prefs.getFloat(PrefsKey.LastLongitude);
        float zoom = prefs.getFloat(PrefsKey.LastZoom);
        // A real place at latitude 0, longitude 0 and zoom 0 is therefore read back as null as
        // well.
        if (latitude == 0f && longitude == 0f && zoom == 0f) {
            return null;
        }
        return new MapLocation(new Location(new LatLng(latitude, longitude)), new Zoom(zoom));
    }

    public final void setLastLocation(MapLocation mapLocation) {
        LatLng latLng = mapLocation.getLocation().getLatLng();
        // The double coordinates are narrowed to float, so a restored place can differ slightly
        // from the saved one; MapActivityTest compares them with a tolerance of 1e-5.
        prefs.putFloat(PrefsKey.LastLatitude, (float) latLng.latitude);
        prefs.putFloat(PrefsKey.LastLongitude, (float) latLng.longitude);
        prefs.putFloat(PrefsKey.LastZoom, mapLocation.getZoom().getZoom());
    }
}
