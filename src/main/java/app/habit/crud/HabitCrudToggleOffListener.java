package app.habit.crud;

import android.widget.CompoundButton;

import com.pritedor.time.tracker.presentation.feature.habit_crud.FragmentHabitCRUD;
import databinding.FragmentHabitCRUDBinding;
import gf.l_2;
import hf.i_2;
import ye.p_2;

public final class HabitCrudToggleOffListener extends i_2 implements l_2 {
    public final FragmentHabitCRUD crud;

    public HabitCrudToggleOffListener(FragmentHabitCRUD crud) {
        super(1);
        this.crud = crud;
    }

    @Override
    public Object m(Object obj) {
        CompoundButton compoundButton = (CompoundButton) obj;
        // A null button is tolerated; the view and the view model are still switched off.
        if (compoundButton != null) {
            s7.d_2.s(compoundButton);
        }
        FragmentHabitCRUDBinding fragmentHabitCRUDBinding = this.crud.binding;
        // 8 is View.GONE, so the hidden section also frees its layout space.
        fragmentHabitCRUDBinding.toggledView.setVisibility(8);
        this.crud.getViewModel().setEnabled(false);
        return p_2.a;
    }
}
