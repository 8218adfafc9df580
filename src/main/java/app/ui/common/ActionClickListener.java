/*
 * Routes a view click to one of five targets kept in a single Object field, with an int tag
 * choosing the cast and the action. The actions are: run a no-arg callback, run a button's action,
 * open a dialog through navigation, submit a count picker's value, or check and return a picked
 * duration. kind and target are set together in each constructor and never change, so onClick
 * relies on them matching. Three of the five branches give haptic feedback before acting.
 */
package app.ui.common;

import android.os.Bundle;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.fragment.app.FragmentKt;
import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavController;
import androidx.navigation.fragment.NavHostFragment;

import com.pritedor.time.tracker.databinding.FragmentValuePickerDurationBinding;

import com.pritedor.time.tracker.R;
import com.pritedor.time.tracker.data.Habit;
import com.pritedor.time.tracker.data.MiveVel;
import com.pritedor.time.tracker.presentation.feature.settings.FragmentSettings;

import app.zalberen.ZalbeRenButton;
import duration.dialog.DurationPickerDialogFragment;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import valuepicker.dialog.ValuePickerCountFragment;

import java.util.Date;

// One click listener for several targets; the constructor used decides what a click does.
public final class ActionClickListener implements View.OnClickListener {


    /**
     * Set by the constructor used: 0 callback, 1 button, 2 settings fragment, 3 count picker, 4
     * duration picker.
     */
    public final int kind;
    /**
     * Runtime type matches kind; onClick casts it without an instanceof check, so a mismatched
     * pair would throw ClassCastException.
     */
    public final Object target;

    public ActionClickListener(final Function0 onButtonClicked) {
        kind = 0;
        target = onButtonClicked;
    }

    public ActionClickListener(final ZalbeRenButton button) {
        kind = 1;
        target = button;
    }

    public ActionClickListener(final FragmentSettings fragment) {
        kind = 2;
        target = fragment;
    }

    public ActionClickListener(final ValuePickerCountFragment fragment) {
        kind = 3;
        target = fragment;
    }

    public ActionClickListener(final DurationPickerDialogFragment fragment) {
        kind = 4;
        target = fragment;
    }


    @Override
    public void onClick(View v) {
        // Only the constructors set kind, so it is 0 to 4. Any value not matched above falls to
        // the default branch, which casts target to MiveVelDialogFragment.
        switch (kind) {
            case 0: {
                Function0 onButtonClicked = (Function0) target;
                onButtonClicked.invoke();
                break;
            }
            case 1: {
                ZalbeRenButton button = (ZalbeRenButton) target;
                // The same feedback constant is passed in every branch that gives haptic feedback,
                // and feedback comes before the action runs.
                v.performHapticFeedback(3);
                button.action.invoke();
                break;
            }
            case 2: {
                FragmentSettings fragment = (FragmentSettings) target;
                NavController navController = NavHostFragment.findNavController(fragment);
                // ActionOnlyNavDirections carries only the action id, with no arguments for the
                // destination.
                navController.navigate(new ActionOnlyNavDirections(R.id.action_global_dialogFragmentFirstDayOfWeek));
                break;
            }
            case 3: {
                ValuePickerCountFragment fragment = (ValuePickerCountFragment) target;
                v.performHapticFeedback(3);
                fragment.submitValue();
                break;
            }
            default: {
                DurationPickerDialogFragment fragment = (DurationPickerDialogFragment) target;
                v.performHapticFeedback(3);
                // A zero duration is rejected: the error text is shown, no result is sent and the
                // dialog stays open.
                if (fragment.getViewModel().durationInMinutes == 0L) {
                    FragmentValuePickerDurationBinding binding = fragment.binding;
                    Intrinsics.checkNotNull(binding);
                    AppCompatTextView textView = (AppCompatTextView) binding.textViewErrorValue;
                    textView.setVisibility(View.VISIBLE);
                } else {
                    FragmentValuePickerDurationBinding binding = fragment.binding;
                    Intrinsics.checkNotNull(binding);
                    AppCompatTextView textView = (AppCompatTextView) binding.textViewErrorValue;
                    textView.setVisibility(View.GONE);
                    String requestKey = fragment.getRequestKey();
                    Bundle bundle = new Bundle();
                    Habit.GoalType goalType = fragment.getHabit().getGoalType();
                    Object date = fragment.getViewModel().selectedDate.getValue();
                    // checkNotNull throws if no date is selected, so nothing is sent and the
                    // dialog is not dismissed.
                    Intrinsics.checkNotNull(date);
                    // The duration is converted to seconds as a long, e.g. 90 minutes gives 5400.
                    bundle.putParcelable(
                            "BUNDLE_KEY_LOG",
                            MiveVel.Companion.newInstance(
                                    goalType,
                                    (Date) date,
                                    fragment.getViewModel().durationInMinutes * 60
                            )
                    );
                    // The result is set under the fragment's request key before dismiss, so a
                    // listener for that key receives the log.
                    FragmentKt.setFragmentResult(fragment, requestKey, bundle);
                    fragment.dismiss();
                }
                break;
            }
        }
    }



}
