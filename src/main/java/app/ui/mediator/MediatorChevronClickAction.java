/*
 * Click action for an enabled mediator row: it hides the soft keyboard through the clicked view,
 * then posts the controller's onHabitSelected call on the row's root view to run 200 ms later.
 */
package app.ui.mediator;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.Unit;
import kotlin.jvm.internal.Lambda;
import app.util.ViewUtils;
import android.view.View;

import ui.mediator.MediatorHabit;

public final class MediatorChevronClickAction extends Lambda implements Function1 {
    public final HabitMediatorAdapter.HabitViewHolder holder;
    public final HabitMediatorAdapter adapter;
    public final MediatorHabit habit;

    public MediatorChevronClickAction(HabitMediatorAdapter.HabitViewHolder holder, HabitMediatorAdapter adapter, MediatorHabit habit) {
        super(1);
        this.holder = holder;
        this.adapter = adapter;
        this.habit = habit;
    }

    @Override
    public Object invoke(Object p1) {
        View view = (View) p1;
        Intrinsics.checkNotNullParameter(view, "it");
        ViewUtils.hideKeyboard(view);
        // The habit reported is the one captured at bind time, even if the holder has been rebound
        // to another item before the delay ends.
        holder.binding.getRoot().postDelayed(() -> adapter.controller.onHabitSelected(habit), 200L);
        return Unit.INSTANCE;
    }
}
