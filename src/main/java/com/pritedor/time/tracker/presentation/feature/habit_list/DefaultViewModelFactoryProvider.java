/*
 * Zero-argument function that produces a view-model factory for the fragment through
 * ViewModelFactoryHelper.defaultFactoryOf. FragmentHabitList passes a fresh instance as the
 * factory producer to createViewModelLazy for both of its view models.
 */
package com.pritedor.time.tracker.presentation.feature.habit_list;

import androidx.fragment.app.Fragment;

import app.account.ViewModelFactoryHelper;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class DefaultViewModelFactoryProvider extends Lambda
                                            implements Function0 {
    public final Fragment fragment;

    @Override
    public Object invoke() {
        return ViewModelFactoryHelper.defaultFactoryOf(this.fragment,
                                    "requireActivity().defaultViewModelProviderFactory");
    }

    public DefaultViewModelFactoryProvider(Fragment fragment) {
        // Arity 0 matches Function0, whose invoke takes no arguments.
        super(0);
        this.fragment = fragment;
    }


}
