/*
 * Shares a map location or any URL through the system share sheet. shareLocation turns the
 * location into a URL through UrlBuilder and hands it to shareUrl, which wraps the text in a
 * plain-text ACTION_SEND intent inside a chooser.
 */
package com.norvator.ikatastr.common.share;

import android.content.Context;
import android.content.Intent;

import com.norvator.ikatastr.core.model.MapLocation;
import com.norvator.ikatastr.common.url.UrlBuilder;

import kotlin.jvm.internal.Intrinsics;

public final class ShareHelper {
   private final Intent createShareIntent(String text) {
      Intent intent = new Intent(Intent.ACTION_SEND);
      intent.setType("text/plain");
      intent.putExtra(Intent.EXTRA_TEXT, text);
      // The subject is fixed text, which targets such as mail apps show; the URL itself is the
      // message body.
      intent.putExtra(Intent.EXTRA_SUBJECT, "iKatastr");
      return intent;
   }

   public final void shareLocation(Context context, MapLocation location) {
      Intrinsics.checkNotNullParameter(context, "context");
      Intrinsics.checkNotNullParameter(location, "location");
      this.shareUrl(context, UrlBuilder.INSTANCE.urlForMapLocation(location));
   }

   public final void shareUrl(Context context, String url) {
      Intrinsics.checkNotNullParameter(context, "context");
      Intrinsics.checkNotNullParameter(url, "url");
      context.startActivity(Intent.createChooser(createShareIntent(url), "Sending mail.."));
   }
}
