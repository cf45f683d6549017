/*
 * Calls the three selection loggers on a Mockito mock and checks that each one sends a single
 * select_content event whose Bundle carries the expected keys.
 */
package com.norvator.ikatastr.common.analytics;

import static org.junit.Assert.assertEquals;
import static org.mockito.ArgumentMatchers.eq;
import static org.mockito.Mockito.mock;
import static org.mockito.Mockito.times;
import static org.mockito.Mockito.verify;

import android.os.Bundle;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.norvator.ikatastr.feature.map.layers.LayerQuality;
import com.norvator.ikatastr.feature.map.tiles.MapLayer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.mockito.ArgumentCaptor;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class AnalyticsKtTest {
    @Test
    public void selectionsAreLoggedAsSelectContent() {
        FirebaseAnalytics analytics = mock(FirebaseAnalytics.class);

        AnalyticsKt.logScreenSelection(analytics, "Map");
        AnalyticsKt.logLayerQualitySelection(analytics, LayerQuality.High);
        AnalyticsKt.logMapLayerSelection(analytics, MapLayer.KatastrOverview);

        ArgumentCaptor<Bundle> bundles = ArgumentCaptor.forClass(Bundle.class);
        // The captor keeps the bundles in call order, so index 0 is the screen, 1 the quality and
        // 2 the layer.
        verify(analytics, times(3)).logEvent(eq("select_content"), bundles.capture());
        List<Bundle> sent = bundles.getAllValues();
        // The screen logger puts the constant screenName under item_name and the screen itself
        // under quantity; the quality logger uses settings and the enum name in the same way.
        assertEquals("screenName", sent.get(0).getString("item_name"));
        assertEquals("Map", sent.get(0).getString("quantity"));
        assertEquals("settings", sent.get(1).getString("item_name"));
        assertEquals("High", sent.get(1).getString("quantity"));
        assertEquals("settings", sent.get(2).getString("item_name"));
        // A layer selection puts the enum constant name under content_type instead of quantity.
        assertEquals("KatastrOverview", sent.get(2).getString("content_type"));
    }
}
