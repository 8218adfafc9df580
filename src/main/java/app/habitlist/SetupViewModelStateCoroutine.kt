/*
 * Scrolls the habit list to today whenever the view model emits a new list of habit ids. The ids
 * themselves are ignored, and the call suspends until the flow ends.
 */
@file:JvmName("SetupViewModelStateCoroutine")

package app.habitlist

import app.flow.collectAll
import com.pritedor.time.tracker.data.Habit
import com.pritedor.time.tracker.presentation.feature.habit_list.FragmentHabitList
import kotlinx.coroutines.flow.onEach

internal suspend fun FragmentHabitList.setupViewModelState(): Unit =
    habitListViewModel.habitIdsFlow
        .onEach { _: List<Long> ->
            scrollToToday()
        }
        .collectAll()
