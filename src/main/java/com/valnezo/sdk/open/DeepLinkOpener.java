package com.valnezo.sdk.open;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;

import com.valnezo.sdk.Analytics;

public class DeepLinkOpener {

  /**
   * The url is a deep link, optionally followed by "dtappurldt" and a market link
   * that is opened when the deep link cannot be handled.
   */
  public static void openDeepLink(Activity context, String url, String source, String uuid) {
    if (url == null) {
      return;
    }

    String[] splits = url.split("dtappurldt");
    String deepLink = null;
    String marketLink = null;
    if (splits.length > 0) {
      if (splits.length == 1) {
        deepLink = splits[0];
      } else {
        deepLink = splits[0];
        marketLink = splits[1];
      }
    }

    // The market link is tried only when no activity handles the deep link. Other failures are
    // printed and never logged as an analytics event.
    try {
      // 1. first open deeplink
      context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(deepLink)));
      Analytics.logEvent(source, "open_suc", "openapp", null, uuid);
    } catch (ActivityNotFoundException e) {
      e.printStackTrace();
      try {
        // 2. if fail, then open the market link
        context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(marketLink)));
        Analytics.logEvent(source, "open_suc", "openapp_market", null, uuid);
      } catch (Exception e1) {
        e1.printStackTrace();
        Analytics.logEvent(source, "open_fail", "openapp", null, uuid);
      }
    } catch (Exception e) {
      e.printStackTrace();
    }
  }
}
