/*
 * Click handler that hides the soft keyboard and opens a time picker preset to the reminder's hour
 * and minute. The picker uses 24-hour format when the device setting asks for it, and the chosen
 * time goes to a ReminderTimeListener bound to the same fragment.
 */
package app.reminder;

import android.app.TimePickerDialog;
import android.text.format.DateFormat;
import android.view.View;

import kotlin.jvm.internal.Intrinsics;

import com.pritedor.time.tracker.presentation.feature.reminder.ReminderCrudDialogFragment;

import app.util.ViewUtils;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class ReminderTimePickerClickListener extends Lambda<Unit> implements
        Function1<Object, Unit> {
    public final ReminderCrudDialogFragment fragment;

    @Override
    public Unit invoke(Object value) {
        View view = (View) value;
        // The clicked view is cast and null-checked first; a null view throws before the keyboard
        // is touched or a picker is shown.
        Intrinsics.checkNotNullParameter(view, "it");
        ViewUtils.hideKeyboard(view);
        ReminderCrudDialogFragment reminderFragment = this.fragment;
        ((new TimePickerDialog(reminderFragment.requireContext(), 0, new ReminderTimeListener(reminderFragment), reminderFragment.getReminder().getHour(), reminderFragment.getReminder().getMinute(), DateFormat.is24HourFormat(reminderFragment.requireContext()))))
                .show();
        return Unit.INSTANCE;
    }

    public ReminderTimePickerClickListener(ReminderCrudDialogFragment fragment) {
        // Arity 1, because the function takes the clicked view as its only argument.
        super(1);
        this.fragment = fragment;
    }
}
