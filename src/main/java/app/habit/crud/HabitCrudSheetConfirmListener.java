package app.habit.crud;

import com.pritedor.time.tracker.presentation.feature.habit_crud.FragmentHabitCRUD;
import com.pritedor.time.tracker.presentation.feature.habit_crud.ViewModelHabitCRUD;
import gf.l_2;
import hf.i_2;
import w5.x3_2;
import ye.p_2;

/**
 * Confirming the sheet deletes the habit through DeleteHabitContinuation; the work runs
 * asynchronously and this returns immediately.
 */
public final class HabitCrudSheetConfirmListener extends i_2 implements l_2 {
    public final FragmentHabitCRUD crud;

    public HabitCrudSheetConfirmListener(FragmentHabitCRUD crud) {
        super(1);
        this.crud = crud;
    }

    @Override
    public Object m(Object obj) {
        com.google.android.material.bottomsheet.a_2 bottomSheetDialog = (com.google.android.material.bottomsheet.a_2) obj;
        FragmentHabitCRUD fragmentHabitCRUD = this.crud;
        int i = FragmentHabitCRUD.DEFAULT_INDEX;
        ViewModelHabitCRUD viewModel = fragmentHabitCRUD.getViewModel();
        // Despite its name, this action is what the delete coroutine is given to close the sheet
        // and leave the screen.
        HabitCrudSheetCancelAction habitCrudSheetCancelAction = new HabitCrudSheetCancelAction(bottomSheetDialog, this.crud);
        // Launched in the view model's scope
        x3_2.i(g5.a_2.e(viewModel), null, 0, new DeleteHabitContinuation(viewModel, habitCrudSheetCancelAction, null), 3, null);
        return p_2.a;
    }
}
