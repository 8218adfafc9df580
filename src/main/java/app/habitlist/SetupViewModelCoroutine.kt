@file:JvmName("SetupViewModelCoroutine")

package app.habitlist

import ads.internal.CalendarUtil
import androidx.viewpager2.widget.ViewPager2
import com.pritedor.time.tracker.presentation.feature.habit_list.FragmentHabitList
import kotlinx.coroutines.flow.collect
import java.util.Date

/**
 * Keeps the pager, the title and the list in step with the selected date.
 */
internal suspend fun FragmentHabitList.setupViewModel() {
    // Each emitted date moves the pager, then the title, then the scroll, until this coroutine is
    // cancelled.
    habitListViewModel.dateFlow.collect { date: Date ->
        val dayShift = CalendarUtil.getDaysSinceReference(date, requireContext())
        binding!!.viewPager.setCurrentItem(dayShift.toInt())
        updateTitle(date)
        scrollToToday()
    }
}
