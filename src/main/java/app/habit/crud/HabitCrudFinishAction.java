package app.habit.crud;

import com.pritedor.time.tracker.presentation.feature.habit_crud.FragmentHabitCRUD;

import gf.a_2;
import hf.i_2;
import ye.p_2;

/**
 * Calling this only navigates; it saves nothing, so pending edits in the view model are not
 * persisted here.
 */
public final class HabitCrudFinishAction extends i_2 implements a_2 {
    public final FragmentHabitCRUD crud;

    public HabitCrudFinishAction(FragmentHabitCRUD crud) {
        super(0);
        this.crud = crud;
    }

    @Override
    public Object a() {
        // Navigate up from the fragment
        g5.a_2.d(this.crud).n();
        return p_2.a;
    }
}
