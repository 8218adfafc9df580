package login;

import android.content.DialogInterface;

import com.pritedor.time.tracker.presentation.feature.login.FragmentLogin;

/**
 * Button of the login error dialogs: kind 1 (no network) tries the lookup again; kind 0 (other
 * errors) only closes the dialog.
 */
public final class ErrorDialogListener implements DialogInterface.OnClickListener {
    public final FragmentLogin login;
    public final int kind;

    public ErrorDialogListener(FragmentLogin login, int kind) {
        this.login = login;
        this.kind = kind;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        if (kind == 1) {
            login.restoreUser();
        }
    }
}
