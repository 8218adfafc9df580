/*
 * HiltFragmentSettings casts its component to this to inject FragmentSettings.
 */
package settings;

import com.pritedor.time.tracker.presentation.feature.settings.FragmentSettings;

public interface SettingsInjector {
    void inject(FragmentSettings fragment);
}
