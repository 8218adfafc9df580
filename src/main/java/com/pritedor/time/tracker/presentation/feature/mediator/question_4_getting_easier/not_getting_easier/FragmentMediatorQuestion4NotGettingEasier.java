/*
 * Builds the screen for a habit that is not getting easier. It inflates a layout with two buttons
 * and a text view, and shows the name of the habit from the view model. Each button gets its own
 * click action built around this fragment: button_i_will gets OpenEasierClickAction and
 * button_none_of_that_is_helping_me gets OpenNotEasierClickAction. The binding is held only while
 * the view exists.
 */
package com.pritedor.time.tracker.presentation.feature.mediator.question_4_getting_easier.not_getting_easier;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import app.mediator.question4.OpenEasierClickAction;
import app.mediator.question4.OpenNotEasierClickAction;
import app.mediator.question4.MediatorQuestionFragmentBase;

import com.google.android.material.button.MaterialButton;

import com.pritedor.time.tracker.R;

import androidx.viewbinding.ViewBindings;

import com.pritedor.time.tracker.databinding.FragmentMediatorQuestion4NotGettingEasierBinding;

import app.ui.click.ViewExtensionsKt;

public final class FragmentMediatorQuestion4NotGettingEasier extends MediatorQuestionFragmentBase {

    public static final int DEFAULT_MODE;

    /**
     * Set in onCreateView once all three required views are found, and set back to null in
     * onDestroyView.
     */
    public FragmentMediatorQuestion4NotGettingEasierBinding binding;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        View inflate = inflater.inflate(R.layout.fragment_mediator_question_4_not_getting_easier, null, false);
        // The three checks run in a fixed order and i keeps the ID of the current one, so the
        // thrown message names the first missing view. If both buttons exist but the text view
        // does not, the message names text_view_habit_name.
        int i = R.id.button_i_will;
        final MaterialButton materialButton = (MaterialButton) ViewBindings.findChildViewById(inflate, i);
        if (materialButton != null) {
            i = R.id.button_none_of_that_is_helping_me;
            final MaterialButton materialButton2 = (MaterialButton) ViewBindings.findChildViewById(inflate, i);
            if (materialButton2 != null) {
                i = R.id.text_view_habit_name;
                final AppCompatTextView appCompatTextView = (AppCompatTextView) ViewBindings.findChildViewById(inflate, i);
                if (appCompatTextView != null) {
                    // Binding happens only after every checked view is known to exist, so the
                    // fields read below are present.
                    this.binding = FragmentMediatorQuestion4NotGettingEasierBinding.bind(inflate);
                    final FragmentMediatorQuestion4NotGettingEasierBinding layout = this.binding;
                    ((AppCompatTextView) layout.textViewHabitName).setText(this.getViewModel2().getHabit().getName());
                    final FragmentMediatorQuestion4NotGettingEasierBinding binding = this.binding;
                    ViewExtensionsKt.setDebouncedClickListener((MaterialButton) binding.buttonIWill, 0L, new OpenEasierClickAction(this), 1);
                    final FragmentMediatorQuestion4NotGettingEasierBinding binding2 = this.binding;
                    // Both buttons go through the same debounced-click helper with the same
                    // arguments; only the action differs.
                    ViewExtensionsKt.setDebouncedClickListener((MaterialButton) binding2.buttonNoneOfThatIsHelpingMe, 0L, new OpenNotEasierClickAction(this), 1);
                    final FragmentMediatorQuestion4NotGettingEasierBinding binding3 = this.binding;
                    final ConstraintLayout root = binding3.getRoot();
                    return root;
                }
            }
        }
        // A required child view is missing from the inflated layout
        throw new NullPointerException("Missing required view with ID: ".concat(inflate.getResources().getResourceName(i)));
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        this.binding = null;
    }

    static {
        DEFAULT_MODE = 0;
    }
}
