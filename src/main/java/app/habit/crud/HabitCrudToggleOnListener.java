/*
 * Toggle callback for switching on: plays a haptic tap on the button when one is given, shows the
 * custom unit text field and sets the view model's enabled flag to true. It mirrors
 * HabitCrudToggleOffListener.
 */
package app.habit.crud;

import android.widget.CompoundButton;

import com.pritedor.time.tracker.presentation.feature.habit_crud.FragmentHabitCRUD;
import com.pritedor.time.tracker.databinding.FragmentHabitCrudBinding;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import kotlin.Unit;

public final class HabitCrudToggleOnListener extends Lambda<Unit> implements Function1<CompoundButton, Unit> {
    public final FragmentHabitCRUD crud;

    public HabitCrudToggleOnListener(FragmentHabitCRUD crud) {
        super(1);
        this.crud = crud;
    }

    @Override
    public Unit invoke(CompoundButton compoundButton) {
        // A null button only skips the feedback; the state still changes.
        if (compoundButton != null) {
            compoundButton.performHapticFeedback(android.view.HapticFeedbackConstants.KEYBOARD_TAP);
        }
        FragmentHabitCrudBinding fragmentHabitCRUDBinding = this.crud.getBinding();
        // 0 is View.VISIBLE, which restores the field that the off toggle set to GONE.
        fragmentHabitCRUDBinding.editTextCustomUnit.setVisibility(0);
        this.crud.getHabitViewModel().setEnabled(true);
        return Unit.INSTANCE;
    }
}
