package com.pritedor.time.tracker.presentation.feature.habit_details;

import androidx.annotation.NonNull;

import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;

/**
 * Names each tab after its page: the titles of the details pager adapter.
 */
public final class Observer implements TabLayoutMediator.TabConfigurationStrategy {
    public final FragmentHabitDetails fragment;

    public Observer(FragmentHabitDetails fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onConfigureTab(@NonNull TabLayout.Tab tab, int position) {
        tab.setText(fragment.pagerAdapter.pageTitles.get(position));
    }
}
