/*
 * Names each stored setting together with its key string; AppPreferences passes these constants to
 * LocationPrefs on every read and write.
 */
package com.norvator.ikatastr.common.prefs;

/**
 * The keys that AppPreferences stores its values under.
 */
public enum PrefsKey {
    Layers("layers"),
    LayerQuality("layerQuality"),
    LastLatitude("lastLatitude"),
    LastLongitude("lastLongitude"),
    LastZoom("lastZoom");

    private final String key;

    PrefsKey(String key) {
        this.key = key;
    }

    public final String getKey() {
        return key;
    }
}
