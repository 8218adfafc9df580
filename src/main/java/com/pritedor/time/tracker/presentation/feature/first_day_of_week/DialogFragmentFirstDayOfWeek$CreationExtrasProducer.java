/*
 * Reads the owner from the shared lazy and returns its default creation extras, or
 * CreationExtras.Empty when none can be had, so invoke never returns null.
 */
package com.pritedor.time.tracker.presentation.feature.first_day_of_week;

import androidx.fragment.app.FragmentViewModelLazyKt;
import androidx.lifecycle.HasDefaultViewModelProviderFactory;
import androidx.lifecycle.ViewModelStoreOwner;
import androidx.lifecycle.viewmodel.CreationExtras;

import kotlin.Lazy;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class DialogFragmentFirstDayOfWeek$CreationExtrasProducer extends Lambda implements Function0 {
    public final Lazy $owner$delegate;

    // The extras producer argument is not used; the owner's extras are returned instead
    public DialogFragmentFirstDayOfWeek$CreationExtrasProducer(Function0 extrasProducer, Lazy ownerDelegate) {
        super(0);
        this.$owner$delegate = ownerDelegate;
    }

    @Override
    public Object invoke() {
        // The first getValue creates the owner, and the store and factory producers share this
        // lazy, so all three see the same owner.
        ViewModelStoreOwner owner = (ViewModelStoreOwner) this.$owner$delegate.getValue();
        // Only an owner implementing HasDefaultViewModelProviderFactory can supply extras.
        HasDefaultViewModelProviderFactory factoryOwner = owner instanceof HasDefaultViewModelProviderFactory ? (HasDefaultViewModelProviderFactory) owner : null;
        CreationExtras extras = factoryOwner != null ? factoryOwner.getDefaultViewModelCreationExtras() : null;
        return extras == null ? CreationExtras.Empty.INSTANCE : extras;
    }
}
