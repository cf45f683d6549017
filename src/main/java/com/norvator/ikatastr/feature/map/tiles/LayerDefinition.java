/*
 * Ties one MapLayer to its display name and to the layer name sent to the WMS; all three values
 * are fixed at construction.
 */
package com.norvator.ikatastr.feature.map.tiles;

/**
 * One entry of the layer list: toString gives the name the settings list shows.
 */
public final class LayerDefinition {
    private final MapLayer mapLayer;
    /**
     * A localized label, which LayerCatalog reads from string resources.
     */
    private final String name;
    private final String wmsLayer;

    public LayerDefinition(MapLayer mapLayer, String name, String wmsLayer) {
        this.mapLayer = mapLayer;
        this.name = name;
        this.wmsLayer = wmsLayer;
    }

    public final MapLayer getMapLayer() {
        return mapLayer;
    }

    /**
     * The layer name that the WMS GetMap request asks for.
     */
    public final String getWmsLayer() {
        return wmsLayer;
    }

    @Override
    public String toString() {
        return name;
    }
}
