/*
 * Supplies CreationExtras for a view model lookup from a lazily resolved store owner. It returns
 * the owner's default creation extras when the owner provides them, and CreationExtras.Empty
 * otherwise.
 */
package renretix;

import androidx.lifecycle.HasDefaultViewModelProviderFactory;
import androidx.lifecycle.ViewModelStoreOwner;

import androidx.lifecycle.viewmodel.CreationExtras;

import kotlin.jvm.functions.Function0;

import kotlin.Lazy;

import kotlin.jvm.internal.Lambda;

public final class CreationExtrasProvider extends Lambda implements Function0 {
    public final Lazy storeOwner;

    public CreationExtrasProvider(Function0 function0, Lazy owner) {
        super(0);
        storeOwner = owner;
    }

    @Override
    public Object invoke() {
        // RenreTixFragment gives this provider, the store provider and the factory provider one
        // shared Lazy, so all three resolve the same owner instance.
        ViewModelStoreOwner owner = (ViewModelStoreOwner) storeOwner.getValue();
        HasDefaultViewModelProviderFactory factoryOwner = (owner instanceof HasDefaultViewModelProviderFactory) ? (HasDefaultViewModelProviderFactory) owner : null;
        CreationExtras extras = factoryOwner != null ? factoryOwner.getDefaultViewModelCreationExtras() : null;
        return extras == null ? CreationExtras.Empty.INSTANCE : extras;
    }
}
