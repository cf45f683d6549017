/*
 * Chooses how many pixels WmsTileProvider requests per tile side: 256, 512 or 1024.
 */
package com.norvator.ikatastr.feature.map.layers;

public enum LayerQuality {
    Low,
    Medium,
    High
}
