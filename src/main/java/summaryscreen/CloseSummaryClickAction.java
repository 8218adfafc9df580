/*
 * Click action of the mediator summary. It hides the keyboard from the clicked view and pops the
 * summary off the navigation back stack, returning to the screen below it.
 */
package summaryscreen;

import android.view.View;

import androidx.navigation.fragment.NavHostFragment;

import com.pritedor.time.tracker.presentation.feature.mediator.summary.FragmentMediatorSummary;

import app.util.ViewUtils;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

/**
 * Hides the keyboard, then closes the summary.
 */
public final class CloseSummaryClickAction extends Lambda<Unit> implements Function1<View, Unit> {
    public final FragmentMediatorSummary fragment;

    public CloseSummaryClickAction(FragmentMediatorSummary fragment) {
        super(1);
        this.fragment = fragment;
    }

    @Override
    public Unit invoke(View view) {
        // The view must be non-null; a null argument throws before the keyboard or the navigation
        // is touched.
        Intrinsics.checkNotNullParameter(view, "it");
        ViewUtils.hideKeyboard(view);
        NavHostFragment.findNavController(this.fragment).popBackStack();
        return Unit.INSTANCE;
    }
}
