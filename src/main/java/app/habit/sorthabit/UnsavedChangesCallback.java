/*
 * Back-press handler for the sort screen that decides whether leaving needs confirmation. It
 * compares the adapter's current order with the view model's list by habit id. If any position
 * differs it shows a bottom sheet offering keep editing, save or discard, each wired to one of the
 * action classes; otherwise it pops the screen at once. While the view model reports a save in
 * progress, back presses do nothing.
 */
package app.habit.sorthabit;

import kotlin.jvm.internal.Intrinsics;
import androidx.viewbinding.ViewBindings;
import androidx.navigation.fragment.NavHostFragment;
import kotlin.collections.CollectionsKt;

import android.view.View;
import android.widget.LinearLayout;

import androidx.activity.OnBackPressedCallback;
import androidx.appcompat.widget.AppCompatButton;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.pritedor.time.tracker.R;
import com.pritedor.time.tracker.data.Habit;
import com.pritedor.time.tracker.presentation.feature.sort_habit.FragmentSortHabit;

import app.ui.click.ViewExtensionsKt;

import java.util.ArrayList;
import java.util.Objects;

public final class UnsavedChangesCallback extends OnBackPressedCallback {

  public final FragmentSortHabit fragment;

  @Override public void handleOnBackPressed() {
    if(!FragmentSortHabit.getViewModel(this.fragment).saving) {
      SortHabitViewModel viewModel = FragmentSortHabit.getViewModel(this.fragment);
      Iterable habitsWithNewOrder = fragment.habitAdapter.habits;
      Objects.requireNonNull(viewModel);
      Intrinsics.checkNotNullParameter(habitsWithNewOrder, "habitsWithNewOrder");

      // The order changed if any position now holds a different habit
      boolean hasUnsavedChanges = false;
      // A null view-model list counts as no changes, so back simply navigates away.
      ArrayList<Habit> habits = viewModel.habits;
      if (habits != null) {
        int index = 0;
        // Only adapter positions are walked, and habits.get(index) expects the view-model list to
        // be at least as long; e.g. old [A,B,C] and new [A,C,B] match at 0, differ at 1, and the
        // loop stops with hasUnsavedChanges true.
        for (Object obj : habitsWithNewOrder) {
          int index2 = index + 1;
          if (index < 0) {
            CollectionsKt.throwIndexOverflow();
            throw null;
          }
          if(!Intrinsics.areEqual(habits.get(index).getId(), ((Habit) obj).getId())) {
            hasUnsavedChanges = true;
            break;
          }
          index = index2;
        }
      }

      if(hasUnsavedChanges) {
        FragmentSortHabit sortFragment = this.fragment;
        Objects.requireNonNull(sortFragment);
        BottomSheetDialog dialog = new BottomSheetDialog(sortFragment.requireContext());
        // A null parent is used because the dialog receives the view through setContentView.
        View inflate = sortFragment.getLayoutInflater().inflate(R.layout.dialog_sort_habit_has_unsaved_changes, null, false);
        // i holds the id being looked up so the exception names the first missing button.
        int i = R.id.button_discard;
        AppCompatButton appCompatButton = (AppCompatButton) ViewBindings.findChildViewById(inflate, R.id.button_discard);
        if (appCompatButton != null) {
          i = R.id.button_keep_editing;
          AppCompatButton appCompatButton2 = (AppCompatButton) ViewBindings.findChildViewById(inflate, R.id.button_keep_editing);
          if (appCompatButton2 != null) {
            i = R.id.button_save_changes;
            AppCompatButton appCompatButton3 = (AppCompatButton) ViewBindings.findChildViewById(inflate, R.id.button_save_changes);
            if (appCompatButton3 != null) {
              LinearLayout constraintLayout = (LinearLayout) inflate;
              // Keep editing only closes the dialog, while save and discard also act on the
              // fragment.
              ViewExtensionsKt.setDebouncedClickListener(appCompatButton2, 0L, new DismissDialogAction(dialog), 1);
              ViewExtensionsKt.setDebouncedClickListener(appCompatButton3, 0L, new SaveAndDismissAction(dialog, sortFragment), 1);
              ViewExtensionsKt.setDebouncedClickListener(appCompatButton, 0L, new DismissAndResetAction(dialog, sortFragment), 1);
              dialog.setContentView(constraintLayout);
              dialog.show();
              return;
            }
          }
        } else {
          throw new NullPointerException("Missing required view with ID: ".concat(inflate.getResources().getResourceName(i)));
        }
        // Reached when the discard button exists but a later button is missing.
        throw new NullPointerException("Missing required view with ID: ".concat(inflate.getResources().getResourceName(i)));
      } else {
        // The order is unchanged, so leaving at once loses nothing.
        NavHostFragment.findNavController(this.fragment).popBackStack();
      }
    }
  }

  public UnsavedChangesCallback(FragmentSortHabit fragment) {
    // Enabled from construction, so it intercepts every back press while registered.
    super(true);
    this.fragment = fragment;
  }
}
