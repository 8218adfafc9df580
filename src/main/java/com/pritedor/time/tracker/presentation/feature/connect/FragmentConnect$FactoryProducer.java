/*
 * Defers all work to invoke, which runs only when the ViewModel lazy first needs a factory, and
 * returns the helper's result as an Object without a cast.
 */
package com.pritedor.time.tracker.presentation.feature.connect;

import androidx.fragment.app.Fragment;

import app.account.ViewModelFactoryHelper;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

/**
 * Supplies the factory through ViewModelFactoryHelper.defaultFactoryOf. This matches the
 * activity-level extras from FragmentConnect$CreationExtrasProducer.
 */
public final class FragmentConnect$FactoryProducer extends Lambda implements Function0 {
    public final Fragment $this_viewModels;

    public FragmentConnect$FactoryProducer(Fragment fragment) {
        super(0);
        this.$this_viewModels = fragment;
    }

    @Override
    public Object invoke() {
        // The second argument is a fixed string passed on unchanged.
        return ViewModelFactoryHelper.defaultFactoryOf(this.$this_viewModels, "requireActivity().defaultViewModelProviderFactory");
    }
}
