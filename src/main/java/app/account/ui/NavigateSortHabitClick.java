/*
 * Click handler that hides the keyboard, pops the current destination and opens the habit-sorting
 * screen through a global action.
 */
package app.account.ui;

import android.view.View;

import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavController;
import androidx.navigation.fragment.NavHostFragment;

import app.util.ViewUtils;

import com.pritedor.time.tracker.R;
import com.pritedor.time.tracker.presentation.feature.user_account.FragmentUserAccount;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class NavigateSortHabitClick extends Lambda implements Function1 {
    public final FragmentUserAccount fragment;

    public NavigateSortHabitClick(FragmentUserAccount fragment) {
        super(1);
        this.fragment = fragment;
    }

    @Override
    public Object invoke(Object p1) {
        // The clicked view is used only to dismiss the keyboard.
        View view = (View) p1;
        Intrinsics.checkNotNullParameter(view, "it");
        ViewUtils.hideKeyboard(view);
        NavController navController = NavHostFragment.findNavController(this.fragment);
        // Popping first leaves the sort screen in the account screen's place, so pressing back
        // skips the account screen.
        navController.popBackStack();
        navController.navigate(new ActionOnlyNavDirections(R.id.action_global_fragmentSortHabit));
        return Unit.INSTANCE;
    }
}
