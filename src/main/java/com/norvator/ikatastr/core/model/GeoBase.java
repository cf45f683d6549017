/*
 * Empty base class with no state and only a no-argument constructor.
 */
package com.norvator.ikatastr.core.model;

public class GeoBase {
   public GeoBase() {
   }
}
