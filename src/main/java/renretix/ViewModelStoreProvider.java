/*
 * Function that hands the shared store-owner Lazy to ViewModelStoresKt.storeOf and returns the
 * result, which createViewModelLazy uses as the view model store.
 */
package renretix;

import kotlin.jvm.functions.Function0;

import kotlin.Lazy;

import kotlin.jvm.internal.Lambda;

import app.archive.ViewModelStoresKt;

public final class ViewModelStoreProvider extends Lambda implements Function0 {
    public final Lazy storeOwner;

    @Override
    public Object invoke() {
        return ViewModelStoresKt.storeOf(storeOwner, "owner.viewModelStore");
    }

    public ViewModelStoreProvider(Lazy owner) {
        super(0);
        this.storeOwner = owner;
    }
}
