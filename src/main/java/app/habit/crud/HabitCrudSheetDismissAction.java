/*
 * Zero-argument action that dismisses its bottom sheet and then navigates up from the habit
 * editor; HabitCrudSheetSaveListener passes it to archiveHabit.
 */
package app.habit.crud;

import com.pritedor.time.tracker.presentation.feature.habit_crud.FragmentHabitCRUD;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import kotlin.Unit;

public final class HabitCrudSheetDismissAction extends Lambda<Unit> implements Function0<Unit> {
    public final com.google.android.material.bottomsheet.BottomSheetDialog dialog;
    public final FragmentHabitCRUD crud;

    public HabitCrudSheetDismissAction(com.google.android.material.bottomsheet.BottomSheetDialog dialog, FragmentHabitCRUD crud) {
        super(0);
        this.dialog = dialog;
        this.crud = crud;
    }

    @Override
    public Unit invoke() {
        // The sheet is dismissed first, then the navigation controller is looked up; the lookup
        // throws if the fragment has left its navigation host.
        this.dialog.dismiss();
        // Navigate up from the fragment
        androidx.navigation.fragment.FragmentKt.findNavController(this.crud).navigateUp();
        return Unit.INSTANCE;
    }
}
