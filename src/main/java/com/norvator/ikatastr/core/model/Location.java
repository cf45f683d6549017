/*
 * Wraps a Google Maps LatLng as a value type, so equality, hash code and text all come from the
 * LatLng alone. A shared default location is built once when the class loads and is reached
 * through getDefault or the Companion.
 */
package com.norvator.ikatastr.core.model;

import com.google.android.gms.maps.model.LatLng;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class Location {
   public static final Location.Companion Companion = new Location.Companion(null);
   private static final Location defaultLocation;
   private final LatLng latLng;

   static {
      // Latitude 49.8, longitude 15.4. MapLocation's default reuses this same instance.
      defaultLocation = new Location(new LatLng(49.8D, 15.4D));
   }

   public Location(LatLng latLng) {
      Intrinsics.checkNotNullParameter(latLng, "latLng");
      this.latLng = latLng;
   }

   public static final Location getDefault() {
      return defaultLocation;
   }

   public final LatLng getLatLng() {
      return this.latLng;
   }

   public boolean equals(Object other) {
      if (this == other) {
         return true;
      } else if (!(other instanceof Location)) {
         return false;
      } else {
         // Intrinsics.areEqual falls back to LatLng.equals, so two locations match when their
         // coordinates are equal.
         if (!Intrinsics.areEqual(this.latLng, ((Location)other).latLng)) {
            return false;
         } else {
            return true;
         }
      }
   }

   public int hashCode() {
      return this.latLng.hashCode();
   }

   public String toString() {
      StringBuilder builder = new StringBuilder();
      builder.append("Location(latLng=");
      builder.append(this.latLng);
      builder.append(')');
      return builder.toString();
   }

   public static final class Companion {
      private Companion() {
      }

      public Companion(DefaultConstructorMarker marker) {
         this();
      }

      public final Location getDefault() {
         return Location.getDefault();
      }
   }
}
