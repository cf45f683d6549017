/*
 * Each value names one starting camera place and carries no data of its own.
 */
package com.norvator.ikatastr.feature.map.layers;

/**
 * Where the camera starts: the last saved place, or the whole Czech Republic.
 */
public enum Country {
    Last,
    CzechRepublic
}
