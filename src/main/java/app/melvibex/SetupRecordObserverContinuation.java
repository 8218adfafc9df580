/*
 * Continuation frame for the suspend function setupRecordObserver. q stores the resumed value in
 * label and sets the sign bit of result. It then calls bindBarChartItems again with null arguments
 * and this frame as its continuation, and reports COROUTINE_SUSPENDED to its caller.
 */
package app.melvibex;

import coroutine.context.Continuation;
import bf.CoroutineSingletons;
import cf.ContinuationImpl;
import cf.DebugMetadata;

@DebugMetadata(
        c = "com.pritedor.time.tracker.presentation.feature.habit_details_stats.FragmentMelviBex",
        f = "FragmentMelviBex.kt",
        l = {242},
        m = "setupRecordObserver"
)
public final class SetupRecordObserverContinuation extends ContinuationImpl {

    // Holds the value the coroutine was last resumed with, written by q.
    public Object label;

    // Bit field whose sign bit q sets on every resumption.
    public int result;

    public final MelviBexFragment this$0;

    public SetupRecordObserverContinuation(final MelviBexFragment melviBexFragment, final Continuation<? super SetupRecordObserverContinuation> continuation) {
        super((Continuation) continuation);
        this.this$0 = melviBexFragment;
    }

    @Override
    public final Object q(final Object o) {
        this.label = o;
        this.result |= Integer.MIN_VALUE;
        MelviBexFragment.bindBarChartItems(
                this.this$0,
                null,
                null,
                null,
                null,
                this
        );
        // Whatever bindBarChartItems returns is discarded, and q always reports suspension.
        return CoroutineSingletons.COROUTINE_SUSPENDED;
    }
}
