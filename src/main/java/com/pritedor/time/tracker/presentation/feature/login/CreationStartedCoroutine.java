/*
 * Coroutine body that runs when account creation begins. Once the view lifecycle is started, it
 * replaces the login screen's status text with the account-creation message. It reads the
 * fragment's binding directly, so it needs the fragment's view to still exist when it runs.
 */
package com.pritedor.time.tracker.presentation.feature.login;

import android.widget.TextView;

import com.pritedor.time.tracker.databinding.FragmentLoginBinding;

import com.pritedor.time.tracker.R;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;

import kotlinx.coroutines.CoroutineScope;

@DebugMetadata(c = "com.pritedor.time.tracker.presentation.feature.login.FragmentLogin$restoreUser$1$1$onUserCreationStarted$1", f = "FragmentLogin.kt", l = {}, m = "invokeSuspend")
public final class CreationStartedCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    // Fragment whose binding and string resources the body uses; create passes it on to each new
    // instance.
    public final FragmentLogin login;

    public CreationStartedCoroutine(FragmentLogin fragmentLogin, Continuation<? super CreationStartedCoroutine> continuation) {
        super(2, (Continuation) continuation);
        this.login = fragmentLogin;
    }

    @Override
    public final Continuation<Unit> create(Object obj, Continuation<?> continuation) {
        // create builds a new instance with the same fragment, tied to the given continuation, so
        // each launch runs its own copy of the body.
        return (Continuation<Unit>) (Continuation) new CreationStartedCoroutine(this.login, (Continuation) continuation);
    }

    @Override
    public Object invoke(Object obj, Object obj2) {
        // invoke builds a fresh instance through create and runs its body at once, with Unit as
        // the resume value.
        return ((CreationStartedCoroutine) (Continuation) create((CoroutineScope) obj, (Continuation<?>) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        // Rethrows if the coroutine was resumed with a failure result; otherwise the body runs
        // straight through with no suspension points.
        ResultKt.throwOnFailure(obj);
        FragmentLoginBinding multiRoleHolder = this.login.binding;
        // The binding is null after onDestroyView, so this check throws if the view was torn down
        // before the body ran.
        Intrinsics.checkNotNull(multiRoleHolder);
        ((TextView) multiRoleHolder.textView).setText(this.login.getString(R.string.login_creating_account));
        return Unit.INSTANCE;
    }
}
