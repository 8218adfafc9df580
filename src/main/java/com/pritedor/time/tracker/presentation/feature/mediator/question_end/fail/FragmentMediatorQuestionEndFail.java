/*
 * End screen for a habit the user could not solve. Each time its view is created, it first marks
 * the view model's current habit as FailedToSolve. It then inflates a layout with close and
 * feedback buttons and an image, and wires feedback to SendFeedbackAction and close to
 * OpenMediatorListAction. The binding exists only between onCreateView and onDestroyView, and
 * getScreenName reports the name set in the constructor.
 */
package com.pritedor.time.tracker.presentation.feature.mediator.question_end.fail;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.appcompat.widget.AppCompatImageView;

import com.google.android.material.button.MaterialButton;

import com.pritedor.time.tracker.R;

import androidx.viewbinding.ViewBindings;

import app.ui.click.ViewExtensionsKt;

import com.pritedor.time.tracker.databinding.FragmentMediatorFailBinding;

import ui.mediator.MediatorHabit;

import mediator.questionend.BaseQuestionEndFailFragment;
import mediator.questionend.SendFeedbackAction;
import mediator.questionend.OpenMediatorListAction;

public final class FragmentMediatorQuestionEndFail extends BaseQuestionEndFailFragment {

    public FragmentMediatorFailBinding binding;

    public final String screenName;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        // This runs before the layout is inflated or checked, so the habit is marked FailedToSolve
        // even if a required view turns out to be missing and the method throws. It also runs
        // again whenever the view is recreated.
        getViewModel2().updateHabitItem(getViewModel2().getHabit(), MediatorHabit.Status.FailedToSolve);
        View inflate = inflater.inflate(R.layout.fragment_mediator_fail, null, false);
        // i keeps the ID under check, so the exception names the first missing view among
        // button_close, button_feedback and image_view.
        int i = R.id.button_close;
        final MaterialButton materialButton = (MaterialButton) ViewBindings.findChildViewById(inflate, i);
        if (materialButton != null) {
            i = R.id.button_feedback;
            final MaterialButton materialButton2 = (MaterialButton) ViewBindings.findChildViewById(inflate, i);
            if (materialButton2 != null) {
                i = R.id.image_view;
                final AppCompatImageView appCompatImageView = (AppCompatImageView) ViewBindings.findChildViewById(inflate, i);
                if (appCompatImageView != null) {
                    this.binding = FragmentMediatorFailBinding.bind(inflate);
                    final FragmentMediatorFailBinding layout = this.binding;
                    ViewExtensionsKt.setDebouncedClickListener(layout.buttonFeedback, 0L, new SendFeedbackAction(this), 1);
                    final FragmentMediatorFailBinding binding = this.binding;
                    ViewExtensionsKt.setDebouncedClickListener(binding.buttonClose, 0L, new OpenMediatorListAction(this), 1);
                    final FragmentMediatorFailBinding binding2 = this.binding;
                    final FrameLayout frameLayout = binding2.getRoot();
                    return frameLayout;
                }
            }
        }
        // A required child view is missing from the inflated layout
        throw new NullPointerException("Missing required view with ID: ".concat(inflate.getResources().getResourceName(i)));
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the binding so the destroyed views are not kept; nothing here may use it until
        // onCreateView runs again.
        this.binding = null;
    }

    public FragmentMediatorQuestionEndFail() {
        // Fixed string returned by getScreenName.
        screenName = "FragmentMediatorQuestionEndFail";
    }

    @Override
    public String getScreenName() {
        return screenName;
    }
}
