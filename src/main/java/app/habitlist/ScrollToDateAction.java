/*
 * Moves the habit list pager to the page for a given date and records that date in the list view
 * model.
 */
package app.habitlist;

import androidx.viewpager2.widget.ViewPager2;

import com.pritedor.time.tracker.presentation.feature.habit_list.FragmentHabitList;

import com.pritedor.time.tracker.databinding.FragmentHabitListBinding;

import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function1;

import ads.internal.CalendarUtil;

import java.util.Date;

public final class ScrollToDateAction extends Lambda<Unit> implements Function1<Date, Unit> {
    public final FragmentHabitList fragment;

    public ScrollToDateAction(FragmentHabitList fragment) {
        super(1);
        this.fragment = fragment;
    }

    @Override
    public Unit invoke(Date date) {
        Date date2 = date;
        Intrinsics.checkNotNullParameter(date2, "date");
        FragmentHabitListBinding binding = fragment.binding;
        // Fails if the binding is null, so this must only run while the fragment's view exists.
        Intrinsics.checkNotNull(binding);
        long daysSinceReference = CalendarUtil.getDaysSinceReference(date2,
                fragment.requireContext());
        // The day count from the reference date is the page index, the reverse of the adapter's
        // position-to-date step; the int cast truncates counts past Integer.MAX_VALUE.
        binding.viewPager.setCurrentItem((int) daysSinceReference);
        fragment.getHabitListViewModel().updateDate(date2);
        return Unit.INSTANCE;
    }
}
