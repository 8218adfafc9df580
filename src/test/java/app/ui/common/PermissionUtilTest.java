/*
 * Calls PermissionUtil.ensurePermission three times with one request whose action counts how often
 * it runs. Each call returns false while the permission is missing, and the count shows when the
 * system request actually fired. The explanation dialog is taken from ShadowDialog and confirmed
 * through its positive button.
 */
package app.ui.common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.DialogInterface;
import android.os.Looper;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import kotlin.Unit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

/**
 * The notification permission request of ActivityMain (used before a reminder is saved): asked
 * once directly, then explained first; granted means go on.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class PermissionUtilTest {

    @Test
    public void firstAskRequestsAtOnceLaterAsksExplainFirstAndGrantedGoesOn() {
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        // An AppCompat theme is set so the AppCompat AlertDialog used for the explanation can be
        // built.
        activity.setTheme(androidx.appcompat.R.style.Theme_AppCompat);
        PermissionUtil util = new PermissionUtil(activity.getApplication());
        // A one-element array lets the lambda raise a count, since Java lambdas can only capture
        // effectively final locals.
        int[] requests = {0};
        // The lambda returns Unit.INSTANCE because it implements a Kotlin function type.
        PermissionRequest request = new PermissionRequest("android.permission.POST_NOTIFICATIONS",
                () -> { requests[0]++; return Unit.INSTANCE; }, false, true, null, null, null, null, 0);

        // The first call runs the request at once and returns false, since nothing is granted yet.
        assertFalse(util.ensurePermission(activity, request, true));
        assertEquals(1, requests[0]);

        assertFalse(util.ensurePermission(activity, request, true));
        // The main looper is idled so any queued dialog is shown before the count and dialog are
        // read.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, requests[0]);
        AlertDialog explanation = (AlertDialog) ShadowDialog.getLatestDialog();
        assertNotNull(explanation);
        explanation.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Only the positive button ran the request, which raised the count to 2.
        assertEquals(2, requests[0]);

        shadowOf(activity.getApplication()).grantPermissions("android.permission.POST_NOTIFICATIONS");
        // Once the permission is granted the call returns true and the count stays at 2, so no
        // request runs.
        assertTrue(util.ensurePermission(activity, request, true));
        assertEquals(2, requests[0]);
    }
}
