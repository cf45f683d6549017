/*
 * Logs three kinds of user choice to Firebase Analytics. Each is a SELECT_CONTENT event whose
 * bundle carries an ITEM_NAME label and one value. Each function checks for a null receiver or
 * argument before it builds the bundle.
 */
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
      // ITEM_NAME is the fixed text "screenName", and the chosen screen's name goes under the
      // QUANTITY key.
      bundle.putString(FirebaseAnalytics.Param.ITEM_NAME, "screenName");
      bundle.putString(FirebaseAnalytics.Param.QUANTITY, screenName);
      analytics.logEvent(FirebaseAnalytics.Event.SELECT_CONTENT, bundle);
   }

   public static final void logLayerQualitySelection(FirebaseAnalytics analytics, LayerQuality layerQuality) {
      Intrinsics.checkNotNullParameter(analytics, "<this>");
      Intrinsics.checkNotNullParameter(layerQuality, "layerQuality");
      Bundle bundle = new Bundle();
      // Uses the same "settings" label as map layer events. Quality choices are told apart because
      // their toString() goes under QUANTITY, while layer choices use CONTENT_TYPE.
      bundle.putString(FirebaseAnalytics.Param.ITEM_NAME, "settings");
      bundle.putString(FirebaseAnalytics.Param.QUANTITY, layerQuality.toString());
      analytics.logEvent(FirebaseAnalytics.Event.SELECT_CONTENT, bundle);
   }

   public static final void logMapLayerSelection(FirebaseAnalytics analytics, MapLayer mapLayer) {
      Intrinsics.checkNotNullParameter(analytics, "<this>");
      Intrinsics.checkNotNullParameter(mapLayer, "mapLayer");
      Bundle bundle = new Bundle();
      bundle.putString(FirebaseAnalytics.Param.ITEM_NAME, "settings");
      bundle.putString(FirebaseAnalytics.Param.CONTENT_TYPE, mapLayer.toString());
      analytics.logEvent(FirebaseAnalytics.Event.SELECT_CONTENT, bundle);
   }
}
