/*
 * Click handler that hides the keyboard, then opens the system prompt asking the user to exempt
 * this app from battery optimization. It does this by starting an intent with the
 * REQUEST_IGNORE_BATTERY_OPTIMIZATIONS action and a package URI built from the fragment context's
 * package name.
 */
package mediator.notification.callbacks;

import app.util.ViewUtils;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.pritedor.time.tracker.presentation.feature.mediator.question_1_did_you_forget.did_not_receive_notification.FragmentMediatorQuestion1DidNotReceiveNotification;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import kotlin.Unit;

public final class BatteryOptimizationSettingsClickListener extends Lambda<Unit> implements Function1<Object, Unit> {
    public final FragmentMediatorQuestion1DidNotReceiveNotification notification;

    public BatteryOptimizationSettingsClickListener(FragmentMediatorQuestion1DidNotReceiveNotification notification) {
        super(1);
        this.notification = notification;
    }

    @Override
    public Unit invoke(Object obj) {
        // The parameter is typed Object, so the caller must pass a View or the cast throws.
        View view = (View) obj;
        ViewUtils.hideKeyboard(view);
        FragmentMediatorQuestion1DidNotReceiveNotification fragmentMediatorQuestion1DidNotReceiveNotification = this.notification;
        // requireContext throws if the fragment is not attached when the click arrives.
        Context context = fragmentMediatorQuestion1DidNotReceiveNotification.requireContext();
        Intent intent = new Intent();
        String packageName = context.getPackageName();
        intent.setAction("android.settings.REQUEST_IGNORE_BATTERY_OPTIMIZATIONS");
        // The data must have the form package:<name> so the settings screen knows which app the
        // request is for.
        intent.setData(Uri.parse("package:" + packageName));
        // No handler is looked up first; if none exists, startActivity throws
        // ActivityNotFoundException out of the click.
        context.startActivity(intent);
        return Unit.INSTANCE;
    }
}
