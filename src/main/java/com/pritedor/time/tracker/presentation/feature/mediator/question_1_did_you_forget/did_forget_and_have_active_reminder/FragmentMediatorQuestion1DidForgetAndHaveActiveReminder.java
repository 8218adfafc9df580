/*
 * Builds the reminder question screen. It shows the habit name taken from getViewModel2 and wires
 * four buttons to click handlers, and each handler is constructed with this fragment.
 */
package com.pritedor.time.tracker.presentation.feature.mediator.question_1_did_you_forget.did_forget_and_have_active_reminder;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.pritedor.time.tracker.databinding.FragmentMediatorQuestion1DidForgetAndHaveActiveReminderBinding;

import app.ui.click.ViewExtensionsKt;
import mediator.reminder.CancelReminderClick;
import mediator.reminder.ConfirmReminderClick;
import mediator.reminder.NavigateNotReceivedClick;
import mediator.reminder.ReminderFragmentBase;
import mediator.reminder.SaveReminderClick;

/**
 * Shown after a forgotten habit that has an active reminder. The user can add another reminder,
 * promise to follow the reminder, say the notification never came, or say nothing helps.
 */
public final class FragmentMediatorQuestion1DidForgetAndHaveActiveReminder extends ReminderFragmentBase {
   public FragmentMediatorQuestion1DidForgetAndHaveActiveReminderBinding binding;

   @Override
   public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle bundle) {
      // The base class's onCreateView runs, but its return value is not used; the root of this
      // fragment's own inflated binding is returned instead.
      super.onCreateView(inflater, container, bundle);
      FragmentMediatorQuestion1DidForgetAndHaveActiveReminderBinding layout = FragmentMediatorQuestion1DidForgetAndHaveActiveReminderBinding.inflate(inflater, container, false);
      this.binding = layout;
      layout.textViewHabitName.setText(getViewModel2().getHabit().getName());
      // The four debounced listeners are set with the same arguments and differ only in their
      // handler class.
      ViewExtensionsKt.setDebouncedClickListener(layout.buttonAddReminder, 0L, new SaveReminderClick(this), 1);
      ViewExtensionsKt.setDebouncedClickListener(layout.buttonIWill, 0L, new ConfirmReminderClick(this), 1);
      ViewExtensionsKt.setDebouncedClickListener(layout.buttonDidNotReceiveNotification, 0L, new NavigateNotReceivedClick(this), 1);
      ViewExtensionsKt.setDebouncedClickListener(layout.buttonNoneOfThatIsHelpingMe, 0L, new CancelReminderClick(this), 1);
      return layout.getRoot();
   }

   @Override
   public void onDestroyView() {
      super.onDestroyView();
      // Clearing the binding once the view is destroyed stops the fragment from keeping the
      // destroyed view hierarchy reachable for as long as the fragment lives on.
      this.binding = null;
   }
}
