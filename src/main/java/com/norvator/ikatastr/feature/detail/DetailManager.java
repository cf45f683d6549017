/*
 * Keeps the location last chosen on the map and opens its detail page. open stores the location
 * first, then either launches the URL in a Custom Tab or starts WebDetailActivity, depending on
 * useCustomTabs. WebDetailActivity reads the location back through getDetailInfo on the same
 * shared instance, so writers and readers must both go through Companion.getInstance.
 */
package com.norvator.ikatastr.feature.detail;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import androidx.browser.customtabs.CustomTabsIntent;

import com.norvator.ikatastr.core.model.Location;
import com.norvator.ikatastr.common.url.UrlBuilder;

public final class DetailManager {
    public static final Companion Companion = new Companion();
    private static final DetailManager INSTANCE = new DetailManager();

    /**
     * Null until the first open call; after that it holds the most recently opened location.
     */
    private Location location;
    private final boolean useCustomTabs;

    public DetailManager() {
        // Set once and never changed, so open takes the Custom Tab branch.
        useCustomTabs = true;
    }

    private void openDetailActivity(Context context) {
        Intent intent = new Intent(context, WebDetailActivity.class);
        context.startActivity(intent);
    }

    private void openInCustomTab(Context context, String url) {
        CustomTabsIntent.Builder builder = new CustomTabsIntent.Builder();
        CustomTabsIntent intent = builder.build();
        intent.launchUrl(context, Uri.parse(url));
    }

    private void setLocation(Location location) {
        this.location = location;
    }

    /**
     * Rebuilds the URL on every call rather than caching it, so the result always follows the
     * current location; before any location is set it returns the shared empty DetailInfo.
     */
    public final DetailInfo getDetailInfo() {
        Location loc = this.location;
        if (loc == null) {
            return DetailInfo.Companion.getEmpty();
        }
        return new DetailInfo(loc, UrlBuilder.INSTANCE.urlForLocation(loc));
    }

    public final void open(Location location, Context context) {
        // Stored before either branch runs because both paths read it back later through
        // getDetailInfo.
        setLocation(location);
        if (useCustomTabs) {
            openInCustomTab(context, getDetailInfo().getUrl());
        } else {
            openDetailActivity(context);
        }
    }

    public static final class Companion {
        private Companion() {}

        public final DetailManager getInstance() {
            return INSTANCE;
        }
    }
}
