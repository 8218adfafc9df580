/*
 * Bottom-sheet handler that archives the habit being edited. It takes the fragment's view model,
 * wraps the sheet and fragment in a HabitCrudSheetDismissAction, and launches a coroutine in the
 * view model's scope that calls archiveHabit with that action, which closes the sheet and leaves
 * the editor when run.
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

public final class HabitCrudSheetSaveListener extends Lambda<Unit> implements Function1<BottomSheetDialog, Unit> {
    public final FragmentHabitCRUD crud;

    public HabitCrudSheetSaveListener(FragmentHabitCRUD crud) {
        super(1);
        this.crud = crud;
    }

    @Override
    public Unit invoke(BottomSheetDialog bottomSheetDialog) {
        FragmentHabitCRUD fragmentHabitCRUD = this.crud;
        int i = FragmentHabitCRUD.DEFAULT_INDEX;
        ViewModelHabitCRUD viewModel = fragmentHabitCRUD.getHabitViewModel();
        // Built on the calling thread and only handed over; archiveHabit decides whether it runs.
        HabitCrudSheetDismissAction habitCrudSheetDismissAction = new HabitCrudSheetDismissAction(bottomSheetDialog, this.crud);
        // Launched in the view model's scope
        BuildersKt.launch(ViewModelKt.getViewModelScope(viewModel), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (scope, continuation) -> ArchiveHabitContinuationKt.archiveHabit(viewModel, habitCrudSheetDismissAction, continuation));
        return Unit.INSTANCE;
    }
}
