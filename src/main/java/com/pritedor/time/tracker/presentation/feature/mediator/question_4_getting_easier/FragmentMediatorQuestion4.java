/*
 * Sets up the shared mediator question layout for the "getting easier" step. The yes button goes
 * to the getting-easier screen, the no button to the not-getting-easier screen, and the question
 * text comes from a string resource. Both buttons use the debounced click helper and hide the
 * keyboard before navigating. Each hook reads the inherited binding, so it must run while the view
 * exists.
 */
package com.pritedor.time.tracker.presentation.feature.mediator.question_4_getting_easier;

import android.view.View;
import android.widget.Button;

import androidx.appcompat.widget.AppCompatTextView;

import com.pritedor.time.tracker.R;

import androidx.navigation.fragment.NavHostFragment;

import com.pritedor.time.tracker.databinding.FragmentMediatorQuestionBinding;

import app.ui.click.ViewExtensionsKt;

import app.ui.common.NavigationHelper;

import app.util.ViewUtils;

import ui.fragment.HiltFragment;

import kotlin.Unit;

public final class FragmentMediatorQuestion4 extends HiltFragment {

    @Override
    public void onQuestionLoaded() {
        FragmentMediatorQuestionBinding layout = binding;

        Button yesButton = (Button) layout.buttonYes;
        // The lambda returns Unit.INSTANCE because the helper takes a Kotlin function that returns
        // Unit.
        ViewExtensionsKt.setDebouncedClickListener(yesButton, 0L, view -> {
            ViewUtils.hideKeyboard((View) view);
            // The navigation controller is looked up from this fragment at click time rather than
            // stored.
            NavigationHelper.navigateTo(R.id.action_fragmentMediatorQuestion4_to_fragmentMediatorQuestion4GettingEasier, NavHostFragment.findNavController(FragmentMediatorQuestion4.this));
            return Unit.INSTANCE;
        }, 1);
    }

    @Override
    public void navigateToQuestionEndFail() {
        FragmentMediatorQuestionBinding layout = binding;

        Button noButton = (Button) layout.buttonNo;
        ViewExtensionsKt.setDebouncedClickListener(noButton, 0L, view -> {
            ViewUtils.hideKeyboard((View) view);
            // Both answers lead to their own follow-up screen instead of moving on to another
            // question.
            NavigationHelper.navigateTo(R.id.action_fragmentMediatorQuestion4_to_fragmentMediatorQuestion4NotGettingEasier, NavHostFragment.findNavController(FragmentMediatorQuestion4.this));
            return Unit.INSTANCE;
        }, 1);
    }

    @Override
    public void navigateToQuestionEndSuccess() {
        // Only the text is set here; the buttons get their listeners in the other two hooks.
        FragmentMediatorQuestionBinding layout = binding;

        ((AppCompatTextView) layout.textViewQuestion).setText(getString(R.string.fragment_mediator_question_4_do_this_habit_getting_easier));
    }
}
