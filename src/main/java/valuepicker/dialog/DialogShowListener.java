package valuepicker.dialog;

import android.app.AlertDialog;
import android.content.DialogInterface;

import app.ui.common.ActionClickListener;

/**
 * Listener invoked when the dialog is shown.
 * Sets up button click listeners and focuses the input field.
 */
public final class DialogShowListener implements DialogInterface.OnShowListener {
    
    public final AlertDialog dialog;
    public final ValuePickerCountFragment fragment;
    
    public DialogShowListener(AlertDialog dialog, ValuePickerCountFragment fragment) {
        this.dialog = dialog;
        this.fragment = fragment;
    }
    
    /**
     * Dialog buttons exist only after show. Setting the button's own click listener bypasses
     * AlertDialog's automatic dismiss, so an invalid value keeps the dialog open.
     */
    @Override
    public final void onShow(DialogInterface dialogInterface) {
        // Set up positive button click listener
        dialog.getButton(AlertDialog.BUTTON_POSITIVE)
            .setOnClickListener(new ActionClickListener(fragment));
        
        // Focus input field and show keyboard after short delay
        fragment.binding.editTextValue.postDelayed(
            new FocusKeyboardRunnable(fragment),
            100L
        );
    }
}
