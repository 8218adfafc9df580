/*
 * Click handler for the habit-name confirm action: it drops focus, hides the keyboard, writes the
 * typed name into a copy of the view model's habit and saves it.
 */
package app.feature.struggle

import android.view.View
import app.util.hideKeyboard as hideKeyboardFromFragment
import com.pritedor.time.tracker.presentation.feature.mediator.question_2_do_you_struggle_to_motivate_yourself.do_struggle.FragmentMediatorQuestion2Struggle

class HabitNameConfirmLambda(
    private val fragment: FragmentMediatorQuestion2Struggle,
) : (View) -> Unit {


    override fun invoke(it: View) {

        it.clearFocus()
        fragment.hideKeyboardFromFragment()
        //save habit
        val text = fragment.layoutBinding!!.habitNameInput.text.toString()
        fragment.viewModel2.habit =
            fragment.viewModel2.habit.copy(name = text)
        // The success step is passed in as the save's callback.
        fragment.viewModel2.saveHabit { StruggleInvokeSuccess(fragment).invoke() }
    }
}
