/*
 * Drives the layer settings screen inside a real MapActivity. Stored layers are written through
 * AppPreferences before the activity starts, rows are clicked through the ListView, and the test
 * reads back both the stored preferences and the map's tile overlays. Robolectric gives each test
 * a fresh application, so every test starts with nothing stored.
 */
package com.norvator.ikatastr.common.prefs;

import static com.norvator.ikatastr.MapTestSupport.grantAll;
import static com.norvator.ikatastr.MapTestSupport.map;
import static com.norvator.ikatastr.MapTestSupport.overlays;
import static com.norvator.ikatastr.MapTestSupport.startMap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.ListView;

import com.norvator.ikatastr.R;
import com.norvator.ikatastr.feature.map.MapActivity;
import com.norvator.ikatastr.feature.map.layers.LayerQuality;
import com.norvator.ikatastr.feature.map.tiles.MapLayer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.EnumSet;

@RunWith(RobolectricTestRunner.class)
public class LayersFragmentTest {
    // Positions in the settings list, in LayerCatalog's order.
    private static final int MAPS = 0, INVERTED = 1, OVERVIEW = 2, BURDENS = 3;

    /**
     * Shares storage with the activity, so values written here before openSettings are what the
     * screen shows.
     */
    private final AppPreferences prefs = new AppPreferences(RuntimeEnvironment.getApplication());

    private MapActivity openSettings() {
        // Permissions are granted so that the map adds tile overlays, which the OK test then
        // counts.
        grantAll();
        MapActivity activity = startMap().get();
        shadowOf(activity).clickMenuItem(R.id.menu_setting);
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    private static void click(MapActivity activity, int position) {
        ListView list = activity.findViewById(R.id.layers_list);
        // No row view is passed and the position doubles as the id; the list's item click listener
        // does the work.
        list.performItemClick(null, position, position);
    }

    private static boolean checked(MapActivity activity, int position) {
        return ((ListView) activity.findViewById(R.id.layers_list)).isItemChecked(position);
    }

    @Test
    public void okStoresCheckedLayersAndRefreshesTheMap() {
        prefs.setLayers(EnumSet.of(MapLayer.KatastrOverview));
        MapActivity activity = openSettings();
        assertTrue(checked(activity, OVERVIEW));
        assertFalse(checked(activity, MAPS));

        click(activity, BURDENS);
        activity.findViewById(R.id.button_ok).performClick();
        // Lets the dismissal and the map refresh that OK posts run before the checks.
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(EnumSet.of(MapLayer.KatastrOverview, MapLayer.KatastrBurdens), prefs.getLayers());
        assertEquals(2, overlays(map(activity)).size());
        // The settings view is gone once the screen closes, so the lookup finds nothing.
        assertNull(activity.findViewById(R.id.layers_list));
    }

    @Test
    public void layerRulesKeepAtMostThreeAndOneCadastralMap() {
        prefs.setLayers(EnumSet.of(MapLayer.KatastrMaps, MapLayer.KatastrMapsInverted, MapLayer.KatastrOverview));
        MapActivity activity = openSettings();

        click(activity, BURDENS);
        // Three layers are already checked, so a fourth one is refused with the warning toast and
        // stays unchecked.
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.layer_warning), ShadowToast.getTextOfLatestToast());
        assertFalse(checked(activity, BURDENS));

        // A checked cadastral map can be unchecked; the other one stays.
        click(activity, INVERTED);
        assertFalse(checked(activity, INVERTED));
        assertTrue(checked(activity, MAPS));

        // Checking the inverted map unchecks the plain one, so the two cadastral maps never both
        // stay on.
        click(activity, INVERTED);
        assertTrue(checked(activity, INVERTED));
        assertFalse(checked(activity, MAPS));
    }

    @Test
    public void qualityRadioRestoresAndStores() {
        MapActivity activity = openSettings();
        // Nothing is stored, so AppPreferences reports Medium and that radio button starts
        // checked.
        assertTrue(((android.widget.RadioButton) activity.findViewById(R.id.radio_medium)).isChecked());

        activity.findViewById(R.id.radio_high).performClick();

        // The click alone stores the quality, without pressing OK.
        assertEquals(LayerQuality.High, prefs.getLayerQuality());
    }

    @Test
    public void cancelStoresNothing() {
        MapActivity activity = openSettings();
        click(activity, OVERVIEW);

        activity.findViewById(R.id.button_cancel).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        assertTrue(prefs.getLayers().isEmpty());
        assertNull(activity.findViewById(R.id.layers_list));
    }
}
