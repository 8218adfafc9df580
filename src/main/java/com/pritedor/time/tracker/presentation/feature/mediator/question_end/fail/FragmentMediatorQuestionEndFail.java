package com.pritedor.time.tracker.presentation.feature.mediator.question_end.fail;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.appcompat.widget.AppCompatImageView;

import com.google.android.material.button.MaterialButton;

import com.pritedor.time.tracker.R;

import views.ViewLookup;

import app.ui.click.ViewExtensionsKt;

import results.MediatorResultBinding;

import ui.mediator.MediatorHabit;

import mediator.questionend.BaseQuestionEndFailFragment;
import mediator.questionend.SendFeedbackAction;
import mediator.questionend.OpenMediatorListAction;

/**
 * End screen for a habit that could not be solved. It marks the habit FailedToSolve and offers
 * feedback or closing.
 */
public final class FragmentMediatorQuestionEndFail extends BaseQuestionEndFailFragment {

    public MediatorResultBinding binding;

    public final String screenName;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        // The status is written before inflation and on every view creation. It is set even if a
        // required view is missing and the method throws, and it is written again whenever the
        // view is recreated.
        getViewModel().updateHabitStatus(getViewModel().getCurrentHabit(), MediatorHabit.Status.FailedToSolve);
        View inflate = inflater.inflate(R.layout.fragment_mediator_fail, null, false);
        int i = R.id.button_close;
        final MaterialButton materialButton = (MaterialButton) ViewLookup.findChild(inflate, i);
        if (materialButton != null) {
            i = R.id.button_feedback;
            final MaterialButton materialButton2 = (MaterialButton) ViewLookup.findChild(inflate, i);
            if (materialButton2 != null) {
                i = R.id.image_view;
                final AppCompatImageView appCompatImageView = (AppCompatImageView) ViewLookup.findChild(inflate, i);
                if (appCompatImageView != null) {
                    // The last argument sets the variant read by the switch below. This screen
                    // passes 0 and the success screen passes 1.
                    this.binding = new MediatorResultBinding((FrameLayout) inflate, materialButton, materialButton2, appCompatImageView, 0);
                    final MediatorResultBinding layout = this.binding;
                    ViewExtensionsKt.setDebouncedClickListener(layout.buttonFeedback, 0L, new SendFeedbackAction(this), 1);
                    final MediatorResultBinding binding = this.binding;
                    ViewExtensionsKt.setDebouncedClickListener(binding.buttonClose, 0L, new OpenMediatorListAction(this), 1);
                    final MediatorResultBinding binding2 = this.binding;
                    // Both layout variants share the same root view
                    final FrameLayout frameLayout;
                    switch (binding2.variant) {
                        case 0:
                            frameLayout = binding2.root;
                            break;
                        default:
                            frameLayout = binding2.root;
                            break;
                    }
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
        // Released so the inflated layout can be collected once the view is destroyed.
        this.binding = null;
    }

    public FragmentMediatorQuestionEndFail() {
        screenName = "FragmentMediatorQuestionEndFail";
    }

    @Override
    public String getScreenName() {
        return screenName;
    }
}
