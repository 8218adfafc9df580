/*
 * Function that calls the wrapped provider and returns its result as a ViewModelStoreOwner,
 * throwing ClassCastException if it is not one.
 */
package renretix;

import androidx.lifecycle.ViewModelStoreOwner;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Lambda;

public final class StoreOwnerProvider extends Lambda implements Function0 {
    public final Function0 provider;

    public StoreOwnerProvider(Function0 function0) {
        super(0);
        provider = function0;
    }

    @Override
    public Object invoke() {
        return (ViewModelStoreOwner) provider.invoke();
    }
}
