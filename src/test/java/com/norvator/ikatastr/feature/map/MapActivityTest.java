/*
 * Starts MapActivity under Robolectric and checks the map screen end to end. It covers permission
 * requests and the rationale dialog, the start camera, the tile overlays and map type chosen from
 * stored layers, and taps that place a marker and open the cadastral detail. It also covers saving
 * and restoring the last place, orientation by screen size, and sharing. Each test writes
 * preferences before starting the activity, because the activity reads them while the map is set
 * up.
 */
package com.norvator.ikatastr.feature.map;

import static com.norvator.ikatastr.MapTestSupport.grantAll;
import static com.norvator.ikatastr.MapTestSupport.map;
import static com.norvator.ikatastr.MapTestSupport.markers;
import static com.norvator.ikatastr.MapTestSupport.overlays;
import static com.norvator.ikatastr.MapTestSupport.startMap;
import static com.norvator.ikatastr.MapTestSupport.tileUrl;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Looper;

import androidx.appcompat.app.AlertDialog;
import org.robolectric.RuntimeEnvironment;

import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.norvator.ikatastr.R;
import com.norvator.ikatastr.common.prefs.AppPreferences;
import com.norvator.ikatastr.core.model.MapLocation;
import com.norvator.ikatastr.feature.map.layers.LayerQuality;
import com.norvator.ikatastr.feature.map.tiles.MapLayer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

import java.util.EnumSet;

@RunWith(RobolectricTestRunner.class)
public class MapActivityTest {
    /**
     * The order matters: the first test compares it with the requested array, and the permission
     * results below are given in this order.
     */
    private static final String[] PERMISSIONS = {Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.INTERNET};

    private final AppPreferences prefs = new AppPreferences(RuntimeEnvironment.getApplication());

    @Test
    public void startSetsUpTheScreenAndAsksForPermissions() {
        // There is no grantAll here, so both permissions are missing and the activity asks for
        // them.
        MapActivity activity = startMap().get();

        assertNotNull(activity.getSupportFragmentManager().findFragmentById(R.id.map));
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT, activity.getRequestedOrientation());
        ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        assertEquals(1, request.requestCode);
        assertEquals(java.util.Arrays.asList(PERMISSIONS), java.util.Arrays.asList(request.requestedPermissions));
        // Without INTERNET no tile overlay is added.
        assertTrue(overlays(map(activity)).isEmpty());
    }

    @Test
    public void rationaleDialogAsksOnlyAfterOk() {
        // The rationale flag has to be set before setup, because the activity chooses between
        // asking and explaining while it starts.
        ActivityController<MapActivity> controller = Robolectric.buildActivity(MapActivity.class);
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager())
                .setShouldShowRequestPermissionRationale(Manifest.permission.ACCESS_FINE_LOCATION, true);
        MapActivity activity = controller.setup().get();

        // The dialog comes first; nothing is requested until its positive button is pressed.
        assertNull(shadowOf(activity).getLastRequestedPermission());
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((AlertDialog) dialog).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, shadowOf(activity).getLastRequestedPermission().requestCode);
    }

    @Test
    public void mapReadyMovesToDefaultAndAddsStoredLayersWithTheirMapType() {
        grantAll();
        prefs.setLayerQuality(LayerQuality.High);
        prefs.setLayers(EnumSet.of(MapLayer.KatastrMapsInverted, MapLayer.KatastrOverview));
        GoogleMap map = map(startMap().get());

        CameraPosition camera = map.getCameraPosition();
        // No last place is stored, so the camera starts at the default place at zoom 7.
        assertEquals(new LatLng(49.8, 15.4), camera.target);
        assertEquals(7f, camera.zoom, 0f);
        assertTrue(map.getUiSettings().isZoomControlsEnabled());
        assertTrue(map.isMyLocationEnabled());
        // With the inverted cadastral map enabled the base map is hybrid; the next test covers the
        // other two cases.
        assertEquals(GoogleMap.MAP_TYPE_HYBRID, map.getMapType());
        assertEquals(2, overlays(map).size());
        String url = tileUrl(overlays(map).get(0), 1, 1, 2);
        assertTrue(url, url.startsWith("https://services.cuzk.cz/wms/wms.asp?"));
        // The stored layers come back from a HashSet, so which overlay comes first is not fixed,
        // and either WMS name is accepted.
        assertTrue(url, url.contains("LAYERS=KN_I&") || url.contains("LAYERS=prehledka_kat_uz&"));
        // At zoom 2 each tile is a quarter of the world's width: tile 1, 1 runs from that width
        // left of the origin to the origin in x, and from the origin up by the same width in y.
        assertTrue(url, url.contains("&CRS=EPSG:3857&BBOX=-10018754.171395,0.000000,0.000000,10018754.171395&"));
        // High quality asks for 1024 pixels per side.
        assertTrue(url, url.contains("&WIDTH=1024&HEIGHT=1024&"));
    }

    @Test
    public void mapTypeFollowsTheCadastralLayer() {
        grantAll();
        prefs.setLayers(EnumSet.of(MapLayer.KatastrMaps, MapLayer.KatastrBurdens));
        // The plain cadastral map gives a normal base map; with no cadastral map the base map is
        // satellite.
        assertEquals(GoogleMap.MAP_TYPE_NORMAL, map(startMap().get()).getMapType());
        prefs.setLayers(EnumSet.of(MapLayer.KatastrOverview));
        assertEquals(GoogleMap.MAP_TYPE_SATELLITE, map(startMap().get()).getMapType());
    }

    @Test
    public void tapPutsRedMarkerAndOpensCadastralDetail() {
        MapActivity activity = startMap().get();
        GoogleMap map = map(activity);
        GoogleMap.OnMapClickListener click = ReflectionHelpers.getField(map, "mapClickListener");
        GoogleMap.OnMapLongClickListener longClick = ReflectionHelpers.getField(map, "mapLongClickListener");
        LatLng prague = new LatLng(50.0875, 14.4213);

        // Click and long click must behave the same, so each is run in turn on the same map.
        for (Runnable tap : new Runnable[]{() -> click.onMapClick(prague), () -> longClick.onMapLongClick(prague)}) {
            tap.run();
            // There is still one marker after the second tap, so each tap replaces the previous
            // marker.
            assertEquals(1, markers(map).size());
            assertEquals(prague, markers(map).get(0).getPosition());
            // getNextStartedActivity consumes the intent, so the second round sees only its own
            // intent.
            Intent intent = shadowOf(activity).getNextStartedActivity();
            assertEquals(Intent.ACTION_VIEW, intent.getAction());
            Uri uri = intent.getData();
            assertEquals("nahlizenidokn.cuzk.cz", uri.getHost());
            // The detail link carries projected x and y values; a delta of 5 absorbs rounding.
            assertEquals(-742806, Long.parseLong(uri.getQueryParameter("x")), 5);
            assertEquals(-1043010, Long.parseLong(uri.getQueryParameter("y")), 5);
        }
    }

    @Test
    public void lastPlaceIsSavedOnMoveAndPauseAndRestored() {
        ActivityController<MapActivity> controller = startMap();
        map(controller.get()).moveCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(50.5, 14.25), 12f));
        // Moving the camera already stores the place on its own.
        assertEquals(12f, prefs.getLastLocation().getZoom().getZoom(), 0f);
        // Overwriting it with the default proves that pause stores the camera again.
        prefs.setLastLocation(MapLocation.getDefault());

        controller.pause();

        CameraPosition camera = map(startMap().get()).getCameraPosition();
        // The coordinates pass through float storage, so they are compared within 1e-5.
        assertEquals(50.5, camera.target.latitude, 1e-5);
        assertEquals(14.25, camera.target.longitude, 1e-5);
        assertEquals(12f, camera.zoom, 0f);
    }

    @Test
    @Config(qualifiers = "sw600dp")
    public void tabletFollowsTheSensor() {
        // The sw600dp qualifier makes the screen count as a tablet, which follows the sensor
        // instead of staying in portrait.
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_SENSOR, startMap().get().getRequestedOrientation());
    }

    @Test
    public void shareSendsTheMapLocationLink() {
        MapActivity activity = startMap().get();

        assertTrue(shadowOf(activity).clickMenuItem(R.id.menu_share));
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        // No place was saved, so the shared link holds the default coordinates.
        assertEquals("https://ikatastr.cz/#zoom=17.000000&lat=49.800000&lon=15.400000&layers=00B0FFFFTFFT&set=0",
                send.getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void grantedPermissionsEnableMyLocationAndRebuildOverlays() {
        // Granted before the map is ready: nothing to do yet, onMapReady sets it up.
        MapActivity early = Robolectric.buildActivity(MapActivity.class).create().get();
        // Only create ran, so the map is not ready and there is no map manager yet.
        assertNull(early.getMapManager());
        grantAll();
        early.onRequestPermissionsResult(1, PERMISSIONS,
                new int[]{PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_GRANTED});
        // Draining the looper lets the map finish becoming ready; only then can my location be
        // checked.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(map(early).isMyLocationEnabled());

        // The grant from the first half is still in force, so it is withdrawn before the second
        // activity starts without permissions.
        shadowOf(RuntimeEnvironment.getApplication()).denyPermissions(PERMISSIONS);
        MapActivity activity = startMap().get();
        GoogleMap map = map(activity);
        grantAll();

        // The map already exists at this point, so the result itself must enable my location and
        // rebuild the overlays.
        activity.onRequestPermissionsResult(1, PERMISSIONS,
                new int[]{PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_GRANTED});

        assertTrue(map.isMyLocationEnabled());
        // No layers stored: the three defaults.
        assertEquals(3, overlays(map).size());
    }
}
