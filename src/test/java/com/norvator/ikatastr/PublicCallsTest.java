/*
 * Checks a few public entry points directly: the binding mapper path for the suggestion row, the
 * share URL format under a locale that uses a decimal comma, rejection of a NaN coordinate, and
 * how address lines are joined.
 */
package com.norvator.ikatastr;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;

import android.location.Address;
import android.view.LayoutInflater;

import androidx.databinding.DataBindingUtil;

import com.google.android.gms.maps.model.LatLng;
import com.norvator.ikatastr.common.url.UrlBuilder;
import com.norvator.ikatastr.core.model.Location;
import com.norvator.ikatastr.core.model.MapLocation;
import com.norvator.ikatastr.core.model.Zoom;
import com.norvator.ikatastr.databinding.SearchSuggestionsBinding;
import com.norvator.ikatastr.feature.search.AddressKt;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Locale;

@RunWith(RobolectricTestRunner.class)
public class PublicCallsTest {
    @Test
    public void kotlinVersionString() {
        // The expected string comes from the Kotlin runtime on the classpath, so the test needs no
        // update when that runtime changes.
        assertEquals(kotlin.KotlinVersion.CURRENT.toString(), com.google.firebase.o.f.a());
    }

    @Test
    public void suggestionRowBindsThroughTheMapper() {
        // Inflating through DataBindingUtil goes through the generated mapper chain, so this fails
        // if the mapper stops knowing the layout.
        SearchSuggestionsBinding binding = DataBindingUtil.inflate(
                LayoutInflater.from(RuntimeEnvironment.getApplication()), R.layout.search_suggestions, null, false);

        assertSame(binding.getRoot(), binding.itemLabel);
        assertEquals(R.id.item_label, binding.itemLabel.getId());
    }

    @Test
    public void urlBuilderFormatsWithDotsAndRejectsNaN() {
        Locale locale = Locale.getDefault();
        // German formatting uses a comma as the decimal separator; the expected dots show that the
        // URL ignores the default locale, and finally restores that locale for the other tests.
        Locale.setDefault(Locale.GERMANY);
        try {
            MapLocation place = new MapLocation(new Location(new LatLng(50.0875, 14.5)), Zoom.getDefault());
            assertEquals("https://ikatastr.cz/#zoom=17.000000&lat=50.087500&lon=14.500000&layers=00B0FFFFTFFT&set=0",
                    UrlBuilder.INSTANCE.urlForMapLocation(place));
        } finally {
            Locale.setDefault(locale);
        }
        assertThrows(IllegalArgumentException.class,
                () -> UrlBuilder.INSTANCE.urlForLocation(new Location(new LatLng(Double.NaN, 14.5))));
    }

    @Test
    public void addressJoinsPresentLinesOnly() {
        Address address = new Address(Locale.US);
        address.setAddressLine(1, "Praha");
        assertEquals("Praha", AddressKt.formatAddress(address));
        address.setAddressLine(0, "Karlova 1");
        assertEquals("Karlova 1" + System.lineSeparator() + "Praha", AddressKt.formatAddress(address));
    }
}
