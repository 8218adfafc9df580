/*
 * Click handler for a reset-confirmation bottom sheet. It disables both sheet buttons, snapshots
 * and clears the habit's logs in memory, and plays the success sound when a Quit habit was fully
 * complete. It then launches resetProgress in the list view model's scope, passing the saved logs
 * and a callback that dismisses the sheet. onDone runs right after the launch, without waiting for
 * the coroutine to finish.
 */
package habit.list;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;

import kotlinx.coroutines.BuildersKt;

import com.pritedor.time.tracker.data.Habit;
import com.pritedor.time.tracker.data.HabitKt;
import com.pritedor.time.tracker.presentation.feature.habit_list.ViewModelHabitList;

import kotlin.Unit;

import com.pritedor.time.tracker.databinding.ResetConfirmationBinding;

import androidx.lifecycle.ViewModelKt;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.CoroutineStart;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import java.util.ArrayList;
import java.util.List;

import kotlin.jvm.internal.Intrinsics;

import app.sound.SoundPlayer;

import habit.summary.FullyLoadedHabit;

import kotlin.jvm.internal.Lambda;

import app.habitlist.ResetProgressCoroutineKt;


public final class SaveHabitClickListener extends Lambda<Unit> implements Function1<View, Unit> {
    public final ResetConfirmationBinding dialogLayout;
    public final FragmentHabitOfTheDay fragment;
    public final FullyLoadedHabit habit;
    public final Function0<Unit> onDone;
    public final com.google.android.material.bottomsheet.BottomSheetDialog sheet;

    public SaveHabitClickListener(ResetConfirmationBinding dialogLayoutBinding, FragmentHabitOfTheDay habitOfTheDayFragment, FullyLoadedHabit fullyLoadedHabit, Function0<Unit> function0, com.google.android.material.bottomsheet.BottomSheetDialog bottomSheet) {
        super(1);
        this.dialogLayout = dialogLayoutBinding;
        this.fragment = habitOfTheDayFragment;
        this.habit = fullyLoadedHabit;
        this.onDone = function0;
        this.sheet = bottomSheet;
    }

    @Override
    public final Unit invoke(View view) {
        Intrinsics.checkNotNullParameter(view, "it");
        view.performHapticFeedback(3);
        FrameLayout root = (FrameLayout) this.dialogLayout.root;
        Intrinsics.checkNotNullExpressionValue(root, "dialogLayout.root");
        // Blocks the sheet's buttons, so the sheet takes no further input while the reset runs.
        this.dialogLayout.buttonReset.setEnabled(false);
        this.dialogLayout.buttonCancel.setEnabled(false);
        ViewModelHabitList habitListViewModel = this.fragment.getHabitListViewModel();
        Context context = this.fragment.requireContext();
        FullyLoadedHabit fullyLoadedHabit = this.habit;
        DismissSheetAction dismissSheetAction = new DismissSheetAction(this.sheet);
        habitListViewModel.getClass();
        Intrinsics.checkNotNullParameter(fullyLoadedHabit, "fullyLoadedHabit");
        // Progress is read while the logs are still present, since the clear below would change
        // what getProgress sees.
        float progress = HabitKt.getProgress(fullyLoadedHabit.habit, fullyLoadedHabit.logs);
        List list = fullyLoadedHabit.logs;
        // Copies the logs before the shared list is cleared, so resetProgress still receives the
        // removed entries.
        ArrayList arrayList = new ArrayList(list);
        fullyLoadedHabit.logs.clear();
        // The success sound plays only for a Quit habit whose progress was exactly 1.0 before the
        // reset; Build habits and partial progress stay silent.
        if (fullyLoadedHabit.habit.getBuildOrQuit() == Habit.BuildOrQuit.Quit && progress == 1.0f) {
            SoundPlayer soundPlayer = SoundPlayer.INSTANCE;
            SoundPlayer.playSuccess(context);
        }
        // The coroutine starts with CoroutineStart.DEFAULT and runs asynchronously. This method
        // does not dismiss the sheet; dismissSheetAction is handed to resetProgress instead.
        BuildersKt.launch(ViewModelKt.getViewModelScope(habitListViewModel), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT,
                (scope, completion) -> ResetProgressCoroutineKt.resetProgress(habitListViewModel, fullyLoadedHabit, arrayList, dismissSheetAction, completion));
        this.onDone.invoke();
        return Unit.INSTANCE;
    }
}
