/*
 * Zero-argument function that yields the view-model store used to hold a fragment's view models,
 * fetched through ViewModelStoreHelper.viewModelStoreOf. FragmentHabitList passes a new instance
 * as the store producer for both of its view models.
 */
package com.pritedor.time.tracker.presentation.feature.habit_list;

import androidx.fragment.app.Fragment;

import app.account.ViewModelStoreHelper;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class ViewModelStoreProvider extends Lambda
                                        implements Function0 {
    public final Fragment fragment;


    @Override
    public Object invoke() {
        return ViewModelStoreHelper.viewModelStoreOf(this.fragment, "requireActivity().viewModelStore");
    }

    public ViewModelStoreProvider(Fragment fragment) {
        // Arity 0 matches Function0, whose invoke takes no arguments.
        super(0);
        this.fragment = fragment;
    }
}
