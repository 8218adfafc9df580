/*
 * On every reset emission both confetti views stop emitting new particles, and stopGracefully lets
 * those already shown finish.
 */
package app.main

import com.pritedor.time.tracker.presentation.main.ActivityMain

suspend fun setupKonfettiReset(activity: ActivityMain) {
    activity.mainViewModel.reset.collect {

        // stop the animations
        activity.binding!!.konfettiViewForHabitFinished.stopGracefully()
        activity.binding!!.konfettiViewForAllHabitsFinished.stopGracefully()
    }
}
