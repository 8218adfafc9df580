/*
 * View model holding two plain boolean flags, both false until set.
 */
package mediator.notification.callbacks;

import androidx.lifecycle.ViewModel;

public final class MediatorQuestionViewModel extends ViewModel {
    public boolean isPermissionGranted;
    public boolean wasDismissed;
}
