/*
 * Coroutine body launched from the nav host's onCreateView that connects the host to its child
 * fragment manager. It adds a NavBackStackListener and a NavHostAttachListener, then binds the
 * child already shown. Neither listener fires for a fragment that was already in place when it was
 * added, which is why the direct bind is needed. The body never suspends, so it finishes within
 * one invokeSuspend call.
 */
package app.account;

import androidx.fragment.app.FragmentManager;

import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;

import kotlin.coroutines.Continuation;

import kotlin.jvm.functions.Function2;

import kotlin.ResultKt;

import kotlin.Unit;

import java.util.ArrayList;

@DebugMetadata(c = "com.pritedor.time.tracker.presentation.common.fragment.HabiTimeNavHostFragment$observeNavHostFragmentUpdate$1", f = "HabiTimeNavHostFragment.kt", l = {}, m = "invokeSuspend")
public final class NavHostUpdateCollector extends SuspendLambda implements Function2<Object, Object, Object> {
    public final BaseNavHostFragment this$0;

    public NavHostUpdateCollector(BaseNavHostFragment baseNavHostFragment, Continuation<? super NavHostUpdateCollector> continuation) {
        // Arity 2 matches the (scope, continuation) pair that invoke receives.
        super(2, (Continuation) continuation);
        this.this$0 = baseNavHostFragment;
    }

    @Override
    public final Continuation<Unit> create(Object obj, Continuation<?> continuation) {
        return (Continuation<Unit>) (Continuation) new NavHostUpdateCollector(this.this$0, (Continuation) continuation);
    }

    @Override
    public Object invoke(Object obj, Object obj2) {
        // Each invocation runs on a fresh instance tied to the given continuation; the first
        // argument is not used.
        NavHostUpdateCollector navHostUpdateCollector = new NavHostUpdateCollector(this.this$0, (Continuation) obj2);
        Unit unit = Unit.INSTANCE;
        navHostUpdateCollector.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        // Rethrows if the coroutine was resumed with a failure, before any listener is added.
        ResultKt.throwOnFailure(obj);
        FragmentManager childFragmentManager = this.this$0.getChildFragmentManager();
        BaseNavHostFragment baseNavHostFragment = this.this$0;
        NavBackStackListener navBackStackListener = new NavBackStackListener(baseNavHostFragment);
        childFragmentManager.addOnBackStackChangedListener(navBackStackListener);
        FragmentManager childFragmentManager2 = this.this$0.getChildFragmentManager();
        BaseNavHostFragment baseNavHostFragment2 = this.this$0;
        childFragmentManager2.addFragmentOnAttachListener(new NavHostAttachListener(baseNavHostFragment2));
        BaseDialogFragment findChildFragment = this.this$0.findChildFragment();
        if (findChildFragment != null) {
            BaseNavHostFragment.bindChildFragment(this.this$0, findChildFragment);
        }
        return Unit.INSTANCE;
    }
}
