/*
 * Shows the screen for a user who forgot the habit and has no reminder: it puts the habit name on
 * screen and gives each of three buttons its own debounced click handler built with this fragment.
 * onCreateView queues a setup coroutine with launchWhenStarted, then inflates the layout and
 * checks the four required views one by one before binding. The binding lives from onCreateView to
 * onDestroyView.
 */
package com.pritedor.time.tracker.presentation.feature.mediator.question_1_did_you_forget.did_forget_and_does_not_have_reminder;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.lifecycle.LifecycleOwner;

import com.google.android.material.button.MaterialButton;
import com.pritedor.time.tracker.R;

import mediator.callbacks.HiltMediatorQuestion1Fragment;
import mediator.callbacks.MediatorQuestion1SetupKt;
import mediator.callbacks.ReminderOptionOneClickHandler;
import mediator.callbacks.ReminderOptionTwoClickHandler;
import mediator.callbacks.SaveWithoutReminderClickHandler;
import app.ui.click.ViewExtensionsKt;
import androidx.lifecycle.LifecycleOwnerKt;
import androidx.viewbinding.ViewBindings;
import com.pritedor.time.tracker.databinding.FragmentMediatorQuestion1DidForgetAndDoNotHaveReminderBinding;

public final class FragmentMediatorQuestion1DidForgetAndDoNotHaveReminder extends HiltMediatorQuestion1Fragment {
   public static final int DEFAULT_FLAGS = 0;
   public FragmentMediatorQuestion1DidForgetAndDoNotHaveReminderBinding binding;

   @Override
   public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle bundle) {
      super.onCreateView(inflater, container, bundle);
      LifecycleOwner owner = getViewLifecycleOwner();
      // Launched before inflation; the job runs once the view is started, when binding is set.
      LifecycleOwnerKt.getLifecycleScope(owner).launchWhenStarted((scope, completion) -> MediatorQuestion1SetupKt.mediatorQuestion1Setup(this, completion));
      View view = inflater.inflate(R.layout.fragment_mediator_question_1_did_forget_and_do_not_have_reminder, null, false);
      // id of the view being looked up, reported when it is missing
      int id = R.id.button_add_a_reminder;
      MaterialButton buttonAddAReminder = (MaterialButton) ViewBindings.findChildViewById(view, R.id.button_add_a_reminder);
      // Each lookup stores its id first, so the exception names the first missing view. For
      // example, if button_try_clue is absent, id still holds R.id.button_try_clue when control
      // reaches the throw.
      if (buttonAddAReminder != null) {
         id = R.id.button_none_of_that_is_helping_me;
         MaterialButton buttonNoneOfThatIsHelpingMe = (MaterialButton) ViewBindings.findChildViewById(view, R.id.button_none_of_that_is_helping_me);
         if (buttonNoneOfThatIsHelpingMe != null) {
            id = R.id.button_try_clue;
            MaterialButton buttonTryClue = (MaterialButton) ViewBindings.findChildViewById(view, R.id.button_try_clue);
            if (buttonTryClue != null) {
               id = R.id.text_view_habit_name;
               AppCompatTextView textViewHabitName = (AppCompatTextView) ViewBindings.findChildViewById(view, R.id.text_view_habit_name);
               if (textViewHabitName != null) {
                  FragmentMediatorQuestion1DidForgetAndDoNotHaveReminderBinding layout = FragmentMediatorQuestion1DidForgetAndDoNotHaveReminderBinding.bind(view);
                  this.binding = layout;
                  ((AppCompatTextView) layout.textViewHabitName).setText(this.getViewModel2().getHabit().getName());
                  layout = this.binding;
                  // Buttons map to handlers as follows: button_add_a_reminder gets
                  // SaveWithoutReminderClickHandler, button_try_clue gets
                  // ReminderOptionOneClickHandler, and button_none_of_that_is_helping_me gets
                  // ReminderOptionTwoClickHandler.
                  MaterialButton button = (MaterialButton) layout.buttonAddAReminder;
                  ViewExtensionsKt.setDebouncedClickListener(button, 0L, new SaveWithoutReminderClickHandler(this), 1);
                  layout = this.binding;
                  button = (MaterialButton) layout.buttonTryClue;
                  ViewExtensionsKt.setDebouncedClickListener(button, 0L, new ReminderOptionOneClickHandler(this), 1);
                  layout = this.binding;
                  button = (MaterialButton) layout.buttonNoneOfThatIsHelpingMe;
                  ViewExtensionsKt.setDebouncedClickListener(button, 0L, new ReminderOptionTwoClickHandler(this), 1);
                  layout = this.binding;
                  ConstraintLayout root = layout.getRoot();
                  return root;
               }
            }
         }
      }
      // This is reached only when one of the four lookups returned null.
      String resourceName = view.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
   }

   @Override
   public void onDestroyView() {
      // flags the base teardown as called
      super.onDestroyView();
      // Cleared so the fragment does not keep the destroyed view hierarchy; binding stays null
      // until the next onCreateView.
      this.binding = null;
   }
}
