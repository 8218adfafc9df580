/*
 * Handles a button of the reminder edit dialog. It reports the chosen action to the caller as a
 * fragment result, keyed by the request code from the dialog's arguments, and then closes the
 * dialog. Action type 0 sends Save with the current reminder, and any other value sends Delete
 * with no reminder.
 */
package app.reminder;

import android.content.DialogInterface;
import android.os.Bundle;

import kotlin.jvm.internal.Intrinsics;

import com.pritedor.time.tracker.presentation.feature.reminder.ReminderCrudDialogFragment;

import androidx.fragment.app.FragmentKt;

public final class ReminderDialogClickListener implements DialogInterface.OnClickListener {
    /**
     * 0 selects Save; every other value, such as 1 or -1, selects Delete.
     */
    public final int actionType;
    public final ReminderCrudDialogFragment fragment;

    public ReminderDialogClickListener(ReminderCrudDialogFragment fragment, int actionType) {
        this.actionType = actionType;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        ReminderCrudDialogFragment reminderFragment;
        String requestCode;
        Bundle result;
        switch(actionType) {
            case 0:
                reminderFragment = fragment;
                Intrinsics.checkNotNullParameter(reminderFragment, "this$0");
                // requireArguments throws when the dialog has no arguments, and checkNotNull
                // throws when ARG_REQUEST_CODE is missing, so in both cases no result is sent and
                // the dialog stays open.
                requestCode = reminderFragment.requireArguments().getString("ARG_REQUEST_CODE");
                Intrinsics.checkNotNull(requestCode);
                result = new Bundle();
                result.putSerializable("BUNDLE_KEY_ACTION", ReminderCrudDialogFragment.ReminderCrudAction.Save);
                result.putParcelable("BUNDLE_KEY_REMINDER", reminderFragment.getReminder());
                // The result is keyed by the request code, so only a listener registered under
                // that same key receives it. It is set before dismiss runs.
                FragmentKt.setFragmentResult(reminderFragment, requestCode, result);
                reminderFragment.dismiss();
                break;
            default:
                reminderFragment = fragment;
                Intrinsics.checkNotNullParameter(reminderFragment, "this$0");
                requestCode = reminderFragment.requireArguments().getString("ARG_REQUEST_CODE");
                Intrinsics.checkNotNull(requestCode);
                result = new Bundle();
                // Delete carries only the action; no reminder is put in the bundle.
                result.putSerializable("BUNDLE_KEY_ACTION", ReminderCrudDialogFragment.ReminderCrudAction.Delete);
                FragmentKt.setFragmentResult(reminderFragment, requestCode, result);
                reminderFragment.dismiss();
                break;
        }
    }
}
