/*
 * Hilt entry point through which FragmentConnect gets its members injected.
 */
package connect.callbacks;

import com.pritedor.time.tracker.presentation.feature.connect.FragmentConnect;

public interface ConnectFragmentInjector {
    void inject(FragmentConnect fragmentConnect);
}
