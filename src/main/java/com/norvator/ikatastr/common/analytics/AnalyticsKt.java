package com.norvator.ikatastr.common.analytics;

import android.os.Bundle;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.norvator.ikatastr.feature.map.layers.LayerQuality;
import com.norvator.ikatastr.feature.map.tiles.MapLayer;

import kotlin.jvm.internal.Intrinsics;

public final class AnalyticsKt {
   public static final void logScreenSelection(FirebaseAnalytics analytics, String screenName) {
      Intrinsics.checkNotNullParameter(analytics, "<this>");
      Intrinsics.checkNotNullParameter(screenName, "screenName");
      Bundle bundle = new Bundle();
      // The item_name value marks which selection this is. The screen name itself is sent under
      // the quantity key.
      bundle.putString("item_name", "screenName");
      bundle.putString("quantity", screenName);
      analytics.logEvent("select_content", bundle);
   }

   public static final void logLayerQualitySelection(FirebaseAnalytics analytics, LayerQuality layerQuality) {
      Intrinsics.checkNotNullParameter(analytics, "<this>");
      Intrinsics.checkNotNullParameter(layerQuality, "layerQuality");
      Bundle bundle = new Bundle();
      // Layer quality and map layer share the item_name "settings". Only the key holding the value
      // differs: quantity here, content_type below.
      bundle.putString("item_name", "settings");
      bundle.putString("quantity", layerQuality.toString());
      analytics.logEvent("select_content", bundle);
   }

   public static final void logMapLayerSelection(FirebaseAnalytics analytics, MapLayer mapLayer) {
      Intrinsics.checkNotNullParameter(analytics, "<this>");
      Intrinsics.checkNotNullParameter(mapLayer, "mapLayer");
      Bundle bundle = new Bundle();
      bundle.putString("item_name", "settings");
      bundle.putString("content_type", mapLayer.toString());
      analytics.logEvent("select_content", bundle);
   }
}
