/*
 * Serves several buttons of the habit editor through one click listener and picks its behavior
 * from the action code given at construction. Codes 0 to 2 set the habit's goal type to Once,
 * ReachValue or Duration and redraw the goal section from the view model's current habit. Code 3
 * opens the duration picker. Any other code opens the tag dialog with no tag and listens for its
 * result.
 */
package app.habit.crud;

import android.view.View;

import com.pritedor.time.tracker.data.Habit;
import com.pritedor.time.tracker.presentation.feature.habit_crud.FragmentHabitCRUD;

import navigation.action.ActionGlobalDialogFragmentSynoVex;

public final class HabitCrudClickListener implements View.OnClickListener {
    public final int action;
    public final FragmentHabitCRUD fragment;
    
    public HabitCrudClickListener(FragmentHabitCRUD fragment, int action) {
        this.action = action;
        // Every branch stores the same fragment, so the action code matters only in onClick.
        switch (action) {
            case 1: {
                this.fragment = fragment;
                break;
            }
            case 2: {
                this.fragment = fragment;
                break;
            }
            case 3: {
                this.fragment = fragment;
                break;
            }
            case 4:
                this.fragment = fragment;
                break;
            default:
                this.fragment = fragment;
        }
    }


    @Override
    public final void onClick(View view) {
        switch (action) {
            case 0: {
                FragmentHabitCRUD fragment = this.fragment;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(fragment, "");
                int defaultIndex = FragmentHabitCRUD.DEFAULT_INDEX;
                // A null view skips only the feedback; the goal change still runs.
                if (view != null) {
                    view.performHapticFeedback(3);
                }
                // The goal type must be written before bindGoalType, which reads currentHabit and
                // would otherwise redraw the old type.
                fragment.getHabitViewModel().setGoalType(Habit.GoalType.Once);
                fragment.bindGoalType(fragment.getHabitViewModel().currentHabit);
                break;
            }
            case 1: {
                FragmentHabitCRUD fragment = this.fragment;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(fragment, "");
                int defaultIndex = FragmentHabitCRUD.DEFAULT_INDEX;
                if (view != null) {
                    view.performHapticFeedback(3);
                }
                fragment.getHabitViewModel().setGoalType(Habit.GoalType.ReachValue);
                fragment.bindGoalType(fragment.getHabitViewModel().currentHabit);
                break;
            }
            case 2: {
                FragmentHabitCRUD fragment = this.fragment;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(fragment, "");
                int defaultIndex = FragmentHabitCRUD.DEFAULT_INDEX;
                if (view != null) {
                    view.performHapticFeedback(3);
                }
                fragment.getHabitViewModel().setGoalType(Habit.GoalType.Duration);
                fragment.bindGoalType(fragment.getHabitViewModel().currentHabit);
                break;
            }
            case 3: {
                FragmentHabitCRUD fragment = this.fragment;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(fragment, "");
                int defaultIndex = FragmentHabitCRUD.DEFAULT_INDEX;
                if (view != null) {
                    view.performHapticFeedback(3);
                }
                fragment.showDurationPicker();
                break;
            }
            default: {
                FragmentHabitCRUD fragment = this.fragment;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(fragment, "");
                int defaultIndex = FragmentHabitCRUD.DEFAULT_INDEX;
                // The result listener is registered before navigating, so the dialog's result
                // under this key reaches the editor. Registering again for the same key replaces
                // the earlier listener.
                androidx.fragment.app.FragmentKt.setFragmentResultListener(fragment, "RequestKeyDialogFragmentSynoVex", new HabitCrudTagResultListener(fragment));
                // A null tag opens the dialog without an existing tag, unlike the long-press path,
                // which passes the pressed chip's tag.
                androidx.navigation.fragment.FragmentKt.findNavController(fragment).navigate(new ActionGlobalDialogFragmentSynoVex(null));
                break;
            }
        }
    }
}
