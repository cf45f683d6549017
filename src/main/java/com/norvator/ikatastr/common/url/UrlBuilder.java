/*
 * Builds links from map positions without keeping any state, reached through the singleton
 * INSTANCE. urlForLocation converts a latitude and longitude through CoordinateConverter and puts
 * the rounded x and y into a detail query. urlForMapLocation writes the raw degrees and the zoom
 * into a map link fragment.
 */
package com.norvator.ikatastr.common.url;

import com.norvator.ikatastr.core.model.ConvertedCoordinate;
import com.norvator.ikatastr.core.model.CoordinateConverter;
import com.norvator.ikatastr.core.model.GeoPoint;
import com.norvator.ikatastr.core.model.Location;
import com.norvator.ikatastr.core.model.MapLocation;

public final class UrlBuilder {
    public static final UrlBuilder INSTANCE = new UrlBuilder();

    private UrlBuilder() {}

    public final String urlForLocation(Location location) {
        double latitude = location.getLatLng().latitude;
        double longitude = location.getLatLng().longitude;
        GeoPoint point = new GeoPoint(latitude, longitude);
        ConvertedCoordinate coordinate = CoordinateConverter.INSTANCE.convert(point);
        return buildUrl(coordinate);
    }

    public final String urlForMapLocation(MapLocation mapLocation) {
        // %f always prints six decimals, so latitude 50.0875 becomes 50.087500, or 50,087500 under
        // a decimal-comma default locale; the replacements below correct that.
        String lat = String.format("%f", mapLocation.getLocation().getLatLng().latitude);
        String lon = String.format("%f", mapLocation.getLocation().getLatLng().longitude);
        String zoom = String.format("%f", mapLocation.getZoom().getZoom());

        // The default locale may format numbers with a decimal comma
        lat = lat.replace(',', '.');
        lon = lon.replace(',', '.');
        zoom = zoom.replace(',', '.');

        return String.format("https://ikatastr.cz/#zoom=%s&lat=%s&lon=%s&layers=00B0FFFFTFFT&set=0", zoom, lat, lon);
    }

    private String buildUrl(ConvertedCoordinate coordinate) {
        // The %d placeholders need whole numbers, and Math.round rounds half up, so 742345.5
        // becomes 742346.
        long x = roundToLong(coordinate.getX());
        long y = roundToLong(coordinate.getY());
        return String.format("https://nahlizenidokn.cuzk.cz/MapaIdentifikace.aspx?l=KN&x=%d&y=%d", x, y);
    }

    // NaN cannot be rounded to a whole number
    private static long roundToLong(double value) {
        // Math.round(NaN) would quietly return 0 and produce a link to the origin, so NaN is
        // rejected with an exception instead.
        if (Double.isNaN(value)) {
            throw new IllegalArgumentException("Cannot round NaN value.");
        }
        return Math.round(value);
    }
}
