/*
 * Reads and writes the user's map layer choice and tile quality through AppPreferences. When no
 * layers are stored, it falls back to a fixed set of three default layers. getLayerConfig combines
 * the active layers with the stored quality into a LayerSettings, which MapManager uses to decide
 * what to draw.
 */
package com.norvator.ikatastr.feature.map;

import android.content.Context;

import com.norvator.ikatastr.common.prefs.AppPreferences;
import com.norvator.ikatastr.feature.map.layers.LayerQuality;
import com.norvator.ikatastr.feature.map.layers.LayerSettings;
import com.norvator.ikatastr.feature.map.tiles.MapLayer;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public final class MapLayerStore {
    private final AppPreferences prefs;
    /**
     * Used whenever the stored set is empty, so clearing every layer in the settings brings these
     * three back.
     */
    private final HashSet<MapLayer> defaultLayers;

    public MapLayerStore(Context context) {
        this.prefs = new AppPreferences(context);
        this.defaultLayers = new HashSet<>(Arrays.asList(
                MapLayer.KatastrMaps,
                MapLayer.KatastrOverview,
                MapLayer.KatastrBurdens));
    }

    private Set<MapLayer> getActiveLayers() {
        Set<MapLayer> layers = this.prefs.getLayers();

        if (!layers.isEmpty())
        {
            return layers;
        }

        return this.defaultLayers;
    }

    public final LayerSettings getLayerConfig() {
        // Copied into a new list so callers such as MapManager can reverse it in place; the order
        // is the set's iteration order, not one the user chose.
        List<MapLayer> layerOrder = new ArrayList<>(getActiveLayers());
        return new LayerSettings(this.prefs.getLayerQuality(), layerOrder);
    }

    public final void setLayers(Set<? extends MapLayer> layers) {
        this.prefs.setLayers(layers);
    }

    public final void setQuality(LayerQuality layerQuality) {
        this.prefs.setLayerQuality(layerQuality);
    }
}
