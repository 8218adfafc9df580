/*
 * Runs when the SDK reports ready, and acts only while Analytics.enabled is true. It reads and
 * writes the shared state held in Analytics.
 */
package app.main;

import android.content.SharedPreferences;

import com.pritedor.time.tracker.domain.conf.AdConf;

import app.analytics.Analytics;

import app.sdk.SdkState.SdkReadyCallback;

import kotlin.jvm.internal.Intrinsics;

/*
 * Records an ad trigger: lowers the operation count and stores the trigger time.
 */
public final class AdTriggerRecorder implements SdkReadyCallback {

    @Override
    public void onReady() {
        if (Analytics.enabled) {
            float operationCount = Analytics.getOperationCount();
            AdConf adConf = Analytics.adConf;
            if (adConf == null) {
                // An unset adConf or sharedPreferences throws
                // UninitializedPropertyAccessException; the throw null after it is never reached.
                Intrinsics.throwUninitializedPropertyAccessException("adConf");
                throw null;
            }
            // Keeps only the count beyond the threshold: 12 operations with a threshold of 10
            // leaves 2, while 7 would leave −3.
            float excessOperationCount = operationCount - adConf.getNumberOfOperationToTriggerAd();
            Analytics.setOperationCount(excessOperationCount);

            long currentTimestamp = System.currentTimeMillis();
            SharedPreferences sharedPreferences = Analytics.sharedPreferences;
            if (sharedPreferences == null) {
                Intrinsics.throwUninitializedPropertyAccessException("sharedPreferences");
                throw null;
            }
            // apply() updates the in-memory preferences at once and writes them to disk in the
            // background.
            sharedPreferences.edit().putLong("lastAdTrigger", currentTimestamp).apply();
        }
    }
}
