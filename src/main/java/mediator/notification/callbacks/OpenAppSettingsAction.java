/*
 * Click action that hides the keyboard from the clicked view and then starts the system
 * app-details settings screen for the app that owns the fragment's context.
 */
package mediator.notification.callbacks;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import app.util.ViewUtils;
import com.pritedor.time.tracker.presentation.feature.mediator.question_1_did_you_forget.did_not_receive_notification.FragmentMediatorQuestion1DidNotReceiveNotification;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import kotlin.Unit;

/**
 * Opens the system page of this app's settings, where its notifications can be checked.
 */
public final class OpenAppSettingsAction extends Lambda<Unit> implements Function1<View, Unit> {
    public final FragmentMediatorQuestion1DidNotReceiveNotification notification;

    public OpenAppSettingsAction(FragmentMediatorQuestion1DidNotReceiveNotification notification) {
        super(1);
        this.notification = notification;
    }

    @Override
    public Unit invoke(View view) {
        ViewUtils.hideKeyboard(view);
        // requireContext throws if the fragment is no longer attached, so a click after detaching
        // fails here, before any activity is started.
        Context context = this.notification.requireContext();
        // The action string is the value of Settings.ACTION_APPLICATION_DETAILS_SETTINGS. The
        // package: URI, built from the context's own package name, chooses which app's page opens.
        Intent intent = new Intent("android.settings.APPLICATION_DETAILS_SETTINGS");
        intent.setData(Uri.parse("package:" + context.getPackageName()));
        context.startActivity(intent);
        return Unit.INSTANCE;
    }
}
