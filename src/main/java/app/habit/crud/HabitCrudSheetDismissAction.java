package app.habit.crud;

import com.pritedor.time.tracker.presentation.feature.habit_crud.FragmentHabitCRUD;
import gf.a_2;
import hf.i_2;
import ye.p_2;

/**
 * Handed to ArchiveHabitContinuation by the save listener as the step that ends the flow.
 */
public final class HabitCrudSheetDismissAction extends i_2 implements a_2 {
    public final com.google.android.material.bottomsheet.a_2 dialog;
    public final FragmentHabitCRUD crud;

    public HabitCrudSheetDismissAction(com.google.android.material.bottomsheet.a_2 dialog, FragmentHabitCRUD crud) {
        super(0);
        this.dialog = dialog;
        this.crud = crud;
    }

    @Override
    public Object a() {
        // Dismissed first, so the sheet is closed before the fragment navigates away.
        this.dialog.dismiss();
        // Navigate up from the fragment
        g5.a_2.d(this.crud).n();
        return p_2.a;
    }
}
