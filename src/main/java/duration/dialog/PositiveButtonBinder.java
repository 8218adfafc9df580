/*
 * Runs once the dialog is shown and replaces the positive button's listener with an
 * ActionClickListener for the fragment. The click therefore reaches the fragment directly instead
 * of AlertDialog's default dismiss.
 */
package duration.dialog;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.widget.Button;

import app.ui.common.ActionClickListener;

public final class PositiveButtonBinder implements DialogInterface.OnShowListener {
    public final AlertDialog $dialog;
    public final DurationPickerDialogFragment this$0;

    public PositiveButtonBinder(AlertDialog alertDialog, DurationPickerDialogFragment dialogFragment) {
        this.$dialog = alertDialog;
        this.this$0 = dialogFragment;
    }

    @Override
    public final void onShow(DialogInterface dialogInterface) {
        // -1 is DialogInterface.BUTTON_POSITIVE.
        Button positiveButton = this.$dialog.getButton(-1);
        final DurationPickerDialogFragment dialogFragment = this.this$0;
        positiveButton.setOnClickListener(new ActionClickListener(dialogFragment));
    }
}
