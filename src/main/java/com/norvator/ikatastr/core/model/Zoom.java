/*
 * Immutable float zoom level with value equality and a shared default of 17.
 */
package com.norvator.ikatastr.core.model;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class Zoom {
   public static final Zoom.Companion Companion = new Zoom.Companion(null);
   private static final Zoom defaultZoom;
   private final float zoom;

   static {
      // Returned by Zoom.getDefault. MapLocation's default uses 7 instead.
      defaultZoom = new Zoom(17.0F);
   }

   public Zoom(float zoom) {
      this.zoom = zoom;
   }

   public static final Zoom getDefault() {
      return defaultZoom;
   }

   public final float getZoom() {
      return this.zoom;
   }

   public boolean equals(Object other) {
      if (this == other) {
         return true;
      } else if (!(other instanceof Zoom)) {
         return false;
      } else {
         // Float.compare treats NaN as equal to NaN and 0.0 as different from -0.0, unlike ==.
         if (Float.compare(this.zoom, ((Zoom)other).zoom) != 0) {
            return false;
         } else {
            return true;
         }
      }
   }

   public int hashCode() {
      // floatToIntBits follows the same rule: every NaN shares one hash, while 0.0 and -0.0 hash
      // apart, which keeps hashCode consistent with equals.
      return Float.floatToIntBits(this.zoom);
   }

   public String toString() {
      StringBuilder builder = new StringBuilder();
      builder.append("Zoom(value=");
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

      public final Zoom getDefault() {
         return Zoom.getDefault();
      }
   }
}
