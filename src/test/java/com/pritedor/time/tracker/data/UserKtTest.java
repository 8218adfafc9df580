/*
 * Checks the timing rules of UserKt's review-flow and interstitial checks. Each case builds a user
 * with chosen creation, last-interstitial and last-review dates, placed relative to now.
 */
package com.pritedor.time.tracker.data;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.Date;
import java.util.concurrent.TimeUnit;
import org.junit.Test;

public class UserKtTest {

  private static Date daysAgo(long days) {
    // One extra minute back puts each date just past the whole-day mark, so a boundary such as 11
    // days is not missed by the milliseconds between building the date and checking it.
    return new Date(System.currentTimeMillis() - TimeUnit.DAYS.toMillis(days) - 60_000);
  }

  private static User user(Date createdAt, Date lastInterstitial, Date lastReview) {
    return new User("u", true, null, "Anon", null, createdAt, lastInterstitial, lastReview, null);
  }

  @Test
  public void reviewFlowWaitsADayAfterCreationThenElevenDaysBetweenShows() {
    assertFalse(UserKt.shouldDisplayReviewFlow(user(new Date(), null, null)));
    assertTrue(UserKt.shouldDisplayReviewFlow(user(daysAgo(1), null, null)));
    // Ten days since the last review is too soon, and eleven days is enough.
    assertFalse(UserKt.shouldDisplayReviewFlow(user(daysAgo(30), null, daysAgo(10))));
    assertTrue(UserKt.shouldDisplayReviewFlow(user(daysAgo(30), null, daysAgo(11))));
  }

  @Test
  public void interstitialNeedsFiveDaysOfUseAndFourMinutesSinceTheLastOne() {
    // Four days since creation is not enough for an interstitial, and five days is.
    assertFalse(UserKt.shouldDisplayInterstitial(user(daysAgo(4), null, null)));
    assertTrue(UserKt.shouldDisplayInterstitial(user(daysAgo(5), null, null)));
    // Even after five days, an interstitial shown 240,000 ms ago keeps the check false.
    assertFalse(UserKt.shouldDisplayInterstitial(user(daysAgo(5), new Date(System.currentTimeMillis() - 240_000), null)));
  }
}
