/*
 * Immutable description of one runtime permission to ask for. It holds the permission name, the
 * callback that starts the system request, whether the permanent-denial dialog may be cancelled,
 * the messages for the denied cases and a callback for when the permanent-denial dialog is closed.
 * The constructor follows the Kotlin default-argument convention: bits in the last argument
 * replace some of the passed values with defaults. equals, hashCode and toString cover all eight
 * fields.
 */
package app.ui.common;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;

public final class PermissionRequest {

    /**
     * Must be non-null: hashCode calls its hashCode directly, and PermissionUtil uses it to build
     * preference keys.
     */
    public final String permission;

    /**
     * Run by PermissionUtil on the first ask and from the OK button of the rationale dialog; it
     * must be non-null because hashCode dereferences it.
     */
    public final Function0<Unit> createRequestDialog;

    /**
     * When false, PermissionUtil adds a Cancel button to the permanent-denial dialog; when true,
     * that dialog has only OK.
     */
    public final boolean mandatory;

    public final boolean launchPermissionRequestFlowIfDenied;

    /**
     * Null makes PermissionUtil fall back to its default string resource; the same holds for the
     * next field.
     */
    public final String messageWhenUserDeniedPermission;

    public final String messageWhenUserDeniedPermissionForever;

    public final Function0<Unit> onPermissionGranted;

    public final Function0<Unit> onPermissionNeededDialogAfterUserDeniedForeverDismissed;

    /**
     * Bit 8 forces launchPermissionRequestFlowIfDenied to true, bits 16 and 32 null out the two
     * messages, and bit 128 nulls out the dismissed callback; other bits change nothing. For
     * example, mask 24 sets the flag to true and drops the first message, whatever values were
     * passed for them.
     */
    public PermissionRequest(String permission, Function0<Unit> createRequestDialog, boolean mandatory, boolean launchPermissionRequestFlowIfDenied, String messageWhenUserDeniedPermission, String messageWhenUserDeniedPermissionForever, Function0<Unit> onPermissionGranted, Function0<Unit> onPermissionNeededDialogAfterUserDeniedForeverDismissed, int defaultArgumentsBitMask) {
        if ((defaultArgumentsBitMask & 8) != 0) {
            launchPermissionRequestFlowIfDenied = true;
        }

        if ((defaultArgumentsBitMask & 16) != 0) {
            messageWhenUserDeniedPermission = (String)null;
        }

        if ((defaultArgumentsBitMask & 32) != 0) {
            messageWhenUserDeniedPermissionForever = (String)null;
        }


        if ((defaultArgumentsBitMask & 128) != 0) {
            onPermissionNeededDialogAfterUserDeniedForeverDismissed = (Function0)null;
        }

        this.permission = permission;
        this.createRequestDialog = createRequestDialog;
        this.mandatory = mandatory;
        this.launchPermissionRequestFlowIfDenied = launchPermissionRequestFlowIfDenied;
        this.messageWhenUserDeniedPermission = messageWhenUserDeniedPermission;
        this.messageWhenUserDeniedPermissionForever = messageWhenUserDeniedPermissionForever;
        // the passed callback is not kept
        this.onPermissionGranted = null;
        this.onPermissionNeededDialogAfterUserDeniedForeverDismissed = onPermissionNeededDialogAfterUserDeniedForeverDismissed;
    }


    /**
     * Compares fields in declaration order and stops at the first difference; Intrinsics.areEqual
     * treats two nulls as equal and otherwise calls equals on the first value.
     */
    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        } else if (!(other instanceof PermissionRequest)) {
            return false;
        } else {
            PermissionRequest request = (PermissionRequest)other;
            if (!Intrinsics.areEqual(this.permission, request.permission)) {
                return false;
            } else if (!Intrinsics.areEqual(this.createRequestDialog, request.createRequestDialog)) {
                return false;
            } else if (this.mandatory != request.mandatory) {
                return false;
            } else if (this.launchPermissionRequestFlowIfDenied != request.launchPermissionRequestFlowIfDenied) {
                return false;
            } else if (!Intrinsics.areEqual(this.messageWhenUserDeniedPermission, request.messageWhenUserDeniedPermission)) {
                return false;
            } else if (!Intrinsics.areEqual(this.messageWhenUserDeniedPermissionForever, request.messageWhenUserDeniedPermissionForever)) {
                return false;
            } else if (!Intrinsics.areEqual(this.onPermissionGranted, request.onPermissionGranted)) {
                return false;
            } else {
                return Intrinsics.areEqual(this.onPermissionNeededDialogAfterUserDeniedForeverDismissed, request.onPermissionNeededDialogAfterUserDeniedForeverDismissed);
            }
        }
    }

    /**
     * Folds the fields with the usual 31 multiplier, counting a null optional field as 0 and each
     * boolean as 1 or 0. For example, two requests that differ only in mandatory get hashes that
     * differ by a multiple of 31 to the fifth power.
     */
    @Override
    public int hashCode() {
        int result = this.permission.hashCode() * 31;
        result = (result + this.createRequestDialog.hashCode()) * 31;
        result = (result + (this.mandatory ? 1 : 0)) * 31;
        result = (result + (this.launchPermissionRequestFlowIfDenied ? 1 : 0)) * 31;
        String message = this.messageWhenUserDeniedPermission;
        result = (result + (message == null ? 0 : message.hashCode())) * 31;
        message = this.messageWhenUserDeniedPermissionForever;
        result = (result + (message == null ? 0 : message.hashCode())) * 31;
        Function0<Unit> callback = this.onPermissionGranted;
        result = (result + (callback == null ? 0 : callback.hashCode())) * 31;
        callback = this.onPermissionNeededDialogAfterUserDeniedForeverDismissed;
        return result + (callback == null ? 0 : callback.hashCode());
    }

    @Override
    public String toString() {
        return "PermissionRequest(permission=" + this.permission + ", createRequestDialog=" + this.createRequestDialog + ", mandatory=" + this.mandatory + ", launchPermissionRequestFlowIfDenied=" + this.launchPermissionRequestFlowIfDenied + ", messageWhenUserDeniedPermission=" + this.messageWhenUserDeniedPermission + ", messageWhenUserDeniedPermissionForever=" + this.messageWhenUserDeniedPermissionForever + ", onPermissionGranted=" + this.onPermissionGranted + ", onPermissionNeededDialogAfterUserDeniedForeverDismissed=" + this.onPermissionNeededDialogAfterUserDeniedForeverDismissed + ')';
    }
}
