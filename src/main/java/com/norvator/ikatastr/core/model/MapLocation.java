/*
 * Pairs a Location with a Zoom as an immutable map position, for example the one ShareHelper turns
 * into a share URL. Both parts must be non-null, and equality, hashing and text all use both.
 */
package com.norvator.ikatastr.core.model;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class MapLocation {
   public static final MapLocation.Companion Companion = new MapLocation.Companion(null);
   private static final MapLocation defaultMapLocation;
   private final Location location;
   private final Zoom zoom;

   static {
      // The default zoom here is 7, not Zoom's own default of 17. Reading Location.Companion first
      // loads Location, so its default already exists when this line runs.
      defaultMapLocation = new MapLocation(Location.Companion.getDefault(), new Zoom(7.0F));
   }

   public MapLocation(Location location, Zoom zoom) {
      Intrinsics.checkNotNullParameter(location, "location");
      Intrinsics.checkNotNullParameter(zoom, "zoom");
      this.location = location;
      this.zoom = zoom;
   }

   public static final MapLocation getDefault() {
      return defaultMapLocation;
   }

   public final Location getLocation() {
      return this.location;
   }

   public final Zoom getZoom() {
      return this.zoom;
   }

   public boolean equals(Object other) {
      if (this == other) {
         return true;
      } else if (!(other instanceof MapLocation)) {
         return false;
      } else {
         MapLocation that = (MapLocation)other;
         if (!Intrinsics.areEqual(this.location, that.location)) {
            return false;
         } else if (!Intrinsics.areEqual(this.zoom, that.zoom)) {
            return false;
         } else {
            return true;
         }
      }
   }

   public int hashCode() {
      // Combines both hashes with the multiplier 31, which stays consistent with equals because
      // equals compares both fields.
      return this.location.hashCode() * 31 + this.zoom.hashCode();
   }

   public String toString() {
      StringBuilder builder = new StringBuilder();
      builder.append("MapLocation(location=");
      builder.append(this.location);
      builder.append(", zoom=");
      builder.append(this.zoom);
      builder.append(')');
      return builder.toString();
   }

   public static final class Companion {
      private Companion() {
      }

      public Companion(DefaultConstructorMarker marker) {
         this();
      }

      public final MapLocation getDefault() {
         // Returns the same static instance on every call, so callers share one default.
         return MapLocation.getDefault();
      }
   }
}
