/*
 * Base for dialog fragments: each time a dialog is created it logs the subclass's screen name,
 * then lets DialogFragment build the dialog as usual.
 */
package app.ui.base;

import android.app.Dialog;
import android.os.Bundle;

import androidx.fragment.app.DialogFragment;

public abstract class BaseDialogFragment extends DialogFragment {
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        ScreenLoggerKt.logScreen(getScreenName());
        return super.onCreateDialog(savedInstanceState);
    }

    public abstract String getScreenName();
}
