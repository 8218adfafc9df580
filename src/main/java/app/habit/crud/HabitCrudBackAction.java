package app.habit.crud;

import com.pritedor.time.tracker.presentation.feature.habit_crud.FragmentHabitCRUD;
import gf.a_2;
import hf.i_2;
import ye.p_2;

public final class HabitCrudBackAction extends i_2 implements a_2 {
    public final FragmentHabitCRUD crud;

    public HabitCrudBackAction(FragmentHabitCRUD crud) {
        super(0);
        this.crud = crud;
    }

    @Override
    public Object a() {
        // Goes through the fragment's static handler instead of navigating directly, unlike the
        // finish action.
        FragmentHabitCRUD.handleBack(this.crud);
        return p_2.a;
    }
}
