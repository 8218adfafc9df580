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
                d3.b_2.k(fragment, "");
                int defaultIndex = FragmentHabitCRUD.DEFAULT_INDEX;
                if (view != null) {
                    view.performHapticFeedback(3);
                }
                fragment.getViewModel().setGoalType(Habit.GoalType.Once);
                fragment.renderGoal(fragment.getViewModel().state);
                break;
            }
            case 1: {
                FragmentHabitCRUD fragment = this.fragment;
                d3.b_2.k(fragment, "");
                int defaultIndex = FragmentHabitCRUD.DEFAULT_INDEX;
                if (view != null) {
                    view.performHapticFeedback(3);
                }
                fragment.getViewModel().setGoalType(Habit.GoalType.ReachValue);
                fragment.renderGoal(fragment.getViewModel().state);
                break;
            }
            case 2: {
                FragmentHabitCRUD fragment = this.fragment;
                d3.b_2.k(fragment, "");
                int defaultIndex = FragmentHabitCRUD.DEFAULT_INDEX;
                if (view != null) {
                    view.performHapticFeedback(3);
                }
                fragment.getViewModel().setGoalType(Habit.GoalType.Duration);
                fragment.renderGoal(fragment.getViewModel().state);
                break;
            }
            case 3: {
                FragmentHabitCRUD fragment = this.fragment;
                d3.b_2.k(fragment, "");
                int defaultIndex = FragmentHabitCRUD.DEFAULT_INDEX;
                if (view != null) {
                    view.performHapticFeedback(3);
                }
                fragment.openGoalSettings();
                break;
            }
            default: {
                FragmentHabitCRUD fragment = this.fragment;
                d3.b_2.k(fragment, "");
                int defaultIndex = FragmentHabitCRUD.DEFAULT_INDEX;
                e.e_2.e(fragment, "RequestKeyDialogFragmentSynoVex", new HabitCrudTagResultListener(fragment));
                g5.a_2.d(fragment).m(new ActionGlobalDialogFragmentSynoVex(null));
                break;
            }
        }
    }
}
