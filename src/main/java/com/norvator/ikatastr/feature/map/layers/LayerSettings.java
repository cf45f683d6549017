/*
 * Pairs a tile quality with a list of enabled layers. The list is kept as passed, with no copy, so
 * later changes the caller makes to it show through getEnabledLayers.
 */
package com.norvator.ikatastr.feature.map.layers;

import com.norvator.ikatastr.feature.map.tiles.MapLayer;

import java.util.List;

public final class LayerSettings {
    private final LayerQuality layerQuality;
    private final List<MapLayer> enabledLayers;

    public LayerSettings(LayerQuality layerQuality, List<MapLayer> enabledLayers) {
        this.layerQuality = layerQuality;
        this.enabledLayers = enabledLayers;
    }

    public final LayerQuality getLayerQuality() {
        return layerQuality;
    }

    public final List<MapLayer> getEnabledLayers() {
        return enabledLayers;
    }
}
