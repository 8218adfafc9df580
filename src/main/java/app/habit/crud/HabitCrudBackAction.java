/*
 * Zero-argument callback that sends the habit editor's back action to the fragment's
 * validateAndSave, so leaving the screen runs through validation and saving rather than plain
 * navigation.
 */
package app.habit.crud;

import com.pritedor.time.tracker.presentation.feature.habit_crud.FragmentHabitCRUD;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import kotlin.Unit;

public final class HabitCrudBackAction extends Lambda<Unit> implements Function0<Unit> {
    public final FragmentHabitCRUD crud;

    public HabitCrudBackAction(FragmentHabitCRUD crud) {
        // Arity 0 tells the Kotlin Lambda base that invoke takes no arguments.
        super(0);
        this.crud = crud;
    }

    @Override
    public Unit invoke() {
        // Saves the changes; the save navigates up when done.
        this.crud.validateAndSave();
        return Unit.INSTANCE;
    }
}
