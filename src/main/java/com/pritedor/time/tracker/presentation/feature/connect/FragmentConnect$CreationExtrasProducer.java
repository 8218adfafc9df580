package com.pritedor.time.tracker.presentation.feature.connect;

import androidx.fragment.app.Fragment;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class FragmentConnect$CreationExtrasProducer extends Lambda implements Function0 {
    public final Fragment $this_viewModels;

    // The extras producer argument is not used; the activity's extras are always returned
    public FragmentConnect$CreationExtrasProducer(Function0 extrasProducer, Fragment fragment) {
        super(0);
        this.$this_viewModels = fragment;
    }

    @Override
    public Object invoke() {
        // requireActivity throws IllegalStateException when the fragment is not attached, so this
        // must run only while it is.
        return this.$this_viewModels.requireActivity().getDefaultViewModelCreationExtras();
    }
}
