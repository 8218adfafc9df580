/*
 * Injects the main activity once its context becomes available; MainActivityBase registers this
 * callback in its constructor.
 */
package app.main;

import android.content.Context;

import com.pritedor.time.tracker.presentation.main.ActivityMain;

import androidx.activity.contextaware.OnContextAvailableListener;

public class ActivityContextCallback implements OnContextAvailableListener {
    public final MainActivityBase activity;

    public ActivityContextCallback(MainActivityBase activity) {
        this.activity = activity;
    }

    @Override
    public void onContextAvailable(Context context) {
        MainActivityBase activity = this.activity;
        // The injected flag on the activity keeps injection to one call. The cast below requires
        // the activity to be an ActivityMain.
        if (!activity.injected) {
            activity.injected = true;
            ((ActivityInjector) activity.generatedComponent()).injectActivityMain((ActivityMain) activity);
        }
    }
}
