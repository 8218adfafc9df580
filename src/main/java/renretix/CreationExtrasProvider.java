package renretix;

import androidx.fragment.app.r0_2;
import androidx.lifecycle.HasDefaultViewModelProviderFactory;
import androidx.lifecycle.ViewModelStoreOwner;

import extras.CreationExtras;

import functions.Function0;

import lang.Lazy;

import runtime.Lambda;

/**
 * Supplies the owner's default creation extras when it offers them.
 */
public final class CreationExtrasProvider extends Lambda implements Function0 {
    public final Lazy storeOwner;

    public CreationExtrasProvider(Function0 function0, Lazy owner) {
        super(0);
        storeOwner = owner;
    }

    @Override
    public Object invoke() {
        ViewModelStoreOwner owner = r0_2.a(storeOwner);
        HasDefaultViewModelProviderFactory factoryOwner = (owner instanceof HasDefaultViewModelProviderFactory) ? (HasDefaultViewModelProviderFactory) owner : null;
        CreationExtras extras = factoryOwner != null ? factoryOwner.s() : null;
        // Never returns null: an owner without defaults, or null extras, yields the empty extras.
        return extras == null ? CreationExtras.Empty.INSTANCE : extras;
    }
}
