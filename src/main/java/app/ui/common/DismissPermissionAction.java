/*
 * Function object that runs the request's callback for the closed permanent-denial dialog, if one
 * is set; PermissionUtil attaches it to that dialog's OK button.
 */
package app.ui.common;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class DismissPermissionAction extends Lambda<Unit> implements Function0<Unit> {
   public final PermissionRequest permissionRequest;

   public DismissPermissionAction(PermissionRequest permissionRequest) {
      super(0);
      this.permissionRequest = permissionRequest;
   }

   @Override
   public Unit invoke() {
      Function0<Unit> onDismissed = this.permissionRequest.onPermissionNeededDialogAfterUserDeniedForeverDismissed;
      if (onDismissed != null) {
         onDismissed.invoke();
      }
      return Unit.INSTANCE;
   }
}
