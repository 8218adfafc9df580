package com.pritedor.time.tracker.presentation.feature.mediator.question_1_did_you_forget.did_forget_and_have_unactive_reminder

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import app.habit.coroutine.AddReminderClick
import app.habit.coroutine.HabitCoroutineFragment
import app.habit.coroutine.NoneOfThatClick
import app.habit.coroutine.RemindersCoroutine
import app.habit.coroutine.SetupViewModelCoroutine
import app.habit.coroutine.TryClueClick
import app.habit.crud.ReminderAdapter
import app.reminder2.DialogDismissLambda
import app.ui.click.setDebouncedClickListener
import com.google.android.material.button.MaterialButton
import com.pritedor.time.tracker.R
import com.pritedor.time.tracker.data.Reminder
import ads.internal.DialogPickerBinding

class FragmentMediatorQuestion1DidForgetAndHaveUnActiveReminder :
    HabitCoroutineFragment(),
    ReminderAdapter.ReminderActions {

    /**
     * Created once per fragment, so the same adapter is reattached whenever the view is recreated.
     */
    private val adapter by lazy { ReminderAdapter(this) }

    private var binding: DialogPickerBinding? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        super.onCreateView(inflater, container, savedInstanceState)
        // Both coroutines are tied to the view lifecycle and run only while it is at least
        // started.
        viewLifecycleOwner.lifecycleScope.launchWhenStarted(SetupViewModelCoroutine(this))
        viewLifecycleOwner.lifecycleScope.launchWhenStarted(RemindersCoroutine(this))
        // Inflated without a parent, so the root does not take layout params from the container.
        val rootView = inflater.inflate(
            R.layout.fragment_mediator_question_1_did_forget_and_have_un_active_reminder,
            null,
            false
        )
        // Id of the view currently looked up, reported if it is missing
        var missingId = R.id.button_add_reminder
        // Each successful lookup moves missingId to the next view, so the thrown message names the
        // first view that is absent.
        val buttonAddReminder = ViewBindings.findChildViewById<MaterialButton>(rootView, R.id.button_add_reminder)
        if (buttonAddReminder != null) {
            missingId = R.id.button_none_of_that_is_helping_me
            val buttonNoneOfThatIsHelpingMe =
                ViewBindings.findChildViewById<MaterialButton>(rootView, R.id.button_none_of_that_is_helping_me)
            if (buttonNoneOfThatIsHelpingMe != null) {
                missingId = R.id.button_try_clue
                val buttonTryClue = ViewBindings.findChildViewById<MaterialButton>(rootView, R.id.button_try_clue)
                if (buttonTryClue != null) {
                    missingId = R.id.recycler
                    val recycler = ViewBindings.findChildViewById<RecyclerView>(rootView, R.id.recycler)
                    if (recycler != null) {
                        missingId = R.id.text_view_habit_name
                        val textViewHabitName =
                            ViewBindings.findChildViewById<AppCompatTextView>(rootView, R.id.text_view_habit_name)
                        if (textViewHabitName != null) {
                            binding = DialogPickerBinding(
                                rootView as ConstraintLayout,
                                buttonAddReminder,
                                buttonNoneOfThatIsHelpingMe,
                                buttonTryClue,
                                recycler,
                                textViewHabitName
                            )
                            binding!!.recycler.adapter = adapter
                            // Shows the reminders that viewModel.habit holds when the view is
                            // created.
                            adapter.submitList(viewModel.habit.reminders)
                            binding!!.buttonAddReminder.setDebouncedClickListener(coroutine = AddReminderClick(this))
                            binding!!.buttonTryClue.setDebouncedClickListener(coroutine = TryClueClick(this))
                            binding!!.buttonNoneOfThatIsHelpingMe.setDebouncedClickListener(coroutine = NoneOfThatClick(this))
                            return binding!!.root
                        }
                    }
                }
            }
        }
        val resourceName = rootView.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    override fun onReminderClicked(reminder: Reminder) {
        showReminder(true, reminder)
    }

    /**
     * Turning a reminder off only changes the in-memory habit. Only turning one on saves the
     * habit, with the lambda run after the save.
     */
    override fun onActiveChanged(reminder: Reminder, isActive: Boolean) {
        viewModel.updateReminder(reminder.copy(isActive = isActive))
        if (isActive) {
            viewModel.saveHabit(DialogDismissLambda(this))
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Dropped so the fragment does not keep the destroyed view; the binding!! uses above would
        // throw after this.
        binding = null
    }

    companion object {
        const val defaultIndex = 0
    }
}
