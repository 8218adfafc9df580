/*
 * Keeps the fragment given at construction and does nothing until invoke, which the ViewModel lazy
 * calls when it first needs a store.
 */
package com.pritedor.time.tracker.presentation.feature.connect;

import androidx.fragment.app.Fragment;

import app.account.ViewModelStoreHelper;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

/**
 * Supplies the ViewModelStore for FragmentConnect's ViewModel through
 * ViewModelStoreHelper.viewModelStoreOf, using the held fragment.
 */
public final class FragmentConnect$ViewModelStoreProducer extends Lambda implements Function0 {
    public final Fragment $this_viewModels;

    public FragmentConnect$ViewModelStoreProducer(Fragment fragment) {
        super(0);
        this.$this_viewModels = fragment;
    }

    @Override
    public Object invoke() {
        // The fixed string is passed to the helper unchanged, and the helper's result goes back
        // uncast.
        return ViewModelStoreHelper.viewModelStoreOf(this.$this_viewModels, "requireActivity().viewModelStore");
    }
}
