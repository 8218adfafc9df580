/*
 * Coroutine body for an existing user found on restore. It sets the login view model's restored
 * flag, hides the progress spinner, and runs the shared success path with the welcome-back
 * message.
 */
package com.pritedor.time.tracker.presentation.feature.login;

import android.widget.ProgressBar;

import com.pritedor.time.tracker.databinding.FragmentLoginBinding;

import com.pritedor.time.tracker.R;
import com.pritedor.time.tracker.data.User;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;

import kotlinx.coroutines.CoroutineScope;

@DebugMetadata(c = "com.pritedor.time.tracker.presentation.feature.login.FragmentLogin$restoreUser$1$1$onUserRestored$1", f = "FragmentLogin.kt", l = {}, m = "invokeSuspend")
public final class UserRestoredCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final FragmentLogin login;
    // Restored user; create passes it on to each new instance.
    public final User user;

    public UserRestoredCoroutine(FragmentLogin fragmentLogin, User user, Continuation<? super UserRestoredCoroutine> continuation) {
        super(2, (Continuation) continuation);
        this.login = fragmentLogin;
        this.user = user;
    }

    @Override
    public Object invoke(Object obj, Object obj2) {
        return ((UserRestoredCoroutine) (Continuation) create((CoroutineScope) obj, (Continuation<?>) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Continuation<Unit> create(Object obj, Continuation<?> continuation) {
        return (Continuation<Unit>) (Continuation) new UserRestoredCoroutine(this.login, this.user, (Continuation) continuation);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        ResultKt.throwOnFailure(obj);
        int unused = FragmentLogin.UNSET_INDEX;
        // With restored set, the next onResume of this screen reruns restoreUser once.
        this.login.getLoginViewModel().restored = true;
        FragmentLoginBinding multiRoleHolder = this.login.binding;
        // Throws if onDestroyView cleared the binding before this body ran.
        Intrinsics.checkNotNull(multiRoleHolder);
        ((ProgressBar) multiRoleHolder.progressCircular).setVisibility(4);
        FragmentLogin.onLoginSuccess(this.login, this.user, R.string.login_welcome_back);
        return Unit.INSTANCE;
    }
}
