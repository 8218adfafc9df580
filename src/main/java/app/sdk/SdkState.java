package app.sdk;

import com.google.android.gms.ads.interstitial.InterstitialAd;

/** Shared state for loading and showing the preloaded content. */
public final class SdkState {
    /** The loaded instance, or null when none is ready. */
    public static InterstitialAd sdk;
    /** True while a load is in progress. */
    public static boolean initialized;

    /** Notified when the shown content is dismissed. */
    public static SdkReadyCallback controller;

    public interface SdkReadyCallback {
        void onReady();
    }
}
