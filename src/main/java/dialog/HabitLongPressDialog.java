/*
 * Builds a long-press menu dialog for one habit and sends the picked action back to the caller as
 * a fragment result. onCreateDialog inflates the layout and checks that every action button is
 * present. It wires each button through bindActionButton, hides buttons according to isSkipped and
 * isForFutureDate, and wraps the view in an AlertDialog titled with the habit's name. A click
 * stores the HabitAction under BUNDLE_KEY_ACTION, delivers it under the request-code key and
 * dismisses the dialog. The binding lives only while the view exists.
 */
package dialog;

import android.app.AlertDialog;
import android.app.Dialog;
import android.os.Bundle;
import android.os.Parcelable;
import android.view.View;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.LinearLayoutCompat;

import com.google.android.material.button.MaterialButton;
import com.pritedor.time.tracker.R;
import com.pritedor.time.tracker.data.Habit;

import java.util.Objects;

import com.pritedor.time.tracker.databinding.FragmentHabitLongPressedBinding;

import app.ui.click.ViewExtensionsKt;
import app.util.ViewUtils;

import androidx.fragment.app.FragmentKt;
import androidx.viewbinding.ViewBindings;

import kotlin.Unit;


/**
 * Long-press menu for one habit. It reads ARG_HABIT, ARG_REQUEST_CODE, ARG_SKIPPED and
 * ARG_FOR_FUTUR_DATE from its arguments and reports the chosen HabitAction through FragmentKt.
 */
public final class HabitLongPressDialog extends HiltBaseFragment {

    public static final int DEFAULT_INT = 0;

    public final String screenName;

    public HabitLongPressDialog() {
        screenName = "FragmentHabitLongPressed";
    }

    @Override
    public String getScreenName() {
        return screenName;
    }

    public enum HabitAction {
        SortHabit,
        SkipHabit,
        UnSkipHabit,
        AddLog,
        AddNote,
        ShowStats,
        ShowJournal,
        Edit
    }

    public FragmentHabitLongPressedBinding binding;

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        super.onCreateDialog(savedInstanceState);

        View root = getLayoutInflater().inflate(R.layout.fragment_habit_long_pressed, null, false);
        // the buttons in the binding's constructor order; the first missing one fails the inflation
        int[] buttonIds = {
                R.id.button_add_log,
                R.id.button_add_note,
                R.id.button_edit,
                R.id.button_show_journal,
                R.id.button_show_stats,
                R.id.button_skip,
                R.id.button_sort_habit,
                R.id.button_un_skip
        };
        MaterialButton[] buttons = new MaterialButton[buttonIds.length];
        // When a button is missing, the thrown message names its resource, so a broken layout
        // fails at once with a readable error rather than on a later null dereference.
        for (int index = 0; index < buttonIds.length; index++) {
            buttons[index] = (MaterialButton) ViewBindings.findChildViewById(root, buttonIds[index]);
            if (buttons[index] == null) {
                String resourceName = root.getResources().getResourceName(buttonIds[index]);
                throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
            }
        }
        binding = FragmentHabitLongPressedBinding.bind(root);

        // All eight buttons get a listener, even those hidden next. Skip shows only when neither
        // flag is set, UnSkip only when skipped on a non-future date, and AddLog only when neither
        // flag is set. For example, skipped=true and future=false shows UnSkip and hides Skip and
        // AddLog.
        bindActionButton((MaterialButton) binding.buttonSortHabit, HabitAction.SortHabit);
        bindActionButton((MaterialButton) binding.buttonSkip, HabitAction.SkipHabit);
        bindActionButton((MaterialButton) binding.buttonUnSkip, HabitAction.UnSkipHabit);
        bindActionButton((MaterialButton) binding.buttonAddLog, HabitAction.AddLog);
        bindActionButton((MaterialButton) binding.buttonAddNote, HabitAction.AddNote);
        bindActionButton((MaterialButton) binding.buttonShowStats, HabitAction.ShowStats);
        bindActionButton((MaterialButton) binding.buttonShowJournal, HabitAction.ShowJournal);
        bindActionButton((MaterialButton) binding.buttonEdit, HabitAction.Edit);

        ((MaterialButton) binding.buttonSkip).setVisibility((isSkipped() || isForFutureDate()) ? View.GONE : View.VISIBLE);
        ((MaterialButton) binding.buttonUnSkip).setVisibility((isSkipped() && !isForFutureDate()) ? View.VISIBLE : View.GONE);
        ((MaterialButton) binding.buttonAddLog).setVisibility((!isSkipped() && !isForFutureDate()) ? View.VISIBLE : View.GONE);

        // The habit parcel only feeds the title; a missing ARG_HABIT makes requireNonNull throw,
        // so no dialog is created.
        Parcelable parcelable = requireArguments().getParcelable("ARG_HABIT");
        Habit habit = (Habit) Objects.requireNonNull(parcelable);

        // The negative button has no listener, so it just closes the dialog and sets no fragment
        // result.
        AlertDialog dialog = new AlertDialog.Builder(requireContext(), R.style.Theme_HabiTime_Dialog)
                .setView((LinearLayoutCompat) binding.root)
                .setTitle(habit.getName())
                .setNegativeButton(R.string.dialog_habit_long_press_cancel, null)
                .create();
        return dialog;
    }

    /**
     * ARG_REQUEST_CODE is read on every click and used as the result key, so the caller must
     * listen under that same string; a missing code throws inside the click handler.
     */
    public final void bindActionButton(
            @NonNull Button actionButton,
            HabitAction action
    ) {
        ViewExtensionsKt.setDebouncedClickListener(actionButton, 0L, clicked -> {
            View v = (View) clicked;
            ViewUtils.hideKeyboard(v);
            String result = Objects.requireNonNull(requireArguments().getString("ARG_REQUEST_CODE"));

            Bundle resultBundle = new Bundle();
            // The enum goes in as Serializable, so the receiver reads it back with getSerializable
            // and casts it to HabitAction.
            resultBundle.putSerializable("BUNDLE_KEY_ACTION", action);
            FragmentKt.setFragmentResult(this, result, resultBundle);
            // close the dialog
            dismiss();
            return Unit.INSTANCE;
        }, 1);
    }

    /**
     * getBoolean returns false for an absent key, so both flags default to false and are reread on
     * each call.
     */
    public final boolean isSkipped() {
        return requireArguments().getBoolean("ARG_SKIPPED");
    }

    public final boolean isForFutureDate() {
        return requireArguments().getBoolean("ARG_FOR_FUTUR_DATE");
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // binding stays null from here until the next onCreateDialog.
        binding = null;
    }
}
