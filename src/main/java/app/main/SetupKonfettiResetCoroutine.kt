package app.main

import com.pritedor.time.tracker.presentation.main.ActivityMain

suspend fun setupKonfettiReset(activity: ActivityMain) {
    // Disables every render system on both views; nothing is relaunched here.
    activity.mainViewModel.reset.collect {

        // stop the animations
        activity.binding!!.konfettiViewForHabitFinished.w.forEach {
            it.renderSystem.enabled = false
        }
        activity.binding!!.konfettiViewForAllHabitsFinished.w.forEach {
            it.renderSystem.enabled = false
        }
    }
}
