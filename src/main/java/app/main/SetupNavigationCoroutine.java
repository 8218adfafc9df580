/*
 * Coroutine body that refreshes the current child fragment of ActivityMain's navigation host, and
 * does nothing when the host has no child.
 */
package app.main;

import com.pritedor.time.tracker.presentation.main.ActivityMain;

import app.account.BaseNavHostFragment;

import kotlin.jvm.internal.Intrinsics;

import kotlin.Unit;

import kotlin.coroutines.Continuation;

import kotlin.coroutines.jvm.internal.SuspendLambda;

import kotlin.coroutines.jvm.internal.DebugMetadata;

import kotlin.jvm.functions.Function2;

import kotlin.ResultKt;

@DebugMetadata(c = "com.pritedor.time.tracker.presentation.main.ActivityMain$setupNavigation$1", f = "ActivityMain.kt", l = {}, m = "invokeSuspend")
public final class SetupNavigationCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final ActivityMain main;

    /* Inner function of setupNavigation */
    public SetupNavigationCoroutine(ActivityMain main, Continuation<? super SetupNavigationCoroutine> cVar) {
        // The 2 is the arity of Function2, which takes the scope and continuation passed to
        // invoke.
        super(2, (Continuation) cVar);
        this.main = main;
    }

    @Override
    public final Continuation<Unit> create(Object obj, Continuation<?> cVar) {
        return (Continuation<Unit>) (Continuation) new SetupNavigationCoroutine(main, (Continuation) cVar);
    }

    @Override
    public Object invoke(Object scope, Object cVar) {
        // Runs the body at once on a new instance and returns Unit; with no suspension points it
        // never suspends.
        SetupNavigationCoroutine coroutine = new SetupNavigationCoroutine(main, (Continuation) cVar);
        Unit unit = Unit.INSTANCE;
        coroutine.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        ResultKt.throwOnFailure(obj);
        BaseNavHostFragment navHostFragment = main.navHostFragment;
        if (navHostFragment == null) {
            // A navHostFragment not yet assigned throws UninitializedPropertyAccessException; the
            // throw null after it is never reached.
            Intrinsics.throwUninitializedPropertyAccessException("navHostFragment");
            throw null;
        }
        // refreshChildFragment is called only when findChildFragment finds a child.
        if (navHostFragment.findChildFragment() != null) {
            navHostFragment.refreshChildFragment();
        }
        return Unit.INSTANCE;
    }
}
