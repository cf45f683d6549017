/*
 * Holds the helpers the Robolectric tests share: grantAll grants permissions on the application,
 * startMap runs MapActivity through its lifecycle and drains the main looper, and the readers
 * reach into private fields of the map objects by reflection. Call grantAll before startMap,
 * because the activity checks permissions while it starts.
 */
package com.norvator.ikatastr;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.os.Looper;

import org.robolectric.RuntimeEnvironment;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.TileOverlay;
import com.google.android.gms.maps.model.TileOverlayOptions;
import com.google.android.gms.maps.model.UrlTileProvider;
import com.norvator.ikatastr.feature.map.MapActivity;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.util.ReflectionHelpers;

import java.util.List;
import java.util.function.BooleanSupplier;

/** Starts MapActivity as Android does and reads what the Maps stand-in keeps. */
public final class MapTestSupport {
    private MapTestSupport() {}

    public static void grantAll() {
        shadowOf(RuntimeEnvironment.getApplication())
                .grantPermissions(Manifest.permission.INTERNET, Manifest.permission.ACCESS_FINE_LOCATION);
    }

    public static ActivityController<MapActivity> startMap() {
        ActivityController<MapActivity> controller = Robolectric.buildActivity(MapActivity.class).setup();
        // Work posted to the main looper during startup runs here, before the test looks at the
        // map.
        shadowOf(Looper.getMainLooper()).idle();
        return controller;
    }

    public static GoogleMap map(MapActivity activity) {
        // getMapManager is still null before the map is ready, so this throws if it is called too
        // early.
        return activity.getMapManager().getMap();
    }

    public static List<Marker> markers(GoogleMap map) {
        // The lookup goes by field name, so renaming the private fields of the map classes breaks
        // these readers.
        return ReflectionHelpers.getField(map, "markers");
    }

    public static List<TileOverlay> overlays(GoogleMap map) {
        return ReflectionHelpers.getField(map, "tileOverlays");
    }

    public static String tileUrl(TileOverlay overlay, int x, int y, int zoom) {
        TileOverlayOptions options = ReflectionHelpers.getField(overlay, "options");
        return ((UrlTileProvider) options.getTileProvider()).getTileUrl(x, y, zoom).toString();
    }

    /** Runs the main looper until the condition holds, for work that comes back from another thread. */
    public static void awaitMain(BooleanSupplier condition) throws InterruptedException {
        // Runs at most 500 rounds of 10 ms, about five seconds; on timeout it returns quietly, and
        // the caller's assertions report the failure.
        for (int i = 0; i < 500 && !condition.getAsBoolean(); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }
}
