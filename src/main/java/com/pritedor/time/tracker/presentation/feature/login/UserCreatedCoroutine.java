/*
 * Coroutine body for a newly created user. It marks the login view model as restored and runs the
 * fragment's shared success path with the all-set message, which publishes the user and navigates
 * on.
 */
package com.pritedor.time.tracker.presentation.feature.login;

import com.pritedor.time.tracker.R;
import com.pritedor.time.tracker.data.User;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineScope;

@DebugMetadata(c = "com.pritedor.time.tracker.presentation.feature.login.FragmentLogin$restoreUser$1$1$onUserCreated$1", f = "FragmentLogin.kt", l = {}, m = "invokeSuspend")
public final class UserCreatedCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final FragmentLogin login;
    // User produced by creation; create passes it on to each new instance.
    public final User user;

    public UserCreatedCoroutine(FragmentLogin fragmentLogin, User user, Continuation<? super UserCreatedCoroutine> continuation) {
        super(2, (Continuation) continuation);
        this.login = fragmentLogin;
        this.user = user;
    }

    @Override
    public final Continuation<Unit> create(Object obj, Continuation<?> continuation) {
        return (Continuation<Unit>) (Continuation) new UserCreatedCoroutine(this.login, this.user, (Continuation) continuation);
    }

    @Override
    public Object invoke(Object obj, Object obj2) {
        return ((UserCreatedCoroutine) (Continuation) create((CoroutineScope) obj, (Continuation<?>) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        // Rethrows a failure result; the body never suspends.
        ResultKt.throwOnFailure(obj);
        int unused = FragmentLogin.UNSET_INDEX;
        // With restored set, the next onResume of this screen reruns restoreUser once.
        this.login.getLoginViewModel().restored = true;
        FragmentLogin.onLoginSuccess(this.login, this.user, R.string.login_all_set);
        return Unit.INSTANCE;
    }
}
