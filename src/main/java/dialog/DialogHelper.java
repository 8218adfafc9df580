package dialog;

import android.content.Context;
import android.content.DialogInterface;

import androidx.appcompat.app.AlertDialog;

import com.pritedor.time.tracker.R;

/**
 * The login screen's error dialogs: a title, a message and one button that can't be skipped.
 */
public final class DialogHelper {

    public static void showDialog(Context context, String title, String message, String button, DialogInterface.OnClickListener listener) {
        new AlertDialog.Builder(context, R.style.Theme_HabiTime_Dialog)
                .setTitle(title)
                .setMessage(message)
                .setCancelable(false)
                .setPositiveButton(button, listener)
                .show();
    }
}
