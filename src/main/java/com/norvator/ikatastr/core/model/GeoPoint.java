/*
 * Holds a latitude and longitude in degrees, as CoordinateConverter reads them. The only
 * constructor fixes the height at 200.
 */
package com.norvator.ikatastr.core.model;

public final class GeoPoint {
   private double height;
   private double latitude;
   private double longitude;

   public GeoPoint(double latitude, double longitude) {
      this.latitude = latitude;
      this.longitude = longitude;
      this.height = 200.0D;
   }

   public final double getHeight() {
      return this.height;
   }

   public final double getLatitude() {
      return this.latitude;
   }

   public final double getLongitude() {
      return this.longitude;
   }
}
