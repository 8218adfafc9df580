/*
 * Click handler for adding a reminder to the habit being edited. It plays a haptic tap, then from
 * API 33 on asks the activity's permission helper to ensure the permission from
 * getPermissionRequest(). If that check fails, nothing more happens. If it passes and battery
 * optimization is on, a snackbar explains the issue; otherwise the reminder editor opens with a
 * newly built reminder.
 */
package app.habit.crud;

import android.os.Build;
import android.view.View;

import com.pritedor.time.tracker.R;
import com.pritedor.time.tracker.data.Reminder;
import com.pritedor.time.tracker.presentation.feature.habit_crud.FragmentHabitCRUD;
import com.pritedor.time.tracker.presentation.main.ActivityMain;
import app.handlers.SnackbarHelper;
import app.main.ContentViewHost;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import kotlin.Unit;

public final class HabitCrudReminderClickListener extends Lambda<Unit> implements Function1<View, Unit> {
    public final FragmentHabitCRUD crud;

    public HabitCrudReminderClickListener(FragmentHabitCRUD crud) {
        super(1);
        this.crud = crud;
    }

    @Override
    public Unit invoke(View view) {
        view.performHapticFeedback(android.view.HapticFeedbackConstants.KEYBOARD_TAP);
        FragmentHabitCRUD fragmentHabitCRUD = this.crud;
        // The cast requires the host to be ActivityMain; any other host throws ClassCastException.
        ActivityMain activity = (ActivityMain) fragmentHabitCRUD.requireActivity();
        // Below API 33 no runtime check is made, and the flow goes on as if the permission were
        // granted.
        boolean permissionGranted = true;
        // From API 33 on the permission has to be granted before a reminder is added
        if (Build.VERSION.SDK_INT >= 33) {
            permissionGranted = activity.getPermissionUtil().ensurePermission(activity, activity.getPermissionRequest(), true);
        }
        if (permissionGranted) {
            if (SnackbarHelper.isBatteryOptimizationEnabled(fragmentHabitCRUD.requireContext())) {
                // The snackbar is anchored to the host's content view, so the activity must also
                // implement ContentViewHost.
                View contentView = ((ContentViewHost) fragmentHabitCRUD.requireActivity()).getContentView();
                String string = fragmentHabitCRUD.getString(R.string.battery_optimization_snackbar_message_for_reminders);
                SnackbarHelper.showSnackbar(contentView, string);
            } else {
                // Each click builds a distinct reminder with a random UUID string as its id,
                // linked to currentHabit's id, with its remaining constructor arguments fixed at
                // true, true, 12 and 0.
                fragmentHabitCRUD.showReminderEditor(false, new Reminder(java.util.UUID.randomUUID().toString(), fragmentHabitCRUD.getHabitViewModel().currentHabit.getId(), true, true, 12, 0));
            }
        }
        return Unit.INSTANCE;
    }
}
