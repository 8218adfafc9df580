package habit.list;

import app.util.ViewKeyboardKt;

import android.view.View;

import kotlin.Unit;

import kotlin.jvm.functions.Function1;

import java.util.Date;

import kotlin.jvm.internal.Intrinsics;

import kotlin.jvm.internal.Lambda;


public final class NewDateClickListener extends Lambda<Unit> implements Function1<View, Unit> {
    public final FragmentHabitOfTheDay fragment;

    public NewDateClickListener(FragmentHabitOfTheDay fragmentHabitOfTheDay) {
        super(1);
        this.fragment = fragmentHabitOfTheDay;
    }

    @Override
    public Unit invoke(View view) {
        Intrinsics.checkNotNullParameter(view, "it");
        ViewKeyboardKt.hideKeyboard(view);
        FragmentHabitOfTheDay fragmentHabitOfTheDay = this.fragment;
        // A new Date is taken on every click, so the list jumps to the moment of the click.
        fragmentHabitOfTheDay.getHabitListViewModel().updateDate(new Date());
        return Unit.INSTANCE;
    }
}
