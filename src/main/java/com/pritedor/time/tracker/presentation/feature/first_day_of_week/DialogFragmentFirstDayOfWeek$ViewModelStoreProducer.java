/*
 * Passes the shared owner lazy and a fixed string to ViewModelStoresKt.storeOf and returns the
 * result as the ViewModel store.
 */
package com.pritedor.time.tracker.presentation.feature.first_day_of_week;

import app.archive.ViewModelStoresKt;

import kotlin.Lazy;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class DialogFragmentFirstDayOfWeek$ViewModelStoreProducer extends Lambda implements Function0 {
    /**
     * This is the same lazy that the extras and factory producers read.
     */
    public final Lazy $owner$delegate;

    public DialogFragmentFirstDayOfWeek$ViewModelStoreProducer(Lazy ownerDelegate) {
        super(0);
        this.$owner$delegate = ownerDelegate;
    }

    @Override
    public Object invoke() {
        return ViewModelStoresKt.storeOf(this.$owner$delegate, "owner.viewModelStore");
    }
}
