package com.pritedor.time.tracker.data;

import kotlin.jvm.internal.Intrinsics;

import java.util.Date;
import java.util.concurrent.TimeUnit;

/**
 * A Kotlin extension method to {@link User}.
 */
public final class UserKt {
  public static final int daysBeforeAds = 4;
  public static final int secondsBeforeNewInterstitial = 240;

  /**
   * Indicates if
   * ads can be displayed to this user.
   */
  public static final boolean shouldDisplayAds(User user) {
    Intrinsics.checkNotNullParameter(user, "<this>");
    long delta = new Date().getTime() - user.getCreatedAt().getTime();
    // convert truncates, so 4 days 23 hours counts as 4 and ads only start after 5 full days.
    return TimeUnit.DAYS.convert(delta, TimeUnit.MILLISECONDS) > daysBeforeAds;
  }

  /**
   * Indicates if
   * a new interstitial ad can be displayed.
   */
  public static final boolean shouldDisplayInterstitial(User user) {
    Intrinsics.checkNotNullParameter(user, "<this>");
    if (shouldDisplayAds(user)) {
      // With no interstitial shown yet, time is measured from epoch 0, so the gap always exceeds
      // the limit.
      long delta = new Date().getTime() - (user.getLastDisplayedInterstitial() == null ? 0L : user.getLastDisplayedInterstitial().getTime());
      // Truncated to whole seconds, so at least 241 seconds must have passed.
      return TimeUnit.SECONDS.convert(delta, TimeUnit.MILLISECONDS) > secondsBeforeNewInterstitial;
    }
    return false;
  }

  /**
   * Indicates
   * if the user should see a flow requesting them to rate and review this app.
   */
  public static final boolean shouldDisplayReviewFlow(User user) {
    Intrinsics.checkNotNullParameter(user, "<this>");
    if (user.getLastAppReviewFlowShown() == null) {
      long delta = Math.abs(System.currentTimeMillis() - user.getCreatedAt().getTime());
      // Needs one full day since creation. abs makes a creation time in the future count the same
      // way.
      return TimeUnit.DAYS.convert(delta, TimeUnit.MILLISECONDS) > 0;
    } else {
      long delta2 = Math.abs(System.currentTimeMillis() - user.getLastAppReviewFlowShown().getTime());
      // Shown again only after at least 11 full days.
      return TimeUnit.DAYS.convert(delta2, TimeUnit.MILLISECONDS) > 10;
    }
  }
}
