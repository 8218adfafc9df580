/*
 * Function object that starts the permission request again by invoking the request's
 * createRequestDialog; PermissionUtil attaches it to the rationale dialog's OK button.
 */
package app.ui.common;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class RequestPermissionAction extends Lambda<Unit> implements Function0<Unit> {
   public final PermissionRequest permissionRequest;

   public RequestPermissionAction(PermissionRequest permissionRequest) {
      super(0);
      this.permissionRequest = permissionRequest;
   }

   @Override
   public Unit invoke() {
      this.permissionRequest.createRequestDialog.invoke();
      return Unit.INSTANCE;
   }
}
