/*
 * Click handler that runs the shared ViewUtils click handling on the view. It then sets the list
 * view model's date to a new Date taken at the moment of the click, and returns Unit.
 */
package habit.list;

import android.view.View;

import core.Unit;

import functions.Function1;

import java.util.Date;

import runtime.Intrinsics;

import support.Lambda;

import ui.ViewUtils;

public final class NewDateClickListener extends Lambda implements Function1 {
    public final HabitOfTheDayFragment fragment;

    public NewDateClickListener(HabitOfTheDayFragment habitOfTheDayFragment) {
        super(1);
        this.fragment = habitOfTheDayFragment;
    }

    @Override
    public Object invoke(Object obj) {
        View view = (View) obj;
        Intrinsics.checkNotNullParameter(view, "it");
        ViewUtils.handleClick(view);
        HabitOfTheDayFragment habitOfTheDayFragment = this.fragment;
        int requestCode = HabitOfTheDayFragment.DEFAULT_REQUEST_CODE;
        habitOfTheDayFragment.getHabitListViewModel().updateDate(new Date());
        return Unit.INSTANCE;
    }
}
