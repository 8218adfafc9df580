/*
 * Builds the screen for a habit that is getting easier. It inflates a layout holding one button
 * and a text view, and fills the text view with the name of the habit held by the view model. It
 * wires the button to a GettingEasierClickHandler built around this fragment. The binding lives
 * only between onCreateView and onDestroyView, and getScreenName reports a fixed name set in the
 * constructor.
 */
package com.pritedor.time.tracker.presentation.feature.mediator.question_4_getting_easier.getting_easier;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import mediator.easier.GettingEasierClickHandler;
import mediator.easier.HiltBaseFragment;

import com.google.android.material.button.MaterialButton;

import com.pritedor.time.tracker.R;

import androidx.viewbinding.ViewBindings;

import com.pritedor.time.tracker.databinding.FragmentMediatorQuestion4GettingEasierBinding;

import app.ui.click.ViewExtensionsKt;

public final class FragmentMediatorQuestion4GettingEasier extends HiltBaseFragment {

    public static final int DEFAULT_MODE;

    /**
     * Non-null only while the view exists. It is set in onCreateView and cleared in onDestroyView,
     * so reading it outside that window gives null.
     */
    public FragmentMediatorQuestion4GettingEasierBinding binding;

    public final String screenName;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        // The layout is inflated with no parent and is not attached, because the fragment
        // framework attaches the root returned by onCreateView itself.
        View inflate = inflater.inflate(R.layout.fragment_mediator_question_4_getting_easier, null, false);
        // i holds the ID being checked, so the exception below names the first view missing from
        // the layout. For example, with button_i_will present but text_view_habit_name absent, the
        // message names text_view_habit_name.
        int i = R.id.button_i_will;
        final MaterialButton materialButton = (MaterialButton) ViewBindings.findChildViewById(inflate, i);
        if (materialButton != null) {
            i = R.id.text_view_habit_name;
            final AppCompatTextView appCompatTextView = (AppCompatTextView) ViewBindings.findChildViewById(inflate, i);
            if (appCompatTextView != null) {
                this.binding = FragmentMediatorQuestion4GettingEasierBinding.bind(inflate);
                final FragmentMediatorQuestion4GettingEasierBinding layout = this.binding;
                ((AppCompatTextView) layout.textViewHabitName).setText(this.getViewModel2().getHabit().getName());
                final FragmentMediatorQuestion4GettingEasierBinding binding = this.binding;
                ViewExtensionsKt.setDebouncedClickListener((MaterialButton) binding.buttonIWill, 0L, new GettingEasierClickHandler(this), 1);
                final FragmentMediatorQuestion4GettingEasierBinding binding2 = this.binding;
                final ConstraintLayout constraintRoot = binding2.getRoot();
                return constraintRoot;
            }
        }
        // A required child view is missing from the inflated layout
        throw new NullPointerException("Missing required view with ID: ".concat(inflate.getResources().getResourceName(i)));
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Drops the view references so the fragment does not keep the destroyed view hierarchy
        // alive.
        this.binding = null;
    }

    public FragmentMediatorQuestion4GettingEasier() {
        screenName = "FragmentMediatorQuestion4GettingEasier";
    }

    @Override
    public String getScreenName() {
        return screenName;
    }

    static {
        DEFAULT_MODE = 0;
    }
}
