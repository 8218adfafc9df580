/*
 * A hand-written Kotlin suspend lambda for the fragment's view setup. create builds a fresh
 * instance bound to a completion continuation. invoke builds one the same way and runs
 * invokeSuspend directly. The body sets the habit name through the fragment's binding and then
 * calls the fragment's navigation and loaded hooks in a fixed order. It has no suspension points,
 * so it finishes in one call, and it depends on the binding still being set.
 */
package habit.mediator.question;

import androidx.appcompat.widget.AppCompatTextView;

import com.pritedor.time.tracker.databinding.FragmentMediatorQuestionBinding;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

/** Coroutine body that fills in the question view of a {@link ChildFragmentMediatorQuestion}. */
@DebugMetadata(c = "com.pritedor.time.tracker.presentation.feature.mediator.core.question.ChildFragmentMediatorQuestion$setupView$1", f = "ChildFragmentMediatorQuestion.kt", l = {}, m = "invokeSuspend")
public final class SetupViewSuspendLambda extends SuspendLambda implements Function2<Object, Object, Object> {
    // This is the fragment whose binding and hooks the body uses; each copy made by create or
    // invoke keeps the same fragment.
    public final ChildFragmentMediatorQuestion fragment;

    @Override
    public Object invoke(Object value, Object completion) {
        Continuation continuation = (Continuation) completion;
        // The incoming value is ignored; a new instance tied to the given continuation runs to
        // completion right away, and Unit is returned.
        SetupViewSuspendLambda setupViewSuspendLambda = new SetupViewSuspendLambda(this.fragment, continuation);
        Unit unit = Unit.INSTANCE;
        setupViewSuspendLambda.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        // This is the standard first step of a coroutine body: if the resume value is a failed
        // Result, its exception is rethrown here.
        ResultKt.throwOnFailure(obj);
        ChildFragmentMediatorQuestion childFragmentMediatorQuestion = this.fragment;
        // This is non-null only between the fragment's onCreateView and onDestroyView;
        // lifecycle-scope cancellation keeps the body from running after that.
        FragmentMediatorQuestionBinding binding = childFragmentMediatorQuestion.binding;
        ((AppCompatTextView) binding.textViewHabitName).setText(childFragmentMediatorQuestion.getViewModel2().getHabit().getName());
        this.fragment.navigateToQuestionEndSuccess();
        this.fragment.onQuestionLoaded();
        this.fragment.navigateToQuestionEndFail();
        return Unit.INSTANCE;
    }

    public SetupViewSuspendLambda(ChildFragmentMediatorQuestion childFragmentMediatorQuestion, Continuation<? super SetupViewSuspendLambda> continuation) {
        // The arity 2 passed to SuspendLambda matches the Function2 signature: a receiver value
        // plus a continuation.
        super(2, (Continuation) continuation);
        this.fragment = childFragmentMediatorQuestion;
    }

    @Override
    public final Continuation<Unit> create(Object obj, Continuation<?> continuation) {
        return (Continuation<Unit>) (Continuation) new SetupViewSuspendLambda(this.fragment, (Continuation) continuation);
    }
}
