/*
 * Manages a single GoogleMap: the location marker, the UI controls, camera moves to a saved or
 * default position, and WMS tile overlays for the layers chosen in MapLayerStore. refreshLayers
 * removes the overlays added earlier and then draws fresh ones; MapActivity calls it at startup
 * and after permission is granted. Each new manager replaces the static instance, so the most
 * recently built one is the one returned.
 */
package com.norvator.ikatastr.feature.map;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;

import androidx.core.content.ContextCompat;

import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.android.gms.maps.model.TileOverlay;
import com.google.android.gms.maps.model.TileOverlayOptions;
import com.norvator.ikatastr.core.model.Location;
import com.norvator.ikatastr.core.model.MapLocation;
import com.norvator.ikatastr.common.prefs.AppPreferences;
import com.norvator.ikatastr.feature.map.layers.Country;
import com.norvator.ikatastr.feature.map.tiles.LayerCatalog;
import com.norvator.ikatastr.feature.map.tiles.LayerDefinition;
import com.norvator.ikatastr.feature.map.tiles.MapLayer;
import com.norvator.ikatastr.feature.map.tiles.WmsTileProvider;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import kotlin.NoWhenBranchMatchedException;

public final class MapManager {
    /**
     * Overwritten by every constructor call and null until the first MapManager is built.
     */
    private static MapManager instance;
    public static final Companion Companion = new Companion();

    private Marker locationMarker;
    private final GoogleMap map;
    private final LayerCatalog layerCatalog;
    /**
     * Holds only the overlays this class added, so clearTileLayers removes exactly those.
     */
    private List<TileOverlay> tileOverlays;

    public MapManager(GoogleMap map, LayerCatalog layerCatalog) {
        this.map = map;
        this.layerCatalog = layerCatalog;
        this.tileOverlays = new ArrayList<>();
        instance = this;
    }

    private void addTileLayers(Context context) {

        // Without INTERNET permission no overlays are added and the map type stays as it was.
        if (ContextCompat.checkSelfPermission(context, Manifest.permission.INTERNET)
                != PackageManager.PERMISSION_GRANTED) {
            return;
        }

        MapLayerStore store = new MapLayerStore(context);
        List<MapLayer> layers = store.getLayerConfig().getEnabledLayers();
        // Reversed in place, so the loop below adds the overlays in reverse of the configured
        // order.
        Collections.reverse(layers);
        // The starting type is normal when KatastrMaps is enabled and satellite otherwise; the
        // loop can still change it, and the last matching layer decides. For example,
        // [KatastrMapsInverted, KatastrMaps] sets hybrid, then normal, so the map ends up normal.
        this.map.setMapType(layers.contains(MapLayer.KatastrMaps)
                ? GoogleMap.MAP_TYPE_NORMAL
                : GoogleMap.MAP_TYPE_SATELLITE);

        // Only empties the list; refreshLayers has already removed these overlays through
        // clearTileLayers before calling this method.
        tileOverlays.clear();

        for (MapLayer mapLayer : layers) {

            if (mapLayer == MapLayer.KatastrMapsInverted) {
                this.map.setMapType(GoogleMap.MAP_TYPE_HYBRID);
            } else if (mapLayer == MapLayer.KatastrMaps) {
                this.map.setMapType(GoogleMap.MAP_TYPE_NORMAL);
            }

            LayerDefinition layerDefinition = layerCatalog.findLayer(mapLayer);
            WmsTileProvider wms = new WmsTileProvider(layerDefinition);
            // Each provider reads the quality from preferences again, once per layer.
            wms.setLayerQuality(new AppPreferences(context).getLayerQuality());
            TileOverlay overlay = this.map.addTileOverlay(new TileOverlayOptions().tileProvider(wms));

            // Null results are skipped, so the list holds only real overlays that clearTileLayers
            // can remove.
            if (overlay != null) {
                tileOverlays.add(overlay);
            }
        }
    }

    /**
     * Last returns the saved position when one exists; Last without a saved position and
     * CzechRepublic both fall through to the default MapLocation, and any other Country value
     * throws.
     */
    private MapLocation resolveLocation(Country type, Context context) {
        MapLocation location;
        switch (type) {
            case Last:
                location = new AppPreferences(context).getLastLocation();
                if (location != null) {
                    return location;
                }
                // Fallback to default location
                break;
            case CzechRepublic:
                break;
            default:
                throw new NoWhenBranchMatchedException();
        }
        return MapLocation.Companion.getDefault();
    }

    private void clearTileLayers() {
        for (TileOverlay overlay : tileOverlays) {
            overlay.remove();
        }
        tileOverlays.clear();
    }

    public final void showLocation(Location location, float hue) {
        Marker marker = this.locationMarker;
        // Only one marker is kept: the previous one is removed before the new one is added.
        if (marker != null) {
            marker.remove();
        }
        MarkerOptions opts = new MarkerOptions()
                .position(location.getLatLng())
                .icon(BitmapDescriptorFactory.defaultMarker(hue));
        this.locationMarker = this.map.addMarker(opts);
    }

    public final void enableMyLocation(Context context) {
        // Does nothing without fine-location permission; the check also prevents
        // setMyLocationEnabled from throwing a SecurityException, and MapActivity calls this again
        // once permission is granted.
        if (ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION)
                == PackageManager.PERMISSION_GRANTED) {
            this.map.setMyLocationEnabled(true);
        }
    }

    public final GoogleMap getMap() {
        return this.map;
    }

    public final void setupUi(Context context) {
        this.enableMyLocation(context);
        this.map.getUiSettings().setZoomControlsEnabled(true);
        this.map.getUiSettings().setCompassEnabled(true);
        this.map.getUiSettings().setMyLocationButtonEnabled(true);
    }

    public final void moveToPreset(Country type, Context context) {

        MapLocation location = resolveLocation(type, context);
        this.moveTo(location);
    }

    public final void moveTo(MapLocation mapLocation) {
        // Moves the camera immediately, with no animation, to the stored centre and zoom.
        this.map.moveCamera(CameraUpdateFactory.newLatLngZoom(mapLocation.getLocation().getLatLng(),
                mapLocation.getZoom().getZoom()));
    }

    public final void refreshLayers(Context context) {
        this.clearTileLayers();
        this.addTileLayers(context);
    }

    /**
     * Returns the same static field as Companion.getInstance, so it may be null before onMapReady.
     */
    public static MapManager getInstance() {
        return instance;
    }

    public static final class Companion {
        private Companion() {}

        public final MapManager getInstance() {
            return instance;
        }
    }
}
