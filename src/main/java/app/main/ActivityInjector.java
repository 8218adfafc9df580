/*
 * Declares the injection call ActivityContextCallback makes on the activity's generated component.
 */
package app.main;

import com.pritedor.time.tracker.presentation.main.ActivityMain;

public interface ActivityInjector {
    void injectActivityMain(ActivityMain activity);
}
