package app.habit.crud;

import android.widget.CompoundButton;

import com.pritedor.time.tracker.presentation.feature.habit_crud.FragmentHabitCRUD;
import databinding.FragmentHabitCRUDBinding;
import gf.l_2;
import hf.i_2;
import ye.p_2;

public final class HabitCrudToggleOnListener extends i_2 implements l_2 {
    public final FragmentHabitCRUD crud;

    public HabitCrudToggleOnListener(FragmentHabitCRUD crud) {
        super(1);
        this.crud = crud;
    }

    @Override
    public Object m(Object obj) {
        CompoundButton compoundButton = (CompoundButton) obj;
        if (compoundButton != null) {
            s7.d_2.s(compoundButton);
        }
        FragmentHabitCRUDBinding fragmentHabitCRUDBinding = this.crud.binding;
        // 0 is View.VISIBLE; this mirrors the off listener, so the view and the enabled flag
        // change together.
        fragmentHabitCRUDBinding.toggledView.setVisibility(0);
        this.crud.getViewModel().setEnabled(true);
        return p_2.a;
    }
}
