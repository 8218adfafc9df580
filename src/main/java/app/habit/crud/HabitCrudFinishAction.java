/*
 * Zero-argument callback that leaves the habit editor by popping one destination from the
 * fragment's navigation controller, without saving anything itself.
 */
package app.habit.crud;

import com.pritedor.time.tracker.presentation.feature.habit_crud.FragmentHabitCRUD;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import kotlin.Unit;

public final class HabitCrudFinishAction extends Lambda<Unit> implements Function0<Unit> {
    public final FragmentHabitCRUD crud;

    public HabitCrudFinishAction(FragmentHabitCRUD crud) {
        super(0);
        this.crud = crud;
    }

    @Override
    public Unit invoke() {
        // Navigate up from the fragment
        androidx.navigation.fragment.FragmentKt.findNavController(this.crud).navigateUp();
        return Unit.INSTANCE;
    }
}
