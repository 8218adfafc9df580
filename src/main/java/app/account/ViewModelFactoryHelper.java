/*
 * Returns the host activity's default ViewModel factory for a fragment; if that factory is null,
 * it fails with the given description as the message.
 */
package app.account;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import kotlin.jvm.internal.Intrinsics;

public final class ViewModelFactoryHelper {

    public static ViewModelProvider.Factory defaultFactoryOf(Fragment fragment, String description) {
        ViewModelProvider.Factory factory = fragment.requireActivity().getDefaultViewModelProviderFactory();
        Intrinsics.checkNotNullExpressionValue(factory, description);
        return factory;
    }
}
