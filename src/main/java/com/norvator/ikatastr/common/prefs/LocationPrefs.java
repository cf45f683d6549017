/*
 * Reads and writes floats, strings and string sets in one app-private SharedPreferences file,
 * keyed by PrefsKey. The constructor opens the file once, and every accessor uses key.getKey() as
 * the stored name. Writes go through apply(), which updates the in-memory values at once and saves
 * to disk in the background, so a later read through this object sees the new value.
 */
package com.norvator.ikatastr.common.prefs;

import android.content.Context;
import android.content.SharedPreferences;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import java.util.Set;

public class LocationPrefs {
   public static final LocationPrefs.Companion Companion = new LocationPrefs.Companion(null);
   private final SharedPreferences preferences;

   public LocationPrefs(Context context) {
      Intrinsics.checkNotNullParameter(context, "context");
      // MODE_PRIVATE keeps the file private to the app. Renaming the file would leave earlier stored
      // values unread.
      SharedPreferences sharedPreferences = context.getSharedPreferences("MyPrefsLocationFileV3", Context.MODE_PRIVATE);
      Intrinsics.checkNotNullExpressionValue(sharedPreferences, "context.getSharedPreferences(PREFS_FILE_NAME, 0)");
      this.preferences = sharedPreferences;
   }

   public final float getFloat(PrefsKey key) {
      Intrinsics.checkNotNullParameter(key, "key");
      // Returns 0.0 both when the key is absent and when a NumberFormatException is caught, so a
      // caller cannot tell a stored zero from a missing value.
      float value = 0.0F;

      try {
         value = this.preferences.getFloat(key.getKey(), 0.0F);
      } catch (NumberFormatException exception) {
         exception.printStackTrace();
      }

      return value;
   }

   public final Set<String> getStringSet(PrefsKey key) {
      Intrinsics.checkNotNullParameter(key, "key");
      // The result is null when the key is absent or a NumberFormatException is raised, so callers
      // must handle null.
      Set<String> value = null;

      try {
         value = this.preferences.getStringSet(key.getKey(), null);
      } catch (NumberFormatException exception) {
         exception.printStackTrace();
         return null;
      }

      return value;
   }

   public final String getString(PrefsKey key) {
      Intrinsics.checkNotNullParameter(key, "key");
      // Starts as null so that it also serves as the lookup default: an absent key yields null.
      String value = null;

      try {
         value = this.preferences.getString(key.getKey(), value);
      } catch (NumberFormatException exception) {
         exception.printStackTrace();
      }

      return value;
   }

   public final void putFloat(PrefsKey key, float value) {
      Intrinsics.checkNotNullParameter(key, "key");
      SharedPreferences.Editor editor = this.preferences.edit();
      editor.putFloat(key.getKey(), value);
      editor.apply();
   }

   public final void putStringSet(PrefsKey key, Set<String> value) {
      Intrinsics.checkNotNullParameter(key, "key");
      Intrinsics.checkNotNullParameter(value, "value");
      SharedPreferences.Editor editor = this.preferences.edit();
      editor.putStringSet(key.getKey(), value);
      editor.apply();
   }

   public final void putString(PrefsKey key, String value) {
      Intrinsics.checkNotNullParameter(key, "key");
      // A null value is rejected before the editor is opened.
      Intrinsics.checkNotNullParameter(value, "value");
      SharedPreferences.Editor editor = this.preferences.edit();
      editor.putString(key.getKey(), value);
      editor.apply();
   }

   public static final class Companion {
      private Companion() {
      }

      public Companion(DefaultConstructorMarker marker) {
         this();
      }
   }
}
