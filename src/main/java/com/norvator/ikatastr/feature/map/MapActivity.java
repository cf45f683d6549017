/*
 * Hosts the map screen. onCreate sets the layout, requests the map asynchronously and asks for
 * location and internet permission. onMapReady builds the MapManager, restores the last saved
 * camera, adds tile overlays and wires the click and camera listeners. The menu offers search,
 * sharing the map centre and a layers settings fragment. Pause and stop save the camera position
 * so the next launch resumes there.
 */
package com.norvator.ikatastr.feature.map;

import android.Manifest;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.norvator.ikatastr.R;
import com.norvator.ikatastr.core.model.Location;
import com.norvator.ikatastr.core.model.MapLocation;
import com.norvator.ikatastr.core.model.Zoom;
import com.norvator.ikatastr.common.ui.OrientationHelper;
import com.norvator.ikatastr.common.analytics.AnalyticsKt;
import com.norvator.ikatastr.feature.search.LocationSearchManager;
import com.norvator.ikatastr.common.prefs.LayersFragment;
import com.norvator.ikatastr.common.share.ShareHelper;
import com.norvator.ikatastr.feature.map.layers.Country;
import com.norvator.ikatastr.feature.map.tiles.LayerCatalog;

import java.util.Arrays;
import java.util.HashSet;
import java.util.Objects;

public final class MapActivity extends AppCompatActivity implements OnMapReadyCallback {

    /**
     * Null until onMapReady has run; the menu and permission callbacks check for that before using
     * it.
     */
    private MapManager mapManager;
    private LocationSearchManager searchManager;
    private FirebaseAnalytics analytics;
    /**
     * Set in setupMap, so it is null before the map is ready; onPause and onStop guard against
     * that.
     */
    private CameraMoveListener cameraListener;
    /**
     * Links the permission result back to the request made in askForPermissions.
     */
    private final int permissionRequestCode = 1;

    private void requestLocationPermission() {

        // show permission dialog
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION)
                != PackageManager.PERMISSION_GRANTED
                || ContextCompat.checkSelfPermission(this, Manifest.permission.INTERNET)
                != PackageManager.PERMISSION_GRANTED) {
            // When neither permission needs a rationale (a first request, or the user chose not to
            // be asked again), the system dialog is requested directly; otherwise an explanation
            // dialog comes first and only its OK button makes the request.
            if (!ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.ACCESS_FINE_LOCATION)
                    && !ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.INTERNET)) {
                askForPermissions();
            } else {
                // Cancel has no listener, so it just closes the dialog and nothing is requested.
                new AlertDialog.Builder(this)
                        .setMessage(getString(R.string.message_permission_required))
                        .setPositiveButton(getString(R.string.label_ok), (dialog, which) -> askForPermissions())
                        .setNegativeButton(getString(R.string.label_cancel), null)
                        .create()
                        .show();
            }
        }
    }

    private void askForPermissions()
    {
        // Permission has not been granted
        ActivityCompat.requestPermissions(
                this,
                new String[]{Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.INTERNET},
                permissionRequestCode);
    }

    private void setupMap(GoogleMap googleMap, MapManager mapManager) {
        // One listener handles both tap and long press, so each marks the point and opens its
        // detail page.
        MapClickListener clickListener = new MapClickListener(mapManager, this);

        googleMap.setOnMapClickListener(clickListener);
        googleMap.setOnMapLongClickListener(clickListener);

        // Keeps the last position saved while the user pans; the same object is also called
        // directly on pause and stop.
        cameraListener = new CameraMoveListener(this, googleMap);
        googleMap.setOnCameraMoveListener(cameraListener);

        // Assigned after the listeners are attached, so getMapManager and the permission callback
        // only see a manager that is fully wired.
        this.mapManager = mapManager;
    }

    private void showSettings() {
        FragmentManager fragmentManager = getSupportFragmentManager();

        // Added over the R.id.setting container and pushed onto the back stack, so Back removes it
        // and returns to the map.
        LayersFragment settingsFragment = new LayersFragment(this);

        fragmentManager
                .beginTransaction()
                .add(R.id.setting, settingsFragment)
                .setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN)
                .addToBackStack("Map")
                .commit();
    }

    public final MapManager getMapManager() {
        return mapManager;
    }

    @Override
    public void onMapReady(GoogleMap googleMap) {
        // Constructing a MapManager also makes it the instance returned by MapManager.getInstance.
        MapManager mapManager = new MapManager(googleMap, new LayerCatalog(this));

        mapManager.setupUi(this);
        // Country.Last restores the position saved by CameraMoveListener and falls back to the
        // default location when none is stored.
        mapManager.moveToPreset(Country.Last, this);
        mapManager.refreshLayers(this);

        setupMap(googleMap, mapManager);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        analytics = FirebaseAnalytics.getInstance(this);
        AnalyticsKt.logScreenSelection(analytics, "Map");

        setContentView(R.layout.map);
        OrientationHelper.INSTANCE.applyOrientation(this);

        SupportMapFragment mapFragment = (SupportMapFragment) getSupportFragmentManager()
                .findFragmentById(R.id.map);
        // getMapAsync calls onMapReady later; until then mapManager and cameraListener stay null.
        Objects.requireNonNull(mapFragment).getMapAsync(this);

        // Runs before the map is ready; a result that arrives earlier than onMapReady is skipped
        // by the handler below, and onMapReady covers that setup itself.
        requestLocationPermission();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.map_menu, menu);

        MenuItem searchItem = menu.findItem(R.id.menu_find);
        // The search manager needs the menu item, which exists only after the menu is inflated.
        searchManager = new LocationSearchManager(this, searchItem);

        super.onCreateOptionsMenu(menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        int itemId = item.getItemId();
        if (itemId == R.id.menu_share) {
            // Walks the manager, the map and the camera position with a null check at each step;
            // before the map is ready there is no centre, so the item is reported as unhandled.
            MapManager manager = mapManager;
            LatLng mapCenter = null;
            if (manager != null) {
                GoogleMap map = manager.getMap();
                if (map != null) {
                    CameraPosition position = map.getCameraPosition();
                    if (position != null) {
                        mapCenter = position.target;
                    }
                }
            }
            if (mapCenter == null) {
                return false;
            }
            // Shares the centre with the default zoom, not the camera's current zoom.
            MapLocation mapLocation = new MapLocation(new Location(mapCenter), Zoom.Companion.getDefault());

            ShareHelper sharer = new ShareHelper();
            sharer.shareLocation(this, mapLocation);
            return true;
        } else if (itemId == R.id.menu_setting) {
            showSettings();
            return false;
        } else {
            return super.onOptionsItemSelected(item);
        }
    }

    @Override
    protected void onPause() {
        // Saving on pause records the final position even when no further camera move is reported
        // before the app leaves.
        if (cameraListener != null) {
            cameraListener.onCameraMove();
        }

        super.onPause();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {

        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        // The set only records which permissions were asked for; the grant test below reads
        // grantResults[0].
        HashSet<String> requested = new HashSet<>(Arrays.asList(permissions));

        // Before onMapReady there is no map yet; onMapReady then enables my-location and adds the
        // overlays itself.
        if (requestCode == permissionRequestCode && mapManager != null) {
            // If request is cancelled, the result arrays are empty.
            if (grantResults.length != 0
                    && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                // Permission has been granted
                if (requested.contains(Manifest.permission.ACCESS_FINE_LOCATION)) {
                    // setupUi already tried this, but it did nothing without permission, so it is
                    // called again now that permission has been granted.
                    mapManager.enableMyLocation(this);
                }
                if (requested.contains(Manifest.permission.INTERNET)) {
                    // Redraws the overlays, because addTileLayers returns early while INTERNET is
                    // not granted.
                    mapManager.refreshLayers(this);
                }
            }
        }
    }

    @Override
    protected void onStop() {
        // Saves again on stop, overwriting the onPause save with the same or a newer position.
        if (cameraListener != null) {
            cameraListener.onCameraMove();
        }

        super.onStop();
    }
}
