/*
 * Decides whether a permission is held and, if not, which prompt to show, recording past asks in a
 * private preferences file. ensurePermission returns true only when the permission is already
 * granted. On every other path it returns false after at most one action: a dialog for a
 * permanently denied permission, the request flow on the first ask, or a rationale dialog whose OK
 * button restarts the request. This class writes only the already-asked flag and only reads the
 * forever flag.
 */
package app.ui.common;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;

import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;

import com.pritedor.time.tracker.R;

import kotlin.jvm.internal.DefaultConstructorMarker;

import java.util.Arrays;

public final class PermissionUtil {
    public static final PermissionKeys keys;
    public final Context appContext;

    public final SharedPreferences prefs;

    public PermissionUtil(Application application) {
        this.appContext = application.getApplicationContext();
        this.prefs = application.getSharedPreferences("permissionSharedPreferences", 0);
    }

    public final boolean ensurePermission(Activity activity, PermissionRequest permissionRequest, boolean showDialogIfDenied) {
        // 0 is PackageManager.PERMISSION_GRANTED.
        boolean permissionGranted = ContextCompat.checkSelfPermission(this.appContext, permissionRequest.permission) == 0;
        String dialogText;
        if (permissionGranted) {
            return true;
        } else if (showDialogIfDenied) {
            // The permanent-denial flag is checked before the already-asked flag, so once it is
            // set, this method never starts the request flow again.
            if (this.prefs.getBoolean(PermissionKeys.foreverKey(keys, permissionRequest.permission), false)) {

                dialogText = permissionRequest.messageWhenUserDeniedPermissionForever != null ? permissionRequest.messageWhenUserDeniedPermissionForever : this.appContext.getString(R.string.permission_util_default_message_when_user_denied_permission);
                AlertDialog.Builder builder = new AlertDialog.Builder(activity);
                // The OK button's listener runs the request's dismissed callback, so mandatory
                // requests can only be closed through it.
                if (!permissionRequest.mandatory) {
                    builder.setNegativeButton(android.R.string.cancel, null);
                }
                builder
                        .setMessage(dialogText)
                        .setPositiveButton(android.R.string.ok, new DialogClickListener(new DismissPermissionAction(permissionRequest), 0)).create().show();
                return false;
            } else {
                boolean permissionAlreadyAsked = this.prefs.getBoolean(PermissionKeys.alreadyAskedKey(keys, permissionRequest.permission), false);
                if (!permissionAlreadyAsked) {
                    // The flag is saved before the request starts; apply updates the in-memory
                    // values at once, so the next call for this permission shows the rationale
                    // dialog.
                    SharedPreferences.Editor editor = this.prefs.edit();
                    editor.putBoolean(PermissionKeys.alreadyAskedKey(keys, permissionRequest.permission), true).apply();
                    permissionRequest.createRequestDialog.invoke();
                    return false;
                } else {
                    dialogText = permissionRequest.messageWhenUserDeniedPermission != null ? permissionRequest.messageWhenUserDeniedPermission : this.appContext.getString(R.string.permission_util_default_message_when_user_denied_permission);
                    // OK runs createRequestDialog again through RequestPermissionAction; no Cancel
                    // button is added on this path.
                    new AlertDialog.Builder(activity)
                            .setMessage(dialogText)
                            .setPositiveButton(android.R.string.ok, new DialogClickListener(new RequestPermissionAction(permissionRequest), 1)).create().show();
                    return false;
                }
            }
        } else {
            // With showDialogIfDenied false, a missing permission gives false and no UI at all.
            return false;
        }
    }

    static {
        keys = new PermissionUtil.PermissionKeys((DefaultConstructorMarker)null);
    }

    public static final class PermissionKeys {

        public PermissionKeys(DefaultConstructorMarker marker) {
        }

        public static final String foreverKey(PermissionKeys keys, String permission) {
            final Object[] arr = new Object[]{permission};
            // Example: "android.permission.CAMERA" gives
            // "android.permission.CAMERA_USER_DENIED_PERMISSION_FOREVER"; the next helper appends
            // "_ALREADY_ASKED" the same way.
            return String.format("%s_USER_DENIED_PERMISSION_FOREVER", Arrays.copyOf(arr, arr.length));
        }

        public static final String alreadyAskedKey(PermissionKeys keys, String permission) {
            final Object[] arr = new Object[]{permission};
            return String.format("%s_ALREADY_ASKED", Arrays.copyOf(arr, arr.length));
        }
    }
}
