/*
 * Click action on the settings screen that gives key-tap haptic feedback and shows a new
 * SettingsDialogFragment over FragmentSettings.
 */
package settings;

import android.view.View;

import com.pritedor.time.tracker.presentation.feature.settings.FragmentSettings;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Lambda;

import java.util.Objects;


import kotlin.Unit;

public final class OpenDialogClickListener
        extends Lambda implements Function1 {

    public OpenDialogClickListener(FragmentSettings fragment) {
        super(1);
        this.fragment = fragment;
    }

    public final FragmentSettings fragment;

    @Override
    public Object invoke(Object param1) {
        View view = (View) param1;
        view.performHapticFeedback(android.view.HapticFeedbackConstants.KEYBOARD_TAP);
        FragmentSettings host = this.fragment;
        Objects.requireNonNull(host);
        final SettingsDialogFragment dialog = new SettingsDialogFragment();
        // The child fragment manager ties the dialog to FragmentSettings. With a null tag, the
        // dialog cannot be found later by tag.
        dialog.show(host.getChildFragmentManager(), null);
        return Unit.INSTANCE;
    }
}
