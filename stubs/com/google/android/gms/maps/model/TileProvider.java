// Stand-in for the Google Maps SDK, which needs Google Play services and its map renderer (see README):
// it keeps the state the app sets and draws nothing.
package com.google.android.gms.maps.model;

/** The source of an overlay's tiles; no tile is fetched here. */
public interface TileProvider {
}
