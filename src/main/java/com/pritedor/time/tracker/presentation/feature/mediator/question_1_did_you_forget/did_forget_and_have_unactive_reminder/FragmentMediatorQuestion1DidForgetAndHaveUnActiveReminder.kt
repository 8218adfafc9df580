/*
 * Shows a habit's reminders, lets the user edit or toggle them, and offers three actions: add a
 * reminder, try a clue, or report that none of it helps. onCreateView starts two coroutines,
 * inflates the layout and checks that every required view exists. It then binds the layout, fills
 * the adapter from viewModel2.habit.reminders and wires the buttons. Turning a reminder on or off
 * writes it into viewModel2, and only turning it on also saves the habit. binding exists only
 * between onCreateView and onDestroyView.
 */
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
import app.habit.coroutine.NoneOfThatClick
import app.habit.coroutine.TryClueClick
import app.habit.coroutine.remindersCoroutine
import app.habit.coroutine.setupViewModelCoroutine
import app.habit.crud.ReminderAdapter
import app.reminder2.DialogDismissLambda
import app.reminder2.ReminderEditorBase
import app.ui.click.setDebouncedClickListener
import com.google.android.material.button.MaterialButton
import com.pritedor.time.tracker.R
import com.pritedor.time.tracker.data.Reminder
import com.pritedor.time.tracker.databinding.FragmentMediatorQuestion1DidForgetAndHaveUnActiveReminderBinding

class FragmentMediatorQuestion1DidForgetAndHaveUnActiveReminder :
    ReminderEditorBase(),
    ReminderAdapter.ReminderActions {

    /**
     * Built lazily on first use in onCreateView and kept for the fragment's lifetime, so a
     * recreated view reuses the same adapter.
     */
    val adapter by lazy { ReminderAdapter(this) }

    /**
     * Null outside the view's lifetime, and cleared in onDestroyView so the fragment does not hold
     * on to destroyed views.
     */
    var binding: FragmentMediatorQuestion1DidForgetAndHaveUnActiveReminderBinding? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The view returned by the base class is ignored, because this method inflates and returns
        // its own root.
        super.onCreateView(inflater, container, savedInstanceState)
        // launchWhenStarted runs each block only while the view lifecycle is at least STARTED and
        // suspends it otherwise. The view lifecycle cancels both blocks when the view is
        // destroyed.
        viewLifecycleOwner.lifecycleScope.launchWhenStarted { setupViewModelCoroutine() }
        viewLifecycleOwner.lifecycleScope.launchWhenStarted { remindersCoroutine() }
        val rootView = inflater.inflate(
            R.layout.fragment_mediator_question_1_did_forget_and_have_un_active_reminder,
            null,
            false
        )
        // Id of the view currently looked up, reported if it is missing
        var missingId = R.id.button_add_reminder
        // Views are looked up one at a time, and missingId is moved on before each lookup, so a
        // failure names the first absent view. For example, if button_try_clue is missing, the
        // chain stops with missingId = R.id.button_try_clue.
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
                            binding = FragmentMediatorQuestion1DidForgetAndHaveUnActiveReminderBinding.bind(
                                rootView
                            )
                            binding!!.recycler.adapter = adapter
                            // Fills the list from the habit's reminders as they stand when the
                            // view is created.
                            adapter.submitList(viewModel2.habit.reminders)
                            binding!!.buttonAddReminder.setDebouncedClickListener(action = AddReminderClick(this))
                            binding!!.buttonTryClue.setDebouncedClickListener(action = TryClueClick(this))
                            binding!!.buttonNoneOfThatIsHelpingMe.setDebouncedClickListener(action = NoneOfThatClick(this))
                            return binding!!.root
                        }
                    }
                }
            }
        }
        // Reached only when a lookup returned null. missingId then holds that view's id, which is
        // turned into its resource name for the message.
        val resourceName = rootView.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    override fun onReminderClicked(reminder: Reminder) {
        showEditReminderDialog(true, reminder)
    }

    override fun onActiveChanged(reminder: Reminder, isActive: Boolean) {
        // The change is written into the working habit before any save, so the save includes it.
        // Turning a reminder off updates only the working copy. Turning it on saves the habit and
        // runs DialogDismissLambda(this) once the save completes.
        viewModel2.updateReminder(reminder.copy(active = isActive))
        if (isActive) {
            viewModel2.saveHabit(DialogDismissLambda(this))
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    companion object {
        const val defaultIndex = 0
    }
}
