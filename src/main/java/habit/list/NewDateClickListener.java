package habit.list;

import android.view.View;

import kotlin.Unit;

import kotlin.jvm.functions.Function1;

import java.util.Date;

import kotlin.jvm.internal.Intrinsics;

import kotlin.jvm.internal.Lambda;

import ui.ViewUtils;

public final class NewDateClickListener extends Lambda implements Function1 {
    public final FragmentHabitOfTheDay fragment;

    public NewDateClickListener(FragmentHabitOfTheDay fragmentHabitOfTheDay) {
        super(1);
        this.fragment = fragmentHabitOfTheDay;
    }

    @Override
    public Object invoke(Object obj) {
        View view = (View) obj;
        Intrinsics.checkNotNullParameter(view, "it");
        ViewUtils.handleClick(view);
        FragmentHabitOfTheDay fragmentHabitOfTheDay = this.fragment;
        int requestCode = FragmentHabitOfTheDay.DEFAULT_REQUEST_CODE;
        // A new Date is taken on every click, so the list jumps to the moment of the click.
        fragmentHabitOfTheDay.getHabitListViewModel().updateDate(new Date());
        return Unit.INSTANCE;
    }
}
