/*
 * Click action that passes FragmentSettings and R.raw.terms to
 * FragmentSettings.showRawResourceDialog. It ignores the clicked view and gives no haptic
 * feedback.
 */
package settings;

import com.pritedor.time.tracker.presentation.feature.settings.FragmentSettings;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Lambda;

import kotlin.Unit;

public final class TermsClickListener
    extends Lambda implements Function1 {

    public TermsClickListener(FragmentSettings fragment) {
        super(1);
        this.fragment = fragment;
    }

    public final FragmentSettings fragment;

    @Override
    public Object invoke(Object p1) {
        FragmentSettings.showRawResourceDialog(fragment, com.pritedor.time.tracker.R.raw.terms);
        return Unit.INSTANCE;
    }
}
