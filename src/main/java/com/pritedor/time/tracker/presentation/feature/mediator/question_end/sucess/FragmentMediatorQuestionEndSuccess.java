/*
 * Runs the same steps as the fail screen but with the Solved status. On each view creation it
 * updates the view model's current habit, inflates fragment_mediator_success and checks for the
 * close button, feedback button and image. It then binds the layout and attaches debounced click
 * actions built around this fragment. The binding is valid only while the view exists, and
 * getScreenName returns the name fixed in the constructor.
 */
package com.pritedor.time.tracker.presentation.feature.mediator.question_end.sucess;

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

import com.pritedor.time.tracker.databinding.FragmentMediatorSuccessBinding;

import ui.mediator.MediatorHabit;

import endsuccess.BaseQuestionEndSuccessFragment;
import mediator.questionend.SendFeedbackAction;
import mediator.questionend.OpenMediatorListAction;

/**
 * End screen for a solved habit. It marks the habit Solved and offers feedback or closing, with
 * the same actions as the fail screen.
 */
public final class FragmentMediatorQuestionEndSuccess extends BaseQuestionEndSuccessFragment {

    public FragmentMediatorSuccessBinding binding;

    public final String screenName;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        // The status write comes before inflation and the view checks, so the habit is already
        // Solved if the method later throws for a missing view. Because onCreateView runs each
        // time the view is recreated, the write repeats then too.
        getViewModel2().updateHabitItem(getViewModel2().getHabit(), MediatorHabit.Status.Solved);
        View inflate = inflater.inflate(R.layout.fragment_mediator_success, null, false);
        // i follows the check in progress, so the message names the first missing ID. With
        // button_close missing, it names button_close and the later checks never run.
        int i = R.id.button_close;
        final MaterialButton materialButton = (MaterialButton) ViewBindings.findChildViewById(inflate, i);
        if (materialButton != null) {
            i = R.id.button_feedback;
            final MaterialButton materialButton2 = (MaterialButton) ViewBindings.findChildViewById(inflate, i);
            if (materialButton2 != null) {
                i = R.id.image_view;
                final AppCompatImageView appCompatImageView = (AppCompatImageView) ViewBindings.findChildViewById(inflate, i);
                if (appCompatImageView != null) {
                    this.binding = FragmentMediatorSuccessBinding.bind(inflate);
                    final FragmentMediatorSuccessBinding layout = this.binding;
                    ViewExtensionsKt.setDebouncedClickListener(layout.buttonFeedback, 0L, new SendFeedbackAction(this), 1);
                    final FragmentMediatorSuccessBinding binding = this.binding;
                    ViewExtensionsKt.setDebouncedClickListener(binding.buttonClose, 0L, new OpenMediatorListAction(this), 1);
                    final FragmentMediatorSuccessBinding binding2 = this.binding;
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
        // Releases the view references after the view is destroyed; binding stays null until the
        // next onCreateView.
        this.binding = null;
    }

    public FragmentMediatorQuestionEndSuccess() {
        screenName = "FragmentMediatorQuestionEndSuccess";
    }

    @Override
    public String getScreenName() {
        return screenName;
    }
}
