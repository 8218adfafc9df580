package com.pritedor.time.tracker.presentation.feature.habit_per_row_picker;

import android.os.Bundle;
import android.support.v4.media.c_2;

import androidx.fragment.app.n_2;
import androidx.fragment.app.r_2;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Lambda;

/**
 * Same contract as the order picker's provider: it returns the fragment's bundle, or throws an
 * IllegalStateException naming the fragment when that bundle is null.
 */
public final class FragmentArgumentsProvider extends Lambda implements Function0 {
    public final r_2 fragment;

    @Override
    public Object invoke() {
        Bundle bundle = fragment.B;
        if (bundle != null) {
            return bundle;
        }
        throw new IllegalStateException(n_2.a(c_2.a("Fragment "), fragment, " has null arguments"));
    }

    public FragmentArgumentsProvider(final r_2 fragment) {
        super(0);
        this.fragment = fragment;
    }
}
