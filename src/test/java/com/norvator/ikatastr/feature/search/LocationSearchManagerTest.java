/*
 * Tests address search in the map's search view, with Geocoder replaced by a shadow that answers
 * getFromLocationName from a static list. Each test sets that list, types or submits a query, and
 * waits on the main looper for the lookup to come back. It then checks the suggestion cursor, the
 * camera and the marker. The @Before step reaches the private search manager and its menu item by
 * reflection and expands the search view.
 */
package com.norvator.ikatastr.feature.search;

import static com.norvator.ikatastr.MapTestSupport.awaitMain;
import static com.norvator.ikatastr.MapTestSupport.map;
import static com.norvator.ikatastr.MapTestSupport.markers;
import static com.norvator.ikatastr.MapTestSupport.startMap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;

import android.database.Cursor;
import android.location.Address;
import android.location.Geocoder;
import android.view.MenuItem;
import android.widget.AutoCompleteTextView;

import androidx.appcompat.widget.SearchView;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.LatLng;
import com.norvator.ikatastr.R;
import com.norvator.ikatastr.feature.map.MapActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.util.ReflectionHelpers;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = LocationSearchManagerTest.AddressGeocoder.class)
public class LocationSearchManagerTest {
    /** Robolectric's Geocoder answers only the listener form on SDK 35; this answers the blocking one. */
    @Implements(Geocoder.class)
    public static class AddressGeocoder {
        /**
         * The list is static, so it outlives a test; every test assigns it before starting a
         * lookup.
         */
        static List<Address> addresses = new ArrayList<>();

        @Implementation
        protected List<Address> getFromLocationName(String locationName, int maxResults) {
            // Returns a copy of at most maxResults entries, so the limit the caller passes takes
            // effect and the static list is never handed out.
            return new ArrayList<>(addresses.subList(0, Math.min(maxResults, addresses.size())));
        }
    }

    private MapActivity activity;
    private LocationSearchManager manager;
    private MenuItem searchItem;
    private SearchView searchView;

    private static Address address(String street, String city, double lat, double lon) {
        Address address = new Address(Locale.US);
        address.setAddressLine(0, street);
        address.setAddressLine(1, city);
        address.setLatitude(lat);
        address.setLongitude(lon);
        return address;
    }

    private Cursor suggestions() {
        return searchView.getSuggestionsAdapter().getCursor();
    }

    @Before
    public void openSearch() {
        activity = startMap().get();
        manager = ReflectionHelpers.getField(activity, "searchManager");
        searchItem = ReflectionHelpers.getField(manager, "searchItem");
        searchItem.expandActionView();
        searchView = (SearchView) searchItem.getActionView();
    }

    @Test
    public void typingSuggestsAndClickMovesThere() throws InterruptedException {
        AddressGeocoder.addresses = new ArrayList<>(Arrays.asList(
                address("Karlova 1", "Praha", 50.08, 14.41), address("Karlova 2", "Brno", 49.19, 16.60),
                address("Karlova 3", "Tábor", 49.41, 14.67), address("Karlova 4", "Cheb", 50.07, 12.37)));

        searchView.setQuery("Karlova", false);
        // Suggestions arrive from another thread, so the test waits for the first row.
        awaitMain(() -> suggestions().getCount() > 0);

        // Four addresses are offered but only three rows appear, so at most three results are
        // used.
        assertEquals(3, suggestions().getCount());
        suggestions().moveToPosition(1);
        // Column 1 holds the address lines joined by the system line separator.
        assertEquals("Karlova 2" + System.lineSeparator() + "Brno", suggestions().getString(1));

        AutoCompleteTextView text = searchView.findViewById(R.id.search_src_text);
        // Row position 1 selects the second address, Brno; the view argument is not needed.
        text.getOnItemClickListener().onItemClick(null, null, 1, 2);

        GoogleMap map = map(activity);
        assertEquals(new LatLng(49.19, 16.60), map.getCameraPosition().target);
        // A chosen suggestion is shown at zoom 17 with a marker, and the search view collapses.
        assertEquals(17f, map.getCameraPosition().zoom, 0f);
        assertEquals(new LatLng(49.19, 16.60), markers(map).get(0).getPosition());
        assertFalse(searchItem.isActionViewExpanded());
    }

    @Test
    public void submitAppliesFirstResultAndOlderRowsPastItDoNothing() throws InterruptedException {
        AddressGeocoder.addresses = Arrays.asList(address("Náměstí 1", "Brno", 49.19, 16.60));
        GoogleMap map = map(activity);

        searchView.setQuery("Brno", true);
        // A submit leaves no suggestion list to wait on, so the test waits for the marker instead.
        awaitMain(() -> !markers(map).isEmpty());
        assertEquals(new LatLng(49.19, 16.60), map.getCameraPosition().target);

        // A row of an older, longer suggestion list, clicked after the submit replaced the list.
        AutoCompleteTextView text = searchView.findViewById(R.id.search_src_text);
        // Position 2 lies past the one-result list; the click is ignored and the camera stays on
        // Brno.
        text.getOnItemClickListener().onItemClick(null, null, 2, 3);
        assertEquals(new LatLng(49.19, 16.60), map.getCameraPosition().target);
    }

    @Test
    public void emptyQueryStartsNoLookup() throws InterruptedException {
        AddressGeocoder.addresses = Arrays.asList(address("Karlova 1", "Praha", 50.08, 14.41));
        searchView.setQuery("Karlova", false);
        awaitMain(() -> suggestions().getCount() > 0);
        // The task and its job are read by reflection to tell whether a new lookup started.
        Object task = ReflectionHelpers.getField(manager, "locationSearchTask");
        Object job = ReflectionHelpers.getField(task, "job");

        searchView.setQuery("", false);

        // The same job object means the empty query started nothing, and the old single suggestion
        // is still listed.
        assertSame(job, ReflectionHelpers.getField(task, "job"));
        assertEquals(1, suggestions().getCount());
    }
}
