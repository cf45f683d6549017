// Stand-in for the Google Maps SDK, which needs Google Play services and its map renderer (see README):
// it keeps the state the app sets and draws nothing.
package com.google.android.gms.maps.model;

import java.net.URL;

/** A tile provider that names the URL of each tile, for tiles of width by height pixels. */
public abstract class UrlTileProvider implements TileProvider {
    public UrlTileProvider(int width, int height) {
        // The tile size matters only to the renderer, which is not here.
    }

    /**
     * The real map calls this per tile; nothing here does.
     */
    public abstract URL getTileUrl(int x, int y, int zoom);
}
