package renretix;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.r0_2;
import androidx.lifecycle.HasDefaultViewModelProviderFactory;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelStoreOwner;

import functions.Function0;

import lang.Lazy;

import runtime.Lambda;

/**
 * Prefers the owner's default factory when the owner offers one.
 */
public final class ViewModelFactoryProvider extends Lambda implements Function0 {
    public final Fragment fragment;
    public final Lazy storeOwner;

    public ViewModelFactoryProvider(Fragment fragment, Lazy owner) {
        super(0);
        this.fragment = fragment;
        this.storeOwner = owner;
    }

    @Override
    public Object invoke() {
        ViewModelStoreOwner owner = r0_2.a(storeOwner);
        HasDefaultViewModelProviderFactory factoryOwner = (owner instanceof HasDefaultViewModelProviderFactory) ? (HasDefaultViewModelProviderFactory) owner : null;
        ViewModelProvider.Factory factory = factoryOwner != null ? factoryOwner.r() : null;
        if (factory == null) {
            // Falls back to the fragment passed in, which need not be the store owner.
            factory = fragment.r();
        }
        return factory;
    }
}
