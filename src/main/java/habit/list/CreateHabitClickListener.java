/*
 * Behaves exactly like CreateHabitButtonClickListener. After the shared click handling it
 * navigates to ActionGlobalFragmentHabitCRUD with a new Habit from the fragment's u0(), false and
 * LaunchedFor.NoReason, then returns Unit.
 */
package habit.list;

import navigation.action.ActionGlobalFragmentHabitCRUD;

import android.view.View;

import com.pritedor.time.tracker.data.Habit;
import com.pritedor.time.tracker.presentation.feature.habit_crud.FragmentHabitCRUD;

import core.Unit;

import ext.ArgsFactory;

import functions.Function1;

import runtime.Intrinsics;

import support.Lambda;

import ui.ViewUtils;

public final class CreateHabitClickListener extends Lambda implements Function1 {
    public final HabitOfTheDayFragment fragment;

    public CreateHabitClickListener(HabitOfTheDayFragment habitOfTheDayFragment) {
        super(1);
        this.fragment = habitOfTheDayFragment;
    }

    @Override
    public Object invoke(Object obj) {
        View view = (View) obj;
        // A null view throws here, so neither the click handling nor the navigation runs.
        Intrinsics.checkNotNullParameter(view, "it");
        ViewUtils.handleClick(view);
        ArgsFactory.findNavController(this.fragment).navigate(new ActionGlobalFragmentHabitCRUD(Habit.Companion.newInstance(this.fragment.u0()), false, FragmentHabitCRUD.LaunchedFor.NoReason));
        return Unit.INSTANCE;
    }
}
