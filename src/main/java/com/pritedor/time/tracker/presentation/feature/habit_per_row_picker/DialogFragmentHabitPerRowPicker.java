/*
 * Shows a dialog of nine buttons for picking how many habits appear per row, from 1 to 9. The
 * choice applies to portrait or landscape, depending on the launchMode navigation argument.
 * onCreateDialog checks that all nine buttons exist, wires each one through bindPerRowButton, and
 * picks the title from the launch mode. A click saves the count under that orientation's key,
 * posts an empty fragment result and pops the navigation back stack.
 */
package com.pritedor.time.tracker.presentation.feature.habit_per_row_picker;

import android.app.AlertDialog;
import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.Keep;
import androidx.appcompat.widget.AppCompatButton;

import app.ui.click.ViewExtensionsKt;

import com.pritedor.time.tracker.R;

import app.ui.common.HabitDisplayPrefs;

import androidx.navigation.NavArgsLazy;

import com.pritedor.time.tracker.databinding.DialogFragmentHabitPerRowBinding;

import kotlin.NoWhenBranchMatchedException;

import kotlin.jvm.functions.Function1;

import app.cytano.DialogFragmentHabitPerRowPickerArgs;
import app.cytano.HabitPerRowPickerFragmentBase;

import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

import androidx.fragment.app.FragmentKt;
import androidx.viewbinding.ViewBindings;

import androidx.navigation.fragment.NavHostFragment;

import kotlin.Unit;


public final class DialogFragmentHabitPerRowPicker extends HabitPerRowPickerFragmentBase {
    public DialogFragmentHabitPerRowBinding binding;
    /**
     * Must have its preferences available before any button is clicked, because each click writes
     * through habitDisplayModeUtil.preferences.
     */
    public HabitDisplayPrefs habitDisplayModeUtil;
    public final String screenName;
    /**
     * Resolved on first getValue from the fragment's bundle; it throws IllegalStateException if
     * there are no arguments.
     */
    public final NavArgsLazy<DialogFragmentHabitPerRowPickerArgs> argsLazy;

    @Keep
    public enum LaunchMode {
        Portrait, Landscape
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        super.onCreateDialog(savedInstanceState);

        View view = getLayoutInflater().inflate(R.layout.dialog_fragment_habit_per_row, null, false);
        // missingId tracks the button being looked up. For example, if button_7 is absent, buttons
        // 1 through 6 pass and the exception names button_7.
        int missingId = R.id.button_1;
        AppCompatButton perRowButton1 = (AppCompatButton) ViewBindings.findChildViewById(view, R.id.button_1);
        if (perRowButton1 != null) {
            missingId = R.id.button_2;
            AppCompatButton perRowButton2 = (AppCompatButton) ViewBindings.findChildViewById(view, R.id.button_2);
            if (perRowButton2 != null) {
                missingId = R.id.button_3;
                AppCompatButton perRowButton3 = (AppCompatButton) ViewBindings.findChildViewById(view, R.id.button_3);
                if (perRowButton3 != null) {
                    missingId = R.id.button_4;
                    AppCompatButton perRowButton4 = (AppCompatButton) ViewBindings.findChildViewById(view, R.id.button_4);
                    if (perRowButton4 != null) {
                        missingId = R.id.button_5;
                        AppCompatButton perRowButton5 = (AppCompatButton) ViewBindings.findChildViewById(view, R.id.button_5);
                        if (perRowButton5 != null) {
                            missingId = R.id.button_6;
                            AppCompatButton perRowButton6 = (AppCompatButton) ViewBindings.findChildViewById(view, R.id.button_6);
                            if (perRowButton6 != null) {
                                missingId = R.id.button_7;
                                AppCompatButton perRowButton7 = (AppCompatButton) ViewBindings.findChildViewById(view, R.id.button_7);
                                if (perRowButton7 != null) {
                                    missingId = R.id.button_8;
                                    AppCompatButton perRowButton8 = (AppCompatButton) ViewBindings.findChildViewById(view, R.id.button_8);
                                    if (perRowButton8 != null) {
                                        missingId = R.id.button_9;
                                        AppCompatButton perRowButton9 = (AppCompatButton) ViewBindings.findChildViewById(view, R.id.button_9);
                                        if (perRowButton9 != null) {
                                            // Bound only after all nine checks pass; the buttons
                                            // below are wired from the local lookups, not through
                                            // binding.
                                            this.binding = DialogFragmentHabitPerRowBinding.bind(view);

                                            // Button n stores the count n, so perRowButton4 saves
                                            // 4.
                                            bindPerRowButton(perRowButton1, 1);
                                            bindPerRowButton(perRowButton2, 2);
                                            bindPerRowButton(perRowButton3, 3);
                                            bindPerRowButton(perRowButton4, 4);
                                            bindPerRowButton(perRowButton5, 5);
                                            bindPerRowButton(perRowButton6, 6);
                                            bindPerRowButton(perRowButton7, 7);
                                            bindPerRowButton(perRowButton8, 8);
                                            bindPerRowButton(perRowButton9, 9);

                                            AlertDialog.Builder builder = new AlertDialog.Builder(
                                                    requireContext(),
                                                    R.style.Theme_HabiTime_Dialog
                                            )
                                                    .setView((FrameLayout) binding.root);
                                            int titleRes;
                                            // Portrait and Landscape each select a title, and any
                                            // other value throws NoWhenBranchMatchedException. A
                                            // new LaunchMode constant therefore needs its own case
                                            // here.
                                            switch (argsLazy.getValue().launchMode) {
                                                case Portrait:
                                                    titleRes = R.string.fragment_settings_per_row_in_portrait_title;
                                                    break;
                                                case Landscape:
                                                    titleRes = R.string.fragment_settings_per_row_in_landscape_title;
                                                    break;
                                                default:
                                                    throw new NoWhenBranchMatchedException();
                                            }
                                            // Cancel has no listener, so it only dismisses the
                                            // dialog and leaves the stored counts unchanged.
                                            return builder
                                                    .setTitle(getString(titleRes))
                                                    .setNegativeButton(android.R.string.cancel, null)
                                                    .create();
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when one of the nine lookups returned null.
        String resourceName = view.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    public DialogFragmentHabitPerRowPicker() {
        screenName = "HabitPerRowPicker";
        argsLazy = new NavArgsLazy<>(Reflection.getOrCreateKotlinClass(DialogFragmentHabitPerRowPickerArgs.class),
                new FragmentArgumentsProvider(this));
    }

    @Override
    public String getScreenName() {
        return screenName;
    }

    /**
     * Attaches a debounced click listener that saves perRow for the orientation in the navigation
     * arguments. The local class captures perRow, so each button keeps its own count.
     */
    public final void bindPerRowButton(AppCompatButton button, int perRow) {
        // Stores the chosen count for the current orientation, reports the change and closes the dialog
        final class PerRowClickListener extends Lambda implements Function1 {
            @Override
            public Object invoke(Object o) {
                View view = (View) o;
                view.performHapticFeedback(3);

                // The key depends on the launch mode read at click time. For example, perRow 4 in
                // Landscape writes habitPerRowInLandscape = 4 and leaves the portrait value alone.
                // In the default branch nothing is saved, but the result and navigation below
                // still happen.
                switch (argsLazy.getValue().launchMode) {
                    case Portrait:
                        habitDisplayModeUtil.preferences.edit().putInt("habitPerRowInPortrait", perRow).apply();
                        break;
                    case Landscape:
                        habitDisplayModeUtil.preferences.edit().putInt("habitPerRowInLandscape", perRow).apply();
                        break;
                    default:
                        break;
                }

                // The bundle is empty; a result arriving under this key is itself the signal that
                // a count was saved.
                FragmentKt.setFragmentResult(
                        DialogFragmentHabitPerRowPicker.this, "DialogFragmentHabitPerRowPicker",
                        new Bundle(0)
                );

                // Popping the back stack closes this dialog, so a single tap both saves and
                // dismisses.
                NavHostFragment.findNavController(DialogFragmentHabitPerRowPicker.this).popBackStack();
                return Unit.INSTANCE;
            }

            PerRowClickListener() {
                // Arity 1 matches Function1, which receives the clicked view.
                super(1);
            }
        }
        ViewExtensionsKt.setDebouncedClickListener(button, 0L, new PerRowClickListener(), 1);
    }
}
