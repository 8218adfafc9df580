/*
 * Returns the ViewModelStore of whatever owner a Lazy holds, and fails fast if that store is null.
 */
package app.archive;

import androidx.annotation.NonNull;
import androidx.lifecycle.ViewModelStore;
import androidx.lifecycle.ViewModelStoreOwner;

import kotlin.Lazy;

import kotlin.jvm.internal.Intrinsics;

public final class ViewModelStoresKt {
    @NonNull
    public static ViewModelStore storeOf(Lazy componentHolder, String s) {

        // getValue forces the Lazy to initialise if it has not done so yet. The value must be a
        // ViewModelStoreOwner, otherwise the cast throws. The string s is only the name used in
        // the null-check message.
        ViewModelStoreOwner owner = (ViewModelStoreOwner)componentHolder.getValue();
        ViewModelStore store = owner.getViewModelStore();
        Intrinsics.checkNotNullExpressionValue(store, s);
        return store;
    }
}
