/*
 * Returns the host activity's ViewModelStore for a fragment, so ViewModels created with it are
 * shared across the activity; a null store fails with the description.
 */
package app.account;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelStore;

import kotlin.jvm.internal.Intrinsics;

public final class ViewModelStoreHelper {

    public static ViewModelStore viewModelStoreOf(Fragment fragment, String description) {
        ViewModelStore store = fragment.requireActivity().getViewModelStore();
        Intrinsics.checkNotNullExpressionValue(store, description);
        return store;
    }
}
