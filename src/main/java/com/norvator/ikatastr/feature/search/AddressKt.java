/*
 * Formats an Android Address as up to two lines of display text.
 */
package com.norvator.ikatastr.feature.search;

import android.location.Address;
import android.text.TextUtils;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;

public final class AddressKt {
   // Joins the first two address lines, skipping missing ones, with the system line separator.
   public static final String formatAddress(Address address) {
      Intrinsics.checkNotNullParameter(address, "<this>");
      // getAddressLine returns null for an index with no line, so a one-line address puts one null
      // here, which the loop drops.
      Iterable<String> lines = CollectionsKt.listOf(new String[]{address.getAddressLine(0), address.getAddressLine(1)});
      Collection<String> addressFragments = new ArrayList<>();
      Iterator<String> iterator = lines.iterator();

      String line;
      while(iterator.hasNext()) {
         line = iterator.next();
         if (line != null) {
            addressFragments.add(line);
         }
      }

      String text = System.getProperty("line.separator");
      Intrinsics.checkNotNull(text);
      // Example: the lines "12 Main St" and null give just "12 Main St". Two lines are joined by
      // the platform separator, such as a newline, and with no lines the text is empty.
      text = TextUtils.join(text, addressFragments);
      Intrinsics.checkNotNullExpressionValue(text, "join(\n        System.getProperty(\"line.separator\")!!,\n        addressFragments\n    )");
      return text;
   }
}
