/*
 * Coroutine body for a network failure during restore or creation. It shows a no-network dialog
 * whose button reads try again, wired to an ErrorDialogListener built with 1. When the fragment
 * has no context, the dialog is skipped and the coroutine completes.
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

@DebugMetadata(c = "com.pritedor.time.tracker.presentation.feature.login.FragmentLogin$restoreUser$1$1$onFailedBecauseOfNetwork$1", f = "FragmentLogin.kt", l = {}, m = "invokeSuspend")
public final class NetworkErrorCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    // Fragment that supplies the strings and is passed to the dialog listener.
    public final FragmentLogin login;

    public NetworkErrorCoroutine(FragmentLogin fragmentLogin, Continuation<? super NetworkErrorCoroutine> continuation) {
        super(2, (Continuation) continuation);
        this.login = fragmentLogin;
    }

    @Override
    public Object invoke(Object obj, Object obj2) {
        return ((NetworkErrorCoroutine) (Continuation) create((CoroutineScope) obj, (Continuation<?>) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Continuation<Unit> create(Object obj, Continuation<?> continuation) {
        return (Continuation<Unit>) (Continuation) new NetworkErrorCoroutine(this.login, (Continuation) continuation);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        // Rethrows a failure result before any UI work.
        ResultKt.throwOnFailure(obj);
        // Value handed to ErrorDialogListener; the generic failure dialog passes 0 instead.
        int i = 1;
        Context context = this.login.getContext();
        // getContext is null once the fragment is detached; the fragment's getString calls below
        // need an attached fragment and would throw without this check.
        if (context != null) {
            FragmentLogin fragmentLogin = this.login;
            // Unlike the generic failure dialog, these strings are read through the fragment
            // rather than the context.
            String string = fragmentLogin.getString(R.string.error_no_network_title);
            Intrinsics.checkNotNullExpressionValue(string, "getString(R.string.error_no_network_title)");
            String string2 = fragmentLogin.getString(R.string.error_no_network_message);
            Intrinsics.checkNotNullExpressionValue(string2, "getString(R.string.error_no_network_message)");
            String string3 = fragmentLogin.getString(R.string.error_no_network_button_try_again);
            Intrinsics.checkNotNullExpressionValue(string3, "getString(R.string.error\u2026network_button_try_again)");
            DialogHelper.showDialog(context, string, string2, string3, new ErrorDialogListener(fragmentLogin, i));
        }
        return Unit.INSTANCE;
    }
}
