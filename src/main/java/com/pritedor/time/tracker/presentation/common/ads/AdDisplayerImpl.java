/*
 * On each start or resume of the observed lifecycle, decides whether to show the interstitial ad
 * held in SdkState. The first gate reads the activity's billing helper and allows an ad only when
 * billing is ready and ads were not removed. The second gate needs analytics to be enabled, at
 * least the configured number of whole minutes since the stored "lastAdTrigger" time, and an
 * operation count strictly above the configured threshold. attach must run before any event
 * arrives, because onStateChanged reads the activity field.
 */
package com.pritedor.time.tracker.presentation.common.ads;

import android.content.SharedPreferences;

import androidx.annotation.NonNull;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;

import com.pritedor.time.tracker.domain.conf.AdConf;
import com.pritedor.time.tracker.presentation.main.ActivityMain;

import kotlin.jvm.internal.Intrinsics;

import app.billing.BillingHelper;

import app.analytics.Analytics;

import com.google.android.gms.ads.interstitial.InterstitialAd;

import app.sdk.SdkState;

/**
 * Shows a full screen ad when the observed lifecycle starts or resumes, provided premium was not
 * bought and both the delay since the last ad and the number of operations are reached.
 */
public final class AdDisplayerImpl implements LifecycleEventObserver {
    /**
     * Null until attach runs; if an event were handled before that, reading billingHelper would
     * throw a NullPointerException.
     */
    public ActivityMain activity;

    /**
     * The activity is stored before the observer is registered because addObserver can deliver
     * catch-up events, such as ON_START, to the new observer at once.
     */
    public void attach(@NonNull LifecycleOwner lifecycleOwner, ActivityMain activity) {
        this.activity = activity;
        lifecycleOwner.getLifecycle().addObserver(this);
    }

    @Override
    public void onStateChanged(@NonNull LifecycleOwner source, @NonNull Lifecycle.Event event) {
        Intrinsics.checkNotNullParameter(source, "source");
        Intrinsics.checkNotNullParameter(event, "event");

        switch (event) {

            // Every other lifecycle event falls through the switch and does nothing.
            case ON_START, ON_RESUME -> {

                final boolean conditionToShowAds;
                {
                    final BillingHelper billingHelper = activity.billingHelper;

                    boolean billingReady;
                    {
                        billingReady = billingHelper.billingReady;
                    }

                    final boolean userDidHaveBoughtPremiumVersion;
                    {
                        userDidHaveBoughtPremiumVersion = billingHelper.adsRemoved;
                    }

                    // While billing is not ready, no ad is shown even to a user without premium.
                    conditionToShowAds = billingReady && (!userDidHaveBoughtPremiumVersion);
                }

                if (conditionToShowAds) {

                    final boolean adIsDue;
                    if (Analytics.enabled) {
                        long currentTimeMillis = System.currentTimeMillis();
                        SharedPreferences preferences = Analytics.sharedPreferences;

                        // whole minutes elapsed since the last ad was triggered
                        long minutesSinceLastAd =
                                (currentTimeMillis - preferences.getLong("lastAdTrigger", 0L)) / 60000;

                        // A missing "lastAdTrigger" key reads as 0, so the elapsed minutes come
                        // out very large and the delay gate passes. Integer division truncates, so
                        // 179999 ms counts as 2 minutes and fails a 3 minute delay.
                        AdConf adConf = Analytics.adConf;
                        if (minutesSinceLastAd >= adConf.getMinimalDelayBetweenAdsInMinutes()) {
                            float operationsCount = Analytics.getOperationCount();
                            AdConf currentAdConf = Analytics.adConf;
                            // The comparison is strict: with a threshold of 10, a count of 10
                            // shows no ad and a count of 11 does.
                            adIsDue = operationsCount > currentAdConf.getNumberOfOperationToTriggerAd();
                        } else {
                            adIsDue = false;
                        }
                    } else {
                        adIsDue = false;
                    }

                    if (adIsDue) {

                        InterstitialAd sdk = SdkState.sdk;

                        // With no loaded ad in SdkState, nothing is shown and no error is raised.
                        if (sdk != null) {
                            sdk.show(this.activity);
                        }
                    }
                }
            }
        }
    }
}
