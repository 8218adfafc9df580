/*
 * Supplies one FragmentHabitOfTheDay per day and passes each page its date as the "ARG_DATE"
 * argument. A page position counts days from CalendarUtil's reference date. The locale choice and
 * date arithmetic match DayPageChangeHandler, so a page and the selection callback resolve the
 * same date.
 */
package app.habitlist;

import android.content.Context;
import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.Lifecycle;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import ads.internal.CalendarUtil;
import ads.internal.FirstDayPrefsKt;

import habit.list.FragmentHabitOfTheDay;

import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public final class DayPagerAdapter extends FragmentStateAdapter {
    public final Context context;

    public DayPagerAdapter(Fragment fragment) {
        // Pages follow the host's view lifecycle, so the adapter must be built after the host view
        // exists, since getViewLifecycleOwner throws before that.
        super(fragment.getChildFragmentManager(), lifecycleOf(fragment));
        this.context = fragment.requireContext();
    }

    private static Lifecycle lifecycleOf(Fragment fragment) {
        return fragment.getViewLifecycleOwner().getLifecycle();
    }

    @Override
    public Fragment createFragment(int position) {
        Date date;
        Calendar calendar = Calendar.getInstance(FirstDayPrefsKt.getInt(
                this.context.getSharedPreferences("firstDayOfWeekPref", 0),
                "firstDayOfWeek") == 1 ? Locale.US : Locale.UK);
        calendar.setMinimalDaysInFirstWeek(7);
        calendar.setTime(CalendarUtil.getEpochReference());
        calendar.add(Calendar.DAY_OF_YEAR, position);
        date = calendar.getTime();
        Fragment fragment = new FragmentHabitOfTheDay();
        Bundle bundle = new Bundle();
        bundle.putSerializable("ARG_DATE", date);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public int getItemCount() {
        // Integer.MAX_VALUE makes the pager effectively endless toward later dates; positions
        // start at zero, so no page exists before the reference date.
        return Integer.MAX_VALUE;
    }
}
