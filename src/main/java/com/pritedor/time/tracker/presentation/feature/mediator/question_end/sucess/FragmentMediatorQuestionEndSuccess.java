package com.pritedor.time.tracker.presentation.feature.mediator.question_end.sucess;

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

import endsuccess.BaseQuestionEndSuccessFragment;
import endsuccess.SuccessFeedbackAction;
import endsuccess.SuccessCloseAction;

/**
 * End screen for a solved habit. It uses the same binding class as the fail screen, with its own
 * layout and actions.
 */
public final class FragmentMediatorQuestionEndSuccess extends BaseQuestionEndSuccessFragment {

    public MediatorResultBinding binding;

    public final String screenName;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        // The status is written before inflation and each time the view is created, so it stays
        // Solved even if the lookup below throws.
        getViewModel().updateHabitStatus(getViewModel().getCurrentHabit(), MediatorHabit.Status.Solved);
        View inflate = inflater.inflate(R.layout.fragment_mediator_success, null, false);
        int i = R.id.button_close;
        final MaterialButton materialButton = (MaterialButton) ViewLookup.findChild(inflate, i);
        if (materialButton != null) {
            i = R.id.button_feedback;
            final MaterialButton materialButton2 = (MaterialButton) ViewLookup.findChild(inflate, i);
            if (materialButton2 != null) {
                i = R.id.image_view;
                final AppCompatImageView appCompatImageView = (AppCompatImageView) ViewLookup.findChild(inflate, i);
                if (appCompatImageView != null) {
                    // Variant 1 marks the success layout. The switch below returns the same root
                    // for either variant.
                    this.binding = new MediatorResultBinding((FrameLayout) inflate, materialButton, materialButton2, appCompatImageView, 1);
                    final MediatorResultBinding layout = this.binding;
                    ViewExtensionsKt.setDebouncedClickListener(layout.buttonFeedback, 0L, new SuccessFeedbackAction(this), 1);
                    final MediatorResultBinding binding = this.binding;
                    ViewExtensionsKt.setDebouncedClickListener(binding.buttonClose, 0L, new SuccessCloseAction(this), 1);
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

    public FragmentMediatorQuestionEndSuccess() {
        screenName = "FragmentMediatorQuestionEndSuccess";
    }

    @Override
    public String getScreenName() {
        return screenName;
    }
}
