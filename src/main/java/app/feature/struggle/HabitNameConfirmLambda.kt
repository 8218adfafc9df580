package app.feature.struggle

import android.view.View
import app.common.clearInputFocus
import app.util.hideKeyboardFromFragment
import com.pritedor.time.tracker.presentation.feature.mediator.question_2_do_you_struggle_to_motivate_yourself.do_struggle.FragmentMediatorQuestion2Struggle

class HabitNameConfirmLambda(
    private val fragment: FragmentMediatorQuestion2Struggle,
) : (View) -> Unit {


    override fun invoke(it: View) {

        it.clearInputFocus()
        fragment.hideKeyboardFromFragment()
        //save habit
        val text = fragment.layoutBinding!!.habitNameInput.text.toString()
        // The name is stored on currentHabit before saveHabit is called, so the save runs after
        // the typed name is in place.
        fragment.viewModel.currentHabit =
            fragment.viewModel.currentHabit.copy(name = text)
        fragment.viewModel.saveHabit(HabitOfTheDayFragment(fragment))
    }
}
