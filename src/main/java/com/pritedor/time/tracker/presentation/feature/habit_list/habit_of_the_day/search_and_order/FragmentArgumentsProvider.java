/*
 * Supplies a fragment's argument bundle on demand to a lazy consumer such as NavArgsLazy, and
 * fails when the fragment has no arguments.
 */
package com.pritedor.time.tracker.presentation.feature.habit_list.habit_of_the_day.search_and_order;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Lambda;

public final class FragmentArgumentsProvider extends Lambda implements Function0 {
    public final Fragment fragment;

    @Override
    public Object invoke() {
        Bundle bundle = fragment.getArguments();
        if (bundle != null) {
            return bundle;
        }
        throw new IllegalStateException("Fragment " + fragment + " has null arguments");
    }

    public FragmentArgumentsProvider(final Fragment fragment) {
        // Arity 0 matches Function0. The bundle is fetched on each invoke rather than at
        // construction, so arguments set later are still seen.
        super(0);
        this.fragment = fragment;
    }
}
