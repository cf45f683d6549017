/*
 * Lists the four selectable layers, each with a transparent flag that is true only for the two
 * cadastral maps.
 */
package com.norvator.ikatastr.feature.map.tiles;

/**
 * The layers of the cadastral WMS. The two cadastral maps are drawn over the base map, so at most
 * one of them is shown.
 */
public enum MapLayer {
    KatastrMaps(true),
    KatastrMapsInverted(true),
    KatastrOverview(false),
    KatastrBurdens(false);

    private final boolean transparent;

    MapLayer(boolean transparent) {
        this.transparent = transparent;
    }

    public final boolean isTransparent() {
        return transparent;
    }
}
