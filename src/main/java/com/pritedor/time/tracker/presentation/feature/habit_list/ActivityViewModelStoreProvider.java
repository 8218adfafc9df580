/*
 * Supplies view-model creation extras. When invoked with no arguments, it returns the default
 * creation extras of the activity hosting the fragment, so view models built with it are set up
 * from the activity, not the fragment.
 */
package com.pritedor.time.tracker.presentation.feature.habit_list;

import androidx.fragment.app.Fragment;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class ActivityViewModelStoreProvider extends Lambda
                                                implements Function0 {
    public final Fragment fragment;

    @Override
    public Object invoke() {
        return this.fragment.requireActivity().getDefaultViewModelCreationExtras();
    }

    public ActivityViewModelStoreProvider
                (Function0 extrasProducer, Fragment fragment) {
        // Arity 0 matches Function0, whose invoke takes no arguments.
        super(0);
        this.fragment = fragment;
    }

}
