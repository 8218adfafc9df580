/*
 * Runs the first mediator question, which asks whether the user forgot the habit. onStart copies
 * the habit from the navigation arguments into the shared view model and emits it, and the click
 * handlers later read that habit back from the view model. The three overridden hooks of
 * ChildFragmentMediatorQuestion act on the binding: one wires the No button to question 2, one
 * sets the question text, and one wires the Yes button to a branch on the habit's reminders. Each
 * hook reads binding, so it must run while the view exists.
 */
package com.pritedor.time.tracker.presentation.feature.mediator.question_1_did_you_forget;

import android.view.View;
import android.widget.Button;

import androidx.appcompat.widget.AppCompatTextView;

import com.pritedor.time.tracker.R;
import com.pritedor.time.tracker.data.Habit;
import com.pritedor.time.tracker.data.Reminder;
import com.pritedor.time.tracker.presentation.feature.mediator.list.ViewModelMediator;

import java.util.Collection;
import java.util.Iterator;

import app.habit.args.HabitFragmentArgs;
import app.ui.click.ViewExtensionsKt;
import app.ui.common.NavigationHelper;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Reflection;
import ui.mediator.MediatorFragment;
import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavController;
import androidx.navigation.NavArgsLazy;
import habit.mediator.question.ChildFragmentMediatorQuestion;
import app.util.ViewUtils;
import androidx.navigation.fragment.NavHostFragment;
import com.pritedor.time.tracker.databinding.FragmentMediatorQuestionBinding;

public final class FragmentMediatorQuestion1 extends ChildFragmentMediatorQuestion {
   /**
    * Arguments are read lazily on the first getValue call, which happens in onStart, and a missing
    * Bundle throws IllegalStateException.
    */
   public final NavArgsLazy args = new NavArgsLazy(Reflection.getOrCreateKotlinClass(HabitFragmentArgs.class), new ArgumentsProvider(this));

   @Override
   public void navigateToQuestionEndFail() {
      FragmentMediatorQuestionBinding layout = this.binding;
      Button buttonNo = (Button) layout.buttonNo;
      // Nothing navigates yet; the No button gets a debounced handler that goes to question 2 only
      // when it is clicked.
      ViewExtensionsKt.setDebouncedClickListener(buttonNo, 0L, new Function1() {
         @Override
         public Object invoke(Object view) {
            // Function1 must return an Object, so the typed overload does the work and Unit is
            // returned.
            this.invoke((View) view);
            return Unit.INSTANCE;
         }

         public final void invoke(View it) {
            ViewUtils.hideKeyboard(it);
            NavigationHelper.navigateTo(R.id.action_fragmentMediatorQuestion1_to_fragmentMediatorQuestion2, NavHostFragment.findNavController(FragmentMediatorQuestion1.this));
         }
      }, 1);
   }

   @Override
   public void navigateToQuestionEndSuccess() {
      FragmentMediatorQuestionBinding layout = this.binding;
      ((AppCompatTextView) layout.textViewQuestion).setText(getString(R.string.fragment_mediator_question_1_did_you_forget));
   }

   @Override
   public void onQuestionLoaded() {
      FragmentMediatorQuestionBinding layout = this.binding;
      Button buttonYes = (Button) layout.buttonYes;
      ViewExtensionsKt.setDebouncedClickListener(buttonYes, 0L, new Function1() {
         @Override
         public Object invoke(Object view) {
            this.invoke((View) view);
            return Unit.INSTANCE;
         }

         public final void invoke(View it) {
            ViewUtils.hideKeyboard(it);
            MediatorFragment fragment = FragmentMediatorQuestion1.this;
            // The reminders come from the view-model habit that onStart set from the arguments.
            Iterable reminders = fragment.getViewModel2().getHabit().getReminders();
            // true when at least one reminder is active
            boolean hasActiveReminder;
            // An empty Collection gives false without iterating, and any other Iterable is walked
            // until the first active reminder.
            if (reminders instanceof Collection && ((Collection) reminders).isEmpty()) {
               hasActiveReminder = false;
            } else {
               Iterator iterator = reminders.iterator();

               while(true) {
                  if (!iterator.hasNext()) {
                     hasActiveReminder = false;
                     break;
                  }

                  Object element = iterator.next();
                  if (((Reminder) element).getActive()) {
                     hasActiveReminder = true;
                     break;
                  }
               }
            }

            ActionOnlyNavDirections directions;
            // There are three routes, checked in order: any active reminder wins, then any
            // inactive one, then none. For example, [inactive, active] goes to the active-reminder
            // screen, [inactive] goes to the inactive-reminder screen, and an empty list goes to
            // the no-reminder screen.
            if (hasActiveReminder) {
               NavController navController = NavHostFragment.findNavController(FragmentMediatorQuestion1.this);
               directions = new ActionOnlyNavDirections(R.id.action_fragmentMediatorQuestion1_to_fragmentMediatorQuestion1DidForgetAndHaveActiveReminder);
               navController.navigate(directions);
            } else {
               fragment = FragmentMediatorQuestion1.this;
               // The reminders are fetched and scanned a second time, now for the first inactive
               // one. This branch is reached only when none is active, so any reminder found here
               // settles the route.
               Iterable currentReminders = fragment.getViewModel2().getHabit().getReminders();
               // true when at least one reminder is inactive
               boolean hasInactiveReminder;
               if (currentReminders instanceof Collection && ((Collection) currentReminders).isEmpty()) {
                  hasInactiveReminder = false;
               } else {
                  Iterator iterator = currentReminders.iterator();

                  while(true) {
                     if (!iterator.hasNext()) {
                        hasInactiveReminder = false;
                        break;
                     }

                     Object element = iterator.next();
                     if (!((Reminder) element).getActive()) {
                        hasInactiveReminder = true;
                        break;
                     }
                  }
               }

               if (hasInactiveReminder) {
                  NavController navController = NavHostFragment.findNavController(FragmentMediatorQuestion1.this);
                  directions = new ActionOnlyNavDirections(R.id.action_fragmentMediatorQuestion1_to_fragmentMediatorQuestion1DidForgetAndHaveUnActiveReminder);
                  navController.navigate(directions);
               } else {
                  NavController navController = NavHostFragment.findNavController(FragmentMediatorQuestion1.this);
                  directions = new ActionOnlyNavDirections(R.id.action_fragmentMediatorQuestion1_to_fragmentMediatorQuestion1DidForgetAndDoNotHaveReminder);
                  navController.navigate(directions);
               }
            }

         }
      }, 1);
   }

   @Override
   public void onStart() {
      super.onStart();
      ViewModelMediator mediator = this.getViewModel2();
      // habit and originalHabit start as the same object, so both refer to one Habit instance
      // until either field is reassigned.
      Habit habit = ((HabitFragmentArgs) this.args.getValue()).habit;
      mediator.habit = habit;
      mediator.originalHabit = habit;
      // Late collectors of habitFlow get this habit, not the one of an earlier question.
      mediator.getMutableHabit().tryEmit(habit);
   }
}
