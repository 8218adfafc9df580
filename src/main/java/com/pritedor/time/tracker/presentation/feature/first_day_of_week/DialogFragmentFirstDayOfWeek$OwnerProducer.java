/*
 * Returns the fragment given at construction, so that fragment itself becomes the owner whose
 * store, extras and factory DialogFragmentFirstDayOfWeek's producers resolve.
 */
package com.pritedor.time.tracker.presentation.feature.first_day_of_week;

import androidx.fragment.app.Fragment;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class DialogFragmentFirstDayOfWeek$OwnerProducer extends Lambda implements Function0 {
    public final Fragment $this_viewModels;

    public DialogFragmentFirstDayOfWeek$OwnerProducer(Fragment fragment) {
        super(0);
        this.$this_viewModels = fragment;
    }

    @Override
    public Object invoke() {
        return this.$this_viewModels;
    }
}
