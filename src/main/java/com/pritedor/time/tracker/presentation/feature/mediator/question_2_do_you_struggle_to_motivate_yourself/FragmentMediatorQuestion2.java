/*
 * Second mediator question on the shared question binding, split over three base class hooks. One
 * hook wires the yes button to the struggle screen, one wires the no button to question 3, and one
 * sets the question text. Each button first hides the keyboard, then navigates through this
 * fragment's nav controller.
 */
package com.pritedor.time.tracker.presentation.feature.mediator.question_2_do_you_struggle_to_motivate_yourself;

import android.view.View;
import android.widget.Button;

import androidx.appcompat.widget.AppCompatTextView;

import com.pritedor.time.tracker.R;

import androidx.navigation.fragment.NavHostFragment;

import com.pritedor.time.tracker.databinding.FragmentMediatorQuestionBinding;

import app.mediator2.BaseMediatorFragment;

import app.ui.click.ViewExtensionsKt;

import app.ui.common.NavigationHelper;

import app.util.ViewUtils;

import kotlin.Unit;

/**
 * Second mediator question, built on the shared question layout binding. Yes opens the struggle
 * screen and no moves on to question 3.
 */
public final class FragmentMediatorQuestion2 extends BaseMediatorFragment {

    @Override
    public void onQuestionLoaded() {
        FragmentMediatorQuestionBinding layout = binding;

        // The binding's view is cast to Button so it can take the debounced listener. This hook
        // only sets the listener; navigation waits for a click.
        Button yesButton = (Button) layout.buttonYes;
        ViewExtensionsKt.setDebouncedClickListener(yesButton, 0L, view -> {
            ViewUtils.hideKeyboard((View) view);
            NavigationHelper.navigateTo(R.id.fragmentMediatorQuestion2Struggle, NavHostFragment.findNavController(FragmentMediatorQuestion2.this));
            return Unit.INSTANCE;
        }, 1);
    }

    @Override
    public void navigateToQuestionEndFail() {
        FragmentMediatorQuestionBinding layout = binding;

        Button noButton = (Button) layout.buttonNo;
        ViewExtensionsKt.setDebouncedClickListener(noButton, 0L, view -> {
            ViewUtils.hideKeyboard((View) view);
            NavigationHelper.navigateTo(R.id.fragmentMediatorQuestion3, NavHostFragment.findNavController(FragmentMediatorQuestion2.this));
            return Unit.INSTANCE;
        }, 1);
    }

    @Override
    public void navigateToQuestionEndSuccess() {
        // Only the question text is set here, because the buttons are wired by the other two
        // hooks.
        FragmentMediatorQuestionBinding layout = binding;

        ((AppCompatTextView) layout.textViewQuestion).setText(getString(R.string.fragment_mediator_question_2_do_you_struggle_to_motivate_yourself));
    }
}
