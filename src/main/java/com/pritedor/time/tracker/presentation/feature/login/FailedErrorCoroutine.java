/*
 * Coroutine body for a generic failure during restore or creation. It shows an error dialog with
 * title, message and OK button strings, and an ErrorDialogListener bound to the fragment. If the
 * fragment has no context, no dialog is shown and the coroutine just completes.
 */
package com.pritedor.time.tracker.presentation.feature.login;

import android.content.Context;

import com.pritedor.time.tracker.R;

import dialog.DialogHelper;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;

import kotlinx.coroutines.CoroutineScope;

import login.ErrorDialogListener;

@DebugMetadata(c = "com.pritedor.time.tracker.presentation.feature.login.FragmentLogin$restoreUser$1$1$onFailed$1", f = "FragmentLogin.kt", l = {}, m = "invokeSuspend")
public final class FailedErrorCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    // Fragment used to get the context and passed to the dialog listener.
    public final FragmentLogin login;

    public FailedErrorCoroutine(FragmentLogin fragmentLogin, Continuation<? super FailedErrorCoroutine> continuation) {
        super(2, (Continuation) continuation);
        this.login = fragmentLogin;
    }

    @Override
    public final Continuation<Unit> create(Object obj, Continuation<?> continuation) {
        return (Continuation<Unit>) (Continuation) new FailedErrorCoroutine(this.login, (Continuation) continuation);
    }

    @Override
    public Object invoke(Object obj, Object obj2) {
        return ((FailedErrorCoroutine) (Continuation) create((CoroutineScope) obj, (Continuation<?>) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        // Rethrows a failure result before any UI work.
        ResultKt.throwOnFailure(obj);
        Context context = this.login.getContext();
        // getContext returns null once the fragment is detached, so the dialog is skipped rather
        // than built on a missing context.
        if (context != null) {
            FragmentLogin fragmentLogin = this.login;
            // Built with 0 here; the network-failure dialog builds the same listener class with 1
            // instead.
            ErrorDialogListener errorDialogListener = new ErrorDialogListener(fragmentLogin, 0);
            // These strings are read through the checked context rather than the fragment.
            String string = context.getString(R.string.error_title);
            Intrinsics.checkNotNullExpressionValue(string, "getString(R.string.error_title)");
            String string2 = context.getString(R.string.error_occurred_please_contact);
            Intrinsics.checkNotNullExpressionValue(string2, "getString(R.string.error_occurred_please_contact)");
            String string3 = context.getString(R.string.error_button_ok);
            Intrinsics.checkNotNullExpressionValue(string3, "getString(R.string.error_button_ok)");
            // DialogHelper receives the context, the three strings and the listener.
            DialogHelper.showDialog(context, string, string2, string3, errorDialogListener);
        }
        return Unit.INSTANCE;
    }
}
