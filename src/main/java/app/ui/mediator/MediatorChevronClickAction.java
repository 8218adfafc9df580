package app.ui.mediator;

import android.view.View;

import tasks.MediatorHabitRunnable;
import ui.mediator.MediatorHabit;

/**
 * Click action for rows with status None. It posts a MediatorHabitRunnable for the habit that was
 * bound when the action was created.
 */
public final class MediatorChevronClickAction extends hf.i_2 implements gf.l_2 {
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
    public Object m(Object p1) {
        View view = (View) p1;
        d3.b_2.k(view, "it");
        s7.d_2.s(view);
        // Posted on the row root, the runnable runs on the UI thread 200 ms later instead of
        // inside the click.
        holder.binding.getRoot().postDelayed(new MediatorHabitRunnable(adapter, habit), 200L);
        return ye.p_2.a;
    }
}
