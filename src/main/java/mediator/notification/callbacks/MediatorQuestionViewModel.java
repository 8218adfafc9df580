package mediator.notification.callbacks;

import androidx.lifecycle.p0_2;

/**
 * Both flags start false; nothing in this class sets them.
 */
public final class MediatorQuestionViewModel extends p0_2 {
    public boolean isPermissionGranted;
    public boolean wasDismissed;
}
