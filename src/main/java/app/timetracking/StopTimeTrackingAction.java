/*
 * Coroutine body that stops one running time tracking. It builds a MiveVel from the tracking,
 * deletes the running-tracking document with the tracking's id, and launches a separate coroutine
 * that converts the tracking into a log. The context and tracking fields are copied into each new
 * instance made by create or invoke. The delete call's return value is discarded, and the log
 * conversion runs in GlobalScope, so it is not cancelled with the caller.
 */
package app.timetracking;

import android.content.Context;

import app.billing.FirestorePaths;
import app.result.ConvertRunningTimeTrackingToLog;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

import kotlin.jvm.internal.Intrinsics;

import com.pritedor.time.tracker.data.MiveVel;
import com.pritedor.time.tracker.data.RunningTimeTracking;

import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.GlobalScope;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.EmptyCoroutineContext;

import kotlin.jvm.functions.Function2;
import kotlin.Unit;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.ResultKt;

@DebugMetadata(c="com.pritedor.time.tracker.presentation.feature.habit_time_tracking.HabitTimeTrackingBroadcastReceiver$stopTimeTracking$2", f="HabitTimeTrackingBroadcastReceiver.kt", l={}, m="invokeSuspend")
public final class StopTimeTrackingAction extends SuspendLambda implements Function2<Object, Object, Object> {

    public final Context context;
    public final RunningTimeTracking tracking;

    @Override
    public Object invoke(Object value, Object continuation) {
        CoroutineScope scope = (CoroutineScope)value;
        Continuation completion = (Continuation)continuation;
        // Each call runs on a fresh instance bound to the given continuation; the stored fields
        // are only read, never changed.
        StopTimeTrackingAction action = new StopTimeTrackingAction(this.context, this.tracking, completion);
        Unit unit = Unit.INSTANCE;
        action.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object value) {
        // If the resumed value is a failure, it is rethrown before any work is done.
        ResultKt.throwOnFailure(value);
        Context context = this.context;
        RunningTimeTracking runningTimeTracking = this.tracking;
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(runningTimeTracking, "runningTimeTracking");
        // The MiveVel is built first and passed to the log conversion together with the original
        // tracking.
        MiveVel miveVel = runningTimeTracking.convertToMiveVel();
        String runningTimeTrackingId = runningTimeTracking.getId();
        Intrinsics.checkNotNullParameter(runningTimeTrackingId, "runningTimeTrackingId");
        FirestorePaths.runningTimeCollection().document(runningTimeTrackingId).delete();
        // The launched job is not kept, and this method returns Unit without waiting for the
        // conversion.
        BuildersKt.launch(GlobalScope.INSTANCE, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (scope, completion) -> ConvertRunningTimeTrackingToLog.convertRunningTimeTrackingToLog(context, runningTimeTracking, miveVel, completion));
        return Unit.INSTANCE;
    }

    public StopTimeTrackingAction(Context context, RunningTimeTracking tracking, Continuation continuation) {
        // Arity 2, because the function takes the coroutine scope and a continuation.
        super(2, continuation);
        this.context = context;
        this.tracking = tracking;
    }

    @Override
    public final Continuation<Unit> create(Object value, Continuation<?> continuation) {
        // Makes a new instance with the same context and tracking for the given continuation.
        return (Continuation) new StopTimeTrackingAction(this.context, this.tracking, continuation);
    }
}
