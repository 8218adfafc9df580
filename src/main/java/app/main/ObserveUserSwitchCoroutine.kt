/*
 * Each time the user flow emits, the habit view model restarts its running-time-tracking
 * observation.
 */
package app.main

import com.pritedor.time.tracker.presentation.main.ActivityMain
import kotlinx.coroutines.flow.collectLatest

suspend fun observeUserSwitch(activity: ActivityMain) {
    activity.userViewModel.user.collectLatest {

        activity.habitViewModel.observeRunningTimeTracking()
    }
}
