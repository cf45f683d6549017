/*
 * Converts a WGS84 latitude, longitude and height into plane coordinates in three stages. It turns
 * geodetic values into geocentric X, Y and Z, applies a seven-parameter datum shift to the Bessel
 * ellipsoid, then projects the Bessel latitude and longitude onto a plane. The singleton holds no
 * state.
 */
package com.norvator.ikatastr.core.model;

import kotlin.jvm.internal.Intrinsics;

public final class CoordinateConverter {
   public static final CoordinateConverter INSTANCE = new CoordinateConverter();

   private CoordinateConverter() {
   }

   // Transforms a WGS84 point to the Bessel ellipsoid (Helmert transformation) and projects it onto the plane.
   public final ConvertedCoordinate convert(GeoPoint wgs84) {
      Intrinsics.checkNotNullParameter(wgs84, "wgs84");
      double height = wgs84.getHeight();
      double latitude = wgs84.getLatitude();
      double longitude = wgs84.getLongitude();
      // Degrees to radians: a latitude of 45° gives a latRad of about 0.7854.
      double latRad = latitude * 0.017453292519943295D;
      double lonRad = longitude * 0.017453292519943295D;

      // WGS84 geodetic to geocentric coordinates
      double wgsAxisRatioSquared = Math.pow(1.0D - 1.0D / 298.257223563D, 2.0D);
      double wgsEccSquared = 1.0D - wgsAxisRatioSquared;
      double sinLatTerm = Math.pow(Math.sin(latRad), 2.0D) * wgsEccSquared;
      double wgsRadius = 6.378137E06D / Math.sqrt(1.0D - sinLatTerm);
      double radiusWithHeight = wgsRadius + height;
      double x = Math.cos(latRad) * radiusWithHeight * Math.cos(lonRad);
      double y = radiusWithHeight * Math.cos(latRad) * Math.sin(lonRad);
      double z = ((1.0D - wgsEccSquared) * wgsRadius + height) * Math.sin(latRad);

      // Helmert transformation to the Bessel datum
      double scale = -3.543E-06D + 1.0D;
      // Each rotation enters as a small linear term times the other two axes; the common scale is
      // applied next, and the fixed offset is added last.
      double besselX = (x + 2.55065325768538E-05D * y - z * 7.692829566373672E-06D) * scale + -570.69D;
      double besselY = (-2.55065325768538E-05D * x + y + z * 2.423200589058494E-05D) * scale + -85.69D;
      double besselZ = scale * (x * 7.692829566373672E-06D - y * 2.423200589058494E-05D + z) + -462.84D;

      // Geocentric to geodetic coordinates on the Bessel ellipsoid
      double majorToMinor = 299.152812853D / (299.152812853D - 1.0D);
      double p = Math.sqrt(Math.pow(besselX, 2.0D) + Math.pow(besselY, 2.0D));
      double besselAxisRatioSquared = Math.pow(1.0D - 1.0D / 299.152812853D, 2.0D);
      double besselEccSquared = 1.0D - besselAxisRatioSquared;
      // theta is an approximate parametric latitude. besselLat corrects it once, using cubed sine
      // and cosine terms, with no iteration.
      double theta = Math.atan(besselZ * majorToMinor / p);
      double sinTheta = Math.sin(theta);
      double cosTheta = Math.cos(theta);
      double besselLat = Math.atan((besselZ + majorToMinor * besselEccSquared * 6.37739715508E06D * (sinTheta * sinTheta * sinTheta))
            / (p - besselEccSquared * 6.37739715508E06D * (cosTheta * cosTheta * cosTheta)));
      // Doubling atan(Y / (p + X)) gives the full-circle angle of (X, Y), so longitudes beyond
      // ±90° keep the right value, which atan(Y / X) alone would fold back.
      double halfLon = Math.atan(besselY / (p + besselX));
      double besselLon = 2.0D * halfLon;

      // Projection onto the plane
      double sinLat = Math.sin(besselLat);
      double eSinLat = sinLat * 0.081696831215303D;
      double onePlusSinSquared = Math.pow(1.0D + sinLat, 2.0D);
      double sinLatSquared = Math.pow(sinLat, 2.0D);
      // (1 + s)² / (1 − s²) reduces to (1 + s) / (1 − s). The inner exp(log(..)·k) raises the
      // eccentricity factor to a power, and the whole product is raised and scaled to give a
      // sphere term t.
      double sphereTerm = Math.exp(Math.log(onePlusSinSquared / (1.0D - sinLatSquared)
            * Math.exp(Math.log((1.0D - eSinLat) / (eSinLat + 1.0D)) * 0.081696831215303D)) * 1.000597498371542D)
            * 1.00685001861538D;
      // (t − 1) / (t + 1) turns that term back into the sine of the latitude on the sphere.
      double sphereSinLat = (sphereTerm - 1.0D) / (sphereTerm + 1.0D);
      double sphereCosLat = Math.sqrt(1.0D - sphereSinLat * sphereSinLat);
      double sphereLon = besselLon * 1.000597498371542D;
      double sinSphereLon = Math.sin(sphereLon);
      double cosSphereLon = Math.cos(sphereLon);
      double sinObliqueLat = sphereSinLat * 0.863499969506341D
            + 0.504348889819882D * sphereCosLat * (cosSphereLon * 0.907424504992097D + sinSphereLon * 0.420215144586493D);
      double cosObliqueLat = Math.sqrt(1.0D - sinObliqueLat * sinObliqueLat);
      double sinObliqueLon = (cosSphereLon * 0.420215144586493D - sinSphereLon * 0.907424504992097D) * sphereCosLat / cosObliqueLat;
      // atan(s / √(1 − s²)) equals arcsin(s), which is then scaled into the plane angle.
      double angle = Math.atan(sinObliqueLon / Math.sqrt(1.0D - sinObliqueLon * sinObliqueLon)) * 0.97992470462083D;
      // (1 + sin U) / cos U equals tan(45° + U/2). Raising it to a negative power and scaling
      // gives the radius, which shrinks as U grows.
      double radius = Math.exp(-0.97992470462083D * Math.log((1.0D + sinObliqueLat) / cosObliqueLat)) * 1.231023012797036E07D;
      double planeY = Math.sin(angle) * radius;
      double planeX = radius * Math.cos(angle);
      return new ConvertedCoordinate(-planeY, -planeX);
   }
}
