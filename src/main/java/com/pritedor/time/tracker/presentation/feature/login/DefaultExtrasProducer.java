/*
 * Supplies the CreationExtras for the login view model by taking the default creation extras of
 * the store owner that the shared lazy resolves to.
 */
package com.pritedor.time.tracker.presentation.feature.login;

import androidx.lifecycle.HasDefaultViewModelProviderFactory;
import androidx.lifecycle.ViewModelStoreOwner;
import androidx.lifecycle.viewmodel.CreationExtras;

import kotlin.Lazy;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class DefaultExtrasProducer extends Lambda implements Function0 {
    public final Lazy $owner$delegate;

    public DefaultExtrasProducer(Function0 extrasProducer, Lazy lazy) {
        super(0);
        this.$owner$delegate = lazy;
    }

    @Override
    public Object invoke() {
        // The same lazy is given to the store and factory producers in FragmentLogin, so all three
        // work from one owner instance.
        ViewModelStoreOwner owner = (ViewModelStoreOwner) this.$owner$delegate.getValue();
        boolean hasDefaults = owner instanceof HasDefaultViewModelProviderFactory;
        CreationExtras extras = null;
        HasDefaultViewModelProviderFactory factoryOwner;
        if (hasDefaults) {
            factoryOwner = (HasDefaultViewModelProviderFactory) owner;
        } else {
            factoryOwner = null;
        }
        if (factoryOwner != null) {
            extras = factoryOwner.getDefaultViewModelCreationExtras();
        }
        // Owners without default extras, or ones that return null, yield CreationExtras.Empty, so
        // this never returns null.
        return extras == null ? CreationExtras.Empty.INSTANCE : extras;
    }
}
