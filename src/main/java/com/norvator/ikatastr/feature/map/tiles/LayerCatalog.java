/*
 * Builds the four layer definitions once, each with a name read from string resources and the WMS
 * layer name it requests, and answers lookups by MapLayer.
 */
package com.norvator.ikatastr.feature.map.tiles;

import android.content.Context;

import com.norvator.ikatastr.R;

import java.util.Arrays;
import java.util.List;

/**
 * Every layer the map offers, in the order the settings list shows them.
 */
public final class LayerCatalog {
    private final List<LayerDefinition> layers;

    public LayerCatalog(Context context) {
        // Arrays.asList gives a fixed-size list, so entries cannot be added or removed; the order
        // matters because LayersFragmentTest addresses rows 0 to 3 in exactly this order.
        layers = Arrays.asList(
                new LayerDefinition(MapLayer.KatastrMaps, context.getString(R.string.layer_katastr_maps), "KN"),
                new LayerDefinition(MapLayer.KatastrMapsInverted, context.getString(R.string.layer_katastr_maps_inverted), "KN_I"),
                new LayerDefinition(MapLayer.KatastrOverview, context.getString(R.string.layer_katastr_overview), "prehledka_kat_uz"),
                new LayerDefinition(MapLayer.KatastrBurdens, context.getString(R.string.layer_katastr_burdens), "vecna_bremena"));
    }

    public final List<LayerDefinition> getAllLayers() {
        return layers;
    }

    public final LayerDefinition findLayer(MapLayer mapLayer) {
        for (LayerDefinition layer : layers) {
            if (layer.getMapLayer() == mapLayer) {
                return layer;
            }
        }
        // Every MapLayer constant has an entry, so null comes back only for a null argument.
        return null;
    }
}
