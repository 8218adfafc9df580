/*
 * Click action of the change-my-goal answer. It hides the keyboard, flags the question view model
 * for a reload and navigates to the habit editor with the habit held by the shared view model.
 */
package toodifficult;

import android.view.View;

import androidx.navigation.fragment.NavHostFragment;

import com.pritedor.time.tracker.presentation.feature.habit_crud.FragmentHabitCRUD;
import com.pritedor.time.tracker.presentation.feature.mediator.question_3_too_hard.too_difficult.FragmentMediatorQuestion3TooDifficult;

import app.util.ViewUtils;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import navigation.action.ActionGlobalFragmentHabitCRUD;

/**
 * Click handler for the change-my-goal answer. It opens the habit for editing.
 */
public final class ChangeMyGoalListener extends Lambda<Unit> implements Function1<View, Unit> {
    public final FragmentMediatorQuestion3TooDifficult fragment;

    public ChangeMyGoalListener(FragmentMediatorQuestion3TooDifficult fragment) {
        super(1);
        this.fragment = fragment;
    }

    @Override
    public Unit invoke(View view) {
        // A null view throws here, before any state changes or navigation happen.
        Intrinsics.checkNotNullParameter(view, "it");
        ViewUtils.hideKeyboard(view);
        // The text is refreshed when this screen resumes after the edit.
        this.fragment.getQuestionViewModel().needsReload = true;
        // The habit comes from the shared view model. The arguments true and LaunchedFor.NoReason
        // are passed to the global habit editor action as they are.
        NavHostFragment.findNavController(this.fragment).navigate(new ActionGlobalFragmentHabitCRUD(this.fragment.getViewModel2().getHabit(), true, FragmentHabitCRUD.LaunchedFor.NoReason));
        return Unit.INSTANCE;
    }
}
