package duration.dialog;

import android.content.DialogInterface;

/**
 * Shared stateless placeholder listener for the positive button at build time.
 */
public final class DismissClickListener implements DialogInterface.OnClickListener {
    public static final DismissClickListener INSTANCE = new DismissClickListener();

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        // The positive button gets its real handler once the dialog is shown.
    }
}
