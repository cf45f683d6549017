/*
 * Immutable value that pairs a Location with the detail URL built for it. equals and hashCode use
 * both fields. A single shared EMPTY instance, built from the default Location and an empty URL,
 * is what DetailManager.getDetailInfo returns before any location has been set.
 */
package com.norvator.ikatastr.feature.detail;

import com.norvator.ikatastr.core.model.Location;

import java.util.Objects;

public final class DetailInfo {
    public static final Companion Companion = new Companion();
    /**
     * Created once at class load, and getEmpty always returns this same object, so it can be
     * compared by reference.
     */
    private static final DetailInfo EMPTY = new DetailInfo(Location.Companion.getDefault(), "");

    private final Location location;
    private final String url;

    public DetailInfo(Location location, String url) {
        this.location = location;
        this.url = url;
    }

    public final String getUrl() {
        return url;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof DetailInfo)) {
            return false;
        }
        DetailInfo info = (DetailInfo) other;
        if (!Objects.equals(location, info.location)) {
            return false;
        }
        if (!Objects.equals(url, info.url)) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // Combines the field hashes as location * 31 + url, which is consistent with equals; it
        // dereferences both fields, so both must be non-null.
        return location.hashCode() * 31 + url.hashCode();
    }

    @Override
    public String toString() {
        return "Detail(location=" + location + ", url=" + url + ")";
    }

    public static final class Companion {
        private Companion() {}

        public final DetailInfo getEmpty() {
            return EMPTY;
        }
    }
}
