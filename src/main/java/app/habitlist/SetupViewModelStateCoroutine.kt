package app.habitlist

import com.pritedor.time.tracker.presentation.feature.habit_list.FragmentHabitList
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.onEach

/**
 * The list contents are ignored; every emission only scrolls back to today.
 */
internal suspend fun FragmentHabitList.setupViewModelState(): Unit =
    habitListViewModel.habitIdsFlow
        .onEach { _: List<Long> ->
            scrollToToday()
        }
        .collect()
