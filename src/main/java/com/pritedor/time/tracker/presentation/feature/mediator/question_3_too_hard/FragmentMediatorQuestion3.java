/*
 * Sets up the shared mediator question layout for the "too difficult" step. The yes button leads
 * to the screen that offers ways to make the habit easier. The no button moves on to question
 * four. The question text comes from a string resource. Each hook reads the inherited binding, so
 * it must run while the fragment's view exists.
 */
package com.pritedor.time.tracker.presentation.feature.mediator.question_3_too_hard;

import android.view.View;
import android.widget.Button;

import androidx.appcompat.widget.AppCompatTextView;

import com.pritedor.time.tracker.R;

import androidx.navigation.fragment.NavHostFragment;

import com.pritedor.time.tracker.databinding.FragmentMediatorQuestionBinding;

import app.ui.click.ViewExtensionsKt;

import app.ui.common.NavigationHelper;

import app.util.ViewUtils;

import question.QuestionFragment;

import kotlin.Unit;

public final class FragmentMediatorQuestion3 extends QuestionFragment {

    @Override
    public void onQuestionLoaded() {
        FragmentMediatorQuestionBinding layout = binding;

        Button yesButton = (Button) layout.buttonYes;
        // The keyboard is hidden before navigating so it does not stay open over the next
        // destination.
        ViewExtensionsKt.setDebouncedClickListener(yesButton, 0L, view -> {
            ViewUtils.hideKeyboard((View) view);
            // The navigation controller is looked up from this fragment at click time rather than
            // stored, so it matches the fragment's current host.
            NavigationHelper.navigateTo(R.id.action_fragmentMediatorQuestion3_to_fragmentMediatorQuestion3TooDifficult, NavHostFragment.findNavController(FragmentMediatorQuestion3.this));
            return Unit.INSTANCE;
        }, 1);
    }

    @Override
    public void navigateToQuestionEndFail() {
        FragmentMediatorQuestionBinding layout = binding;

        Button noButton = (Button) layout.buttonNo;
        // Unlike the yes path, this skips the detail screen and goes straight to the next
        // question.
        ViewExtensionsKt.setDebouncedClickListener(noButton, 0L, view -> {
            ViewUtils.hideKeyboard((View) view);
            NavigationHelper.navigateTo(R.id.action_fragmentMediatorQuestion3_to_fragmentMediatorQuestion4, NavHostFragment.findNavController(FragmentMediatorQuestion3.this));
            return Unit.INSTANCE;
        }, 1);
    }

    @Override
    public void navigateToQuestionEndSuccess() {
        // Only the text is set here; the buttons get their listeners in the other two hooks.
        FragmentMediatorQuestionBinding layout = binding;

        ((AppCompatTextView) layout.textViewQuestion).setText(getString(R.string.fragment_mediator_question_3_is_this_habit_too_difficult));
    }
}
