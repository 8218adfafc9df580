/*
 * Completes the load cycle started by SdkInitializer and passes the same context and key forward,
 * so each later reload uses them.
 */
package app.sdk;

import android.content.Context;

import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;

/** Stores the loaded instance and attaches the show callback; clears the loading flag either way. */
public final class SdkLoadCallback extends InterstitialAdLoadCallback {
    public final Context context;
    public final String appKey;

    public SdkLoadCallback(Context context, String appKey) {
        this.context = context;
        this.appKey = appKey;
    }

    @Override
    public void onAdLoaded(InterstitialAd sdk) {
        // The callback is attached before the ad is stored, so any show of this ad starts the next
        // load when it closes or fails.
        sdk.setFullScreenContentCallback(new SdkInitializer(context, appKey));
        SdkState.sdk = sdk;
        SdkState.initialized = false;
    }

    @Override
    public void onAdFailedToLoad(LoadAdError error) {
        SdkState.sdk = null;
        SdkState.initialized = false; 
    }
}
