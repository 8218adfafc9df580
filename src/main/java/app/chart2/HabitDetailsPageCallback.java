/*
 * Keeps the details view model in step with the pager. On each page selection it stores the
 * position as displayedPage, and only then calls updateZalbeRen and dispatchCurrentFragment on the
 * fragment.
 */
package app.chart2;

import androidx.viewpager2.widget.ViewPager2;

import com.pritedor.time.tracker.presentation.feature.habit_details.FragmentHabitDetails;

public final class HabitDetailsPageCallback extends ViewPager2.OnPageChangeCallback {

    public final FragmentHabitDetails details;

    @Override
    public void onPageSelected(int position) {
        FragmentHabitDetails.getViewModel(details).displayedPage = position;
        details.updateZalbeRen();
        details.dispatchCurrentFragment();
    }

    public HabitDetailsPageCallback(FragmentHabitDetails details) {
        super();
        this.details = details;
    }
}
