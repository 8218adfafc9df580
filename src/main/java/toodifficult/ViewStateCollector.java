/*
 * Suspending body that collects the too-difficult fragment's shared event flow and sets the root
 * layout's visibility from each Boolean. invoke makes a fresh copy through create and runs it.
 * invokeSuspend is a two-state machine keyed on label: state 0 starts collectLatest, and state 1
 * is the resume after that call.
 */
package toodifficult;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.pritedor.time.tracker.presentation.feature.mediator.question_3_too_hard.too_difficult.FragmentMediatorQuestion3TooDifficult;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.flow.FlowKt;

/** Coroutine body: each value of the shared view model's event flow shows or hides the root layout. */
public final class ViewStateCollector extends SuspendLambda implements Function2<Object, Object, Object> {
    public final FragmentMediatorQuestion3TooDifficult fragment;
    /**
     * 0 before the collection starts and 1 once it has started; any other value means a resume
     * without invoke, which throws.
     */
    public int label;

    public ViewStateCollector(FragmentMediatorQuestion3TooDifficult fragment, Continuation<? super ViewStateCollector> continuation) {
        super(2, (Continuation) continuation);
        this.fragment = fragment;
    }

    @Override
    public Object invoke(Object value, Object completion) {
        // A new instance for each invocation starts with label at 0, so each launch begins the
        // collection from the start.
        return ((ViewStateCollector) (Object) create(value, (Continuation) completion)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Continuation<Unit> create(Object value, Continuation<?> continuation) {
        return (Continuation<Unit>) (Continuation) new ViewStateCollector(this.fragment, (Continuation) continuation);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        Object suspended = IntrinsicsKt.getCOROUTINE_SUSPENDED();
        switch (this.label) {
            case 0:
                ResultKt.throwOnFailure(result);
                this.label = 1;
                Function2<Boolean, Continuation<? super Unit>, Object> action = (isVisible, continuation) -> {
                    ConstraintLayout root = this.fragment.binding.getRoot();
                    // 0 is View.VISIBLE and 8 is View.GONE, so hidden content takes no layout
                    // space. collectLatest cancels an unfinished action when a newer value
                    // arrives.
                    root.setVisibility(isVisible ? 0 : 8);
                    return Unit.INSTANCE;
                };
                // If the collection suspends, the suspend marker is passed up, and the later
                // resume enters case 1.
                if (FlowKt.collectLatest(this.fragment.getViewModel2().eventFlow, action, this) == suspended) {
                    return suspended;
                }
                break;
            case 1:
                ResultKt.throwOnFailure(result);
                break;
            default:
                throw new IllegalStateException("call to 'resume' before 'invoke' with coroutine");
        }
        return Unit.INSTANCE;
    }
}
