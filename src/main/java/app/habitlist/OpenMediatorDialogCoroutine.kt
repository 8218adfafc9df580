/*
 * Waits for the view model's first user, stamps that user's document with the time the mediator
 * was last shown, and, when today has failed habits, shows the mediator dialog with them. The
 * dialog answers through a fragment result under the request code it was given. A positive answer
 * navigates to the mediator list with the same habits.
 */
@file:JvmName("OpenMediatorDialogCoroutine")

package app.habitlist

import android.os.Bundle
import androidx.fragment.app.setFragmentResultListener
import androidx.navigation.fragment.findNavController
import app.billing.FirestorePaths
import app.flow.firstOrThrow
import app.mediator.MediatorUtil
import ui.mediator2.MediatorDialogFragment
import com.pritedor.time.tracker.data.User
import com.pritedor.time.tracker.presentation.feature.habit_list.FragmentHabitList
import navigation.action.ActionGlobalFragmentMediatorList
import java.util.Date

/**
 * Shows the mediator dialog when there are habits for it and navigates on confirm.
 */
internal suspend fun FragmentHabitList.openMediatorDialogIfNeeded() {
    // Wait for the first user the view model emits
    val user: User = getViewModel3().user.firstOrThrow()
    val mediatorFailedHabits = MediatorUtil.getTodayFailedHabits(requireContext(), user)

    // Record when the mediator was last shown
    val currentUser = FirestorePaths.auth.currentUser!!
    FirestorePaths.userDocument(currentUser.uid).update(
        mapOf<String, Any>("lastMediatorShown" to Date())
    )
    // The timestamp is written before this check, so it is updated even on days with no failed
    // habits and no dialog.
    if (mediatorFailedHabits.isEmpty()) return

    val dialog = MediatorDialogFragment().apply {
        setArguments(Bundle().apply {
            putParcelableArrayList("ARG_HABITS", ArrayList(mediatorFailedHabits))
            putString("ARG_REQUEST_CODE", "REQUEST_CODE_MEDIATOR")
        })
    }
    dialog.show(childFragmentManager, null)

    // The key matches the ARG_REQUEST_CODE passed to the dialog. A missing result flag counts as
    // false, so only an explicit true navigates.
    dialog.setFragmentResultListener("REQUEST_CODE_MEDIATOR") { key: String, bundle: Bundle ->
        if (key == "REQUEST_CODE_MEDIATOR") {
            if (bundle.getBoolean("BUNDLE_KEY_RESULT_OK", false)) {
                val direction = ActionGlobalFragmentMediatorList(mediatorFailedHabits.toTypedArray())
                findNavController().navigate(direction)
            }
        }
    }
}
