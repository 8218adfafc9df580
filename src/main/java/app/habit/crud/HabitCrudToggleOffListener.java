/*
 * Toggle callback for switching off: plays a haptic tap on the button when one is given, hides the
 * custom unit text field and sets the view model's enabled flag to false.
 * HabitCrudToggleOnListener does the reverse.
 */
package app.habit.crud;

import android.widget.CompoundButton;

import com.pritedor.time.tracker.presentation.feature.habit_crud.FragmentHabitCRUD;
import com.pritedor.time.tracker.databinding.FragmentHabitCrudBinding;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import kotlin.Unit;

public final class HabitCrudToggleOffListener extends Lambda<Unit> implements Function1<CompoundButton, Unit> {
    public final FragmentHabitCRUD crud;

    public HabitCrudToggleOffListener(FragmentHabitCRUD crud) {
        super(1);
        this.crud = crud;
    }

    @Override
    public Unit invoke(CompoundButton compoundButton) {
        // A null button only skips the feedback; the view and view-model changes still happen.
        if (compoundButton != null) {
            compoundButton.performHapticFeedback(android.view.HapticFeedbackConstants.KEYBOARD_TAP);
        }
        FragmentHabitCrudBinding fragmentHabitCRUDBinding = this.crud.getBinding();
        // 8 is View.GONE, so the field is hidden and takes no layout space.
        fragmentHabitCRUDBinding.editTextCustomUnit.setVisibility(8);
        this.crud.getHabitViewModel().setEnabled(false);
        return Unit.INSTANCE;
    }
}
