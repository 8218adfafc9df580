/*
 * One coroutine per period of the year view. It checks whether the period's start day lies between
 * the two day numbers it was given; the caller passes the habit's creation day and today. If it
 * does, the job starts an async PeriodProgressCalculator for that period in its own scope and adds
 * the Deferred to a list shared by every job of the same load. invoke makes a fresh copy through
 * create, which binds the scope, and then runs invokeSuspend directly; the body never suspends.
 */
package app.chart2;

import com.pritedor.time.tracker.data.MiveVel;
import com.pritedor.time.tracker.presentation.feature.habit_details.ViewModelHabitDetails;

import ads.internal.CalendarUtil;
import com.pritedor.time.tracker.data.DayRecord;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Deferred;

import java.util.ArrayList;
import java.util.Date;

@DebugMetadata(
        c = "com.pritedor.time.tracker.presentation.feature.habit_details.ViewModelHabitDetails$loadYearData$1$1",
        f = "ViewModelHabitDetails.kt",
        l = {},
        m = "invokeSuspend"
)
public final class LoadYearDataJob extends SuspendLambda implements Function2<Object, Object, Object> {
    // Set only by create, which is the path launch uses to start this lambda.
    public Object scope;
    public final Date date;
    public final ViewModelHabitDetails viewModel;
    public final long rangeStart;
    public final long rangeEnd;
    // LoadYearDataLambda passes the same list object here and to YearDataLoader, so entries added
    // here are the ones the loader receives.
    public final ArrayList<Deferred<DayRecord>> deferreds;
    public final ArrayList<MiveVel> logs;
    public final Date endDate;

    @Override
    public final Object invokeSuspend(Object result) {
        ResultKt.throwOnFailure(result);
        CoroutineScope scope = (CoroutineScope) this.scope;
        Date startDate = this.date;
        long daySince = CalendarUtil.getDaysSinceReference(startDate, this.viewModel.application.getApplicationContext());
        // Both bounds are inclusive. With rangeStart 100 and rangeEnd 465, periods starting on day
        // 100 or day 465 are computed, while a period starting on day 99 is skipped and adds no
        // entry.
        if (this.rangeStart <= daySince && daySince <= this.rangeEnd) {
            // The async child runs in this job's scope, which is a child of the view-model scope
            // the job was launched in.
            this.deferreds.add(BuildersKt.async(scope,
                    EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new PeriodProgressCalculator(this.viewModel, this.logs, startDate, this.endDate, null)));
        }

        return Unit.INSTANCE;
    }

    @Override
    public Object invoke(Object p1, Object p2) {
        Continuation completion = (Continuation) p2;
        return ((LoadYearDataJob) (Object) create((CoroutineScope) p1, completion)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Continuation<Unit> create(Object value, Continuation<?> completion) {
        LoadYearDataJob job;
        // Copies every captured value into a new instance, so each start runs on its own object
        // with its own scope.
        job = new LoadYearDataJob(date, viewModel, rangeStart, rangeEnd, deferreds, logs, endDate, (Continuation) completion);
        job.scope = value;
        return (Continuation<Unit>) (Continuation) job;
    }

    public LoadYearDataJob(
            Date date,
            ViewModelHabitDetails viewModel,
            long rangeStart,
            long rangeEnd,
            ArrayList<Deferred<DayRecord>> deferreds,
            ArrayList<MiveVel> logs,
            Date endDate,
            Continuation<? super LoadYearDataJob> completion) {
        super(2, (Continuation) completion);
        this.date = date;
        this.viewModel = viewModel;
        this.rangeStart = rangeStart;
        this.rangeEnd = rangeEnd;
        this.deferreds = deferreds;
        this.logs = logs;
        this.endDate = endDate;
    }
}
