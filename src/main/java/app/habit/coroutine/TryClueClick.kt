package app.habit.coroutine

import android.view.View
import app.util.hideKeyboard
import com.pritedor.time.tracker.presentation.feature.mediator.question_1_did_you_forget.did_forget_and_have_unactive_reminder.FragmentMediatorQuestion1DidForgetAndHaveUnActiveReminder

/**
 * The user will try the clue: the question ends as a success.
 */
class TryClueClick(
    private val fragment: FragmentMediatorQuestion1DidForgetAndHaveUnActiveReminder,
) : (View) -> Unit {

    override fun invoke(it: View) {
        hideKeyboard(it)
        fragment.navigateToQuestionEndSuccess()
    }
}
