/*
 * Bottom-sheet confirm handler that deletes the habit being edited. It takes the fragment's view
 * model, wraps the sheet and fragment in a HabitCrudSheetCancelAction, and launches a coroutine in
 * the view model's scope that calls deleteHabit with that action. Closing the sheet and leaving
 * the editor are left to that action.
 */
package app.habit.crud;

import com.pritedor.time.tracker.presentation.feature.habit_crud.FragmentHabitCRUD;
import com.pritedor.time.tracker.presentation.feature.habit_crud.ViewModelHabitCRUD;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlin.coroutines.EmptyCoroutineContext;
import androidx.lifecycle.ViewModelKt;
import kotlin.Unit;

public final class HabitCrudSheetConfirmListener extends Lambda<Unit> implements Function1<BottomSheetDialog, Unit> {
    public final FragmentHabitCRUD crud;

    public HabitCrudSheetConfirmListener(FragmentHabitCRUD crud) {
        super(1);
        this.crud = crud;
    }

    @Override
    public Unit invoke(BottomSheetDialog bottomSheetDialog) {
        FragmentHabitCRUD fragmentHabitCRUD = this.crud;
        int i = FragmentHabitCRUD.DEFAULT_INDEX;
        ViewModelHabitCRUD viewModel = fragmentHabitCRUD.getHabitViewModel();
        // The action is only built and passed on here; whether and when it runs is decided by
        // deleteHabit.
        HabitCrudSheetCancelAction habitCrudSheetCancelAction = new HabitCrudSheetCancelAction(bottomSheetDialog, this.crud);
        // Launched in the view model's scope
        BuildersKt.launch(ViewModelKt.getViewModelScope(viewModel), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (scope, continuation) -> DeleteHabitContinuationKt.deleteHabit(viewModel, habitCrudSheetCancelAction, continuation));
        return Unit.INSTANCE;
    }
}
