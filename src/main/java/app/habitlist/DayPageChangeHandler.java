/*
 * Turns a ViewPager2 page change into a date and refreshes the habit-of-the-day page that shows
 * it. A page position counts days from CalendarUtil's reference date, and the date is worked out
 * the same way as in DayPagerAdapter, so both agree on which date a page shows. The date goes to
 * the host fragment's view model first. Then, only if that page fragment already exists, the
 * handler starts its display coroutine, updates its search block and shows or hides its tag chips.
 */
package app.habitlist;

import android.content.Context;

import androidx.fragment.app.Fragment;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.chip.ChipGroup;
import com.pritedor.time.tracker.presentation.feature.habit_list.FragmentHabitList;

import habit.list.FragmentHabitOfTheDay;
import habit.list.FragmentDisplayedSuspendLambda;
import habit.list.TagListItem;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

import ads.internal.CalendarUtil;
import ads.internal.FirstDayPrefsKt;

import androidx.lifecycle.LifecycleOwnerKt;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

import java.util.Calendar;
import java.util.Collection;
import java.util.List;
import java.util.Locale;

public final class DayPageChangeHandler extends ViewPager2.OnPageChangeCallback {
    public final FragmentHabitList fragment;

    public DayPageChangeHandler(FragmentHabitList fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onPageSelected(final int position) {
        final Context hostContext = this.fragment.requireContext();
        // A stored value of 1 selects Locale.US, where weeks start on Sunday; any other value
        // selects Locale.UK, where weeks start on Monday.
        final int firstDayOfWeek = FirstDayPrefsKt.getInt(
                hostContext.getSharedPreferences("firstDayOfWeekPref", 0), "firstDayOfWeek");
        final Calendar calendar = Calendar.getInstance(firstDayOfWeek == 1 ? Locale.US : Locale.UK);
        calendar.setMinimalDaysInFirstWeek(7);
        calendar.setTime(CalendarUtil.getEpochReference());
        // Adding to DAY_OF_YEAR rolls over into later years, so position 400 lands 400 days after
        // the reference date.
        calendar.add(Calendar.DAY_OF_YEAR, position);
        this.fragment.getHabitListViewModel().updateDate(calendar.getTime());
        final Fragment child =
                this.fragment.getChildFragmentManager().findFragmentByTag("f" + position);
        final FragmentHabitOfTheDay fragment = child instanceof FragmentHabitOfTheDay ?
                (FragmentHabitOfTheDay) child : null;
        // Returning here still leaves the view model holding the new date.
        if (fragment == null) return;
        BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(fragment.getViewLifecycleOwner()),
                EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT,
                new FragmentDisplayedSuspendLambda(fragment, null));
        fragment.updateSearchBlockVisibility();
        final ChipGroup chipGroup = (ChipGroup) fragment.getBinding().containerTag;
        Intrinsics.checkNotNullExpressionValue(chipGroup, "layout.containerTag");
        final Context context = fragment.requireContext();
        boolean enabled = false;
        Intrinsics.checkNotNullParameter(context, "context");
        boolean enabled2 = context.getSharedPreferences("preferenceMediator", 0)
                .getBoolean(
                        "TAG_BLOCK_ENABLED", true);
        if (enabled2) {
            // The tag block is shown only when there are tags to display
            final Collection<? extends TagListItem> tagFilters = CollectionsKt.firstOrNull(
                    fragment.getHabitOfTheDayViewModel().tagFilters.getReplayCache());
            // Both conditions must hold: the preference is on (it defaults to true), and the
            // latest replayed tag list exists and has items. A flow with no replayed value also
            // hides the chips.
            if (tagFilters != null && !tagFilters.isEmpty()) {
                enabled = true;
            }
        }
        // 0 is View.VISIBLE and 8 is View.GONE, so hidden chips take no layout space.
        chipGroup.setVisibility(enabled ? 0 : 8);
    }
}
