/*
 * Initializer for the owner lazy: it calls the wrapped producer and returns its value as is, which
 * the lazy then caches for later reads.
 */
package com.pritedor.time.tracker.presentation.feature.first_day_of_week;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class DialogFragmentFirstDayOfWeek$OwnerInitializer extends Lambda implements Function0 {
    public final Function0 $ownerProducer;

    public DialogFragmentFirstDayOfWeek$OwnerInitializer(Function0 ownerProducer) {
        super(0);
        this.$ownerProducer = ownerProducer;
    }

    @Override
    public Object invoke() {
        return this.$ownerProducer.invoke();
    }
}
