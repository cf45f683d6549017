/*
 * Follows a place from DetailManager to WebDetailActivity. open stores the place, and the activity
 * started later loads the place's UrlBuilder URL with the spinner showing. When loading finishes
 * it swaps the spinner for the page, and sharing sends that same URL.
 */
package com.norvator.ikatastr.feature.detail;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.webkit.WebView;

import com.google.android.gms.maps.model.LatLng;
import com.norvator.ikatastr.R;
import com.norvator.ikatastr.common.url.UrlBuilder;
import com.norvator.ikatastr.core.model.Location;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class WebDetailActivityTest {
    @Test
    public void loadsTheStoredPlaceWithSpinnerAndSharesIt() {
        Location place = new Location(new LatLng(50.0875, 14.4213));
        // Any started Activity serves as the caller here; what matters is that the shared
        // singleton now holds the place.
        DetailManager.Companion.getInstance().open(place, Robolectric.setupActivity(android.app.Activity.class));
        String url = UrlBuilder.INSTANCE.urlForLocation(place);

        WebDetailActivity activity = Robolectric.setupActivity(WebDetailActivity.class);
        WebView webView = activity.findViewById(R.id.web_view);
        View spinner = activity.findViewById(R.id.progress_bar_cyclic);
        assertEquals(url, shadowOf(webView).getLastLoadedUrl());
        assertEquals(View.VISIBLE, spinner.getVisibility());
        assertEquals(View.GONE, webView.getVisibility());

        // The client is called by hand as if loading had finished, which hides the spinner and
        // shows the page.
        shadowOf(webView).getWebViewClient().onPageFinished(webView, url);
        assertEquals(View.GONE, spinner.getVisibility());
        assertEquals(View.VISIBLE, webView.getVisibility());

        shadowOf(activity).clickMenuItem(R.id.menu_share);
        // Sharing goes through a chooser, so the send intent is read from its EXTRA_INTENT.
        Intent send = shadowOf(activity).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(url, send.getStringExtra(Intent.EXTRA_TEXT));
    }
}
