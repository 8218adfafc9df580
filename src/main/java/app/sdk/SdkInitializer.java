/*
 * Runs after a shown interstitial ad ends and works with SdkLoadCallback in a cycle. Each loaded
 * ad gets a new instance of this callback, and each close or failed show starts one more load
 * whose callback attaches the next instance. State is shared through the static SdkState fields,
 * and only a dismissal also notifies SdkState.controller.
 */
package app.sdk;

import android.content.Context;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.interstitial.InterstitialAd;

import kotlin.jvm.internal.Intrinsics;

/** Clears the shown content and starts loading the next one once it closes or fails to show. */
public final class SdkInitializer extends FullScreenContentCallback {
    public final Context context;
    public final String appKey;

    public SdkInitializer(Context context, String appKey) {
        this.context = context;
        this.appKey = appKey;
    }

    @Override
    public void onAdDismissedFullScreenContent() {
        SdkState.sdk = null;
        Context context = this.context;
        String appKey = this.appKey;
        // initialized serves as the loading flag, so this guard stops a second load from starting
        // while one is running. SdkLoadCallback clears the flag when loading ends.
        if (!SdkState.initialized) {
            SdkState.initialized = true;
            AdRequest config = new AdRequest.Builder().build();
            try {
                InterstitialAd.load(context, appKey, config, new SdkLoadCallback(context, appKey));
            } catch (Exception ignored) {}
        }
        SdkState.SdkReadyCallback controller = SdkState.controller;
        // The controller must be set before any ad is dismissed; if it is null, this throws
        // instead of notifying.
        if (controller == null) {
            Intrinsics.throwUninitializedPropertyAccessException("controller");
            throw null;
        }
        controller.onReady();
    }

    @Override
    public void onAdFailedToShowFullScreenContent(AdError error) {
        SdkState.sdk = null;
        Context context = this.context;
        String appKey = this.appKey;
        if (!SdkState.initialized) {
            SdkState.initialized = true;
            AdRequest config = new AdRequest.Builder().build();
            try {
                InterstitialAd.load(context, appKey, config, new SdkLoadCallback(context, appKey));
            } catch (Exception ignored) {}
        }
    }

    @Override public void onAdShowedFullScreenContent() {}
}
