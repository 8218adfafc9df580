package otherapps;

import com.pritedor.time.tracker.presentation.feature.my_other_apps.FragmentMyOtherApps;

/**
 * HiltOtherAppsFragment.injectOnce casts generatedComponent() to this type.
 */
public interface OtherAppsInjector {

    /**
     * Injects the dependencies of the given fragment.
     */
    void inject(FragmentMyOtherApps hiltFragment);
}
