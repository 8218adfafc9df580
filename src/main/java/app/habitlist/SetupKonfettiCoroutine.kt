@file:JvmName("SetupKonfettiCoroutine")

package app.habitlist

import androidx.viewpager2.widget.ViewPager2
import app.flow.collectAll
import app.konfetti.KonfettiViewModel
import com.pritedor.time.tracker.presentation.feature.habit_list.FragmentHabitList
import kotlinx.coroutines.flow.onEach

/** Configura el listener de Konfetti */
internal suspend fun FragmentHabitList.setupViewModelKonfetti() {
    (sharedViewModel.value as KonfettiViewModel)
        .dayCompletedState
        .onEach { dayCode: Long ->
            val currentBinding = binding ?: return@onEach
            // only fire if user’s currently on that page:
            if (currentBinding.viewPager.getCurrentItem().toLong() == dayCode) {
                (sharedViewModel.value as KonfettiViewModel).popKonfetti(
                    binding!!.viewPager.getCurrentItem().toLong(),
                    KonfettiViewModel.TriggerSource.USER_JUST_FINISHED_LAST_HABIT
                )
            }
        }
        .collectAll()
}
