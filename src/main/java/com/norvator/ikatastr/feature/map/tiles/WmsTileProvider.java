/*
 * Turns a map tile's x, y and zoom into a GetMap URL: it computes the tile's Web Mercator bounding
 * box, picks an image size from the current quality and formats both into the fixed request
 * template. setLayerQuality may be called after construction, and later tile requests then use the
 * new size.
 */
package com.norvator.ikatastr.feature.map.tiles;

import com.google.android.gms.maps.model.UrlTileProvider;
import com.norvator.ikatastr.feature.map.layers.LayerQuality;

import java.net.MalformedURLException;
import java.net.URL;
import java.util.Locale;

/**
 * Names the GetMap request of the cadastral WMS for each map tile, in Web Mercator.
 */
public final class WmsTileProvider extends UrlTileProvider {
    private static final String WMS_URL = "https://services.cuzk.cz/wms/wms.asp?SERVICE=WMS&VERSION=1.3.0"
            + "&REQUEST=GetMap&LAYERS=%s&STYLES=&CRS=EPSG:3857&BBOX=%f,%f,%f,%f&WIDTH=%d&HEIGHT=%d"
            + "&FORMAT=image/png&TRANSPARENT=true";
    // Half the circumference of the Web Mercator world, in metres.
    private static final double ORIGIN_SHIFT = 20037508.342789244D;

    private final LayerDefinition layer;
    private LayerQuality layerQuality = LayerQuality.Medium;

    public WmsTileProvider(LayerDefinition layer) {
        // Tiles stay 256 by 256 on the map, whatever image size the request asks for.
        super(256, 256);
        this.layer = layer;
    }

    public final void setLayerQuality(LayerQuality layerQuality) {
        this.layerQuality = layerQuality;
    }

    @Override
    public URL getTileUrl(int x, int y, int zoom) {
        // At zoom 2 the world splits into 4 tiles per side, each 10018754.171395 m wide; tile x 1,
        // y 1 then spans BBOX -10018754.171395,0,0,10018754.171395, as MapActivityTest expects.
        double tileSize = 2 * ORIGIN_SHIFT / (1 << zoom);
        double minX = -ORIGIN_SHIFT + x * tileSize;
        double maxY = ORIGIN_SHIFT - y * tileSize;
        int pixels = imageSize(layerQuality);
        // Locale.US keeps a decimal point in %f even under locales that use a comma.
        String url = String.format(Locale.US, WMS_URL, layer.getWmsLayer(),
                minX, maxY - tileSize, minX + tileSize, maxY, pixels, pixels);
        try {
            return new URL(url);
        } catch (MalformedURLException e) {
            throw new IllegalStateException(e);
        }
    }

    private static int imageSize(LayerQuality quality) {
        switch (quality) {
            case Low:
                return 256;
            case High:
                return 1024;
            default:
                return 512;
        }
    }
}
