/*
 * Computes the progress data of one habit period for the year view. It keeps the logs dated
 * strictly between start and end and takes the habit's progress over all of them. It then walks
 * the period one calendar day at a time, building a DayProgress from each day's logs. It returns
 * the days in a DayRecord together with the period progress and bounds. It runs as an async child
 * started by LoadYearDataJob and never suspends.
 */
package app.chart2;

import android.content.Context;

import com.pritedor.time.tracker.data.Habit;
import com.pritedor.time.tracker.data.HabitKt;
import com.pritedor.time.tracker.data.MiveVel;
import com.pritedor.time.tracker.presentation.feature.habit_details.ViewModelHabitDetails;

import ads.internal.CalendarUtil;
import ads.internal.FirstDayPrefsKt;
import com.pritedor.time.tracker.data.DayProgress;
import com.pritedor.time.tracker.data.DayRecord;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

@DebugMetadata(
        c = "com.pritedor.time.tracker.presentation.feature.habit_details.ViewModelHabitDetails$loadYearData$1$1$1",
        f = "ViewModelHabitDetails.kt",
        l = {},
        m = "invokeSuspend"
)
public final class PeriodProgressCalculator extends SuspendLambda implements Function2<Object, Object, Object> {
    public final ViewModelHabitDetails viewModel;
    public final ArrayList<MiveVel> logs;
    public final Date start;
    public final Date end;

    @Override
    public final Object invokeSuspend(Object result) {
        ResultKt.throwOnFailure(result);
        ViewModelHabitDetails viewModel = this.viewModel;
        Date start = this.start;
        Date end = this.end;
        ArrayList<DayProgress> days = new ArrayList<>();
        ArrayList<MiveVel> periodLogs = new ArrayList<>();

        for (MiveVel log : this.logs) {
            // Both bounds are exclusive, so a log stamped exactly at start or exactly at end is
            // left out of this period.
            if (log.getDate().compareTo(start) > 0 && log.getDate().compareTo(end) < 0) {
                periodLogs.add(log);
            }
        }

        // Progress over the whole period's logs. Each day reports it as its expected value unless
        // the daily rule below sets that day to 0.
        float expectedValue = HabitKt.getProgress(viewModel.habit, periodLogs);

        Date datePointerObject = start;
        // A do-while, so a period whose start is not before end still yields one DayProgress, for
        // start.
        do {
            Context applicationContext = viewModel.application.getApplicationContext();
            // a stored first day of week of 1 selects Sunday-first (US) weeks, otherwise Monday-first (UK)
            Calendar calendar = Calendar.getInstance(FirstDayPrefsKt.getFirstDayOfWeek(
                    applicationContext.getSharedPreferences("firstDayOfWeekPref", 0), "") == 1 ? Locale.US : Locale.UK);
            // The locale and minimal days only affect week numbering. The DAY_OF_WEEK value read
            // below keeps its fixed range, 1 for Sunday through 7 for Saturday.
            calendar.setMinimalDaysInFirstWeek(7);
            calendar.setTime(datePointerObject);

            ArrayList<MiveVel> dayLogs = new ArrayList<>();
            for (MiveVel log : periodLogs) {
                // A day's logs are those strictly after the day pointer and strictly before the
                // end of that day as CalendarUtil reports it. A log stamped exactly at the pointer
                // is therefore left out.
                if (log.getDate().compareTo(datePointerObject) > 0) {
                    Context context = viewModel.application.getApplicationContext();
                    if (log.getDate().compareTo(CalendarUtil.getEndOfDay(context, datePointerObject)) < 0) {
                        dayLogs.add(log);
                    }
                }
            }

            float dayProgress = HabitKt.getProgress(viewModel.habit, dayLogs);
            // Only daily habits drop days. If the pointer falls on a Sunday, DAY_OF_WEEK is 1, so
            // a daily habit whose days list lacks 1 gets an expected value of 0 that day. Habits
            // with any other period keep the period value on every day.
            float dayExpected = viewModel.habit.getPeriod() == Habit.Period.Daily
                    && !viewModel.habit.getDays().contains(Integer.valueOf(calendar.get(Calendar.DAY_OF_WEEK)))
                    ? 0.0F : expectedValue;

            // True as soon as any of the day's logs is marked as a habit skip.
            boolean hasSkip = false;
            for (MiveVel log : dayLogs) {
                if (log.isHabitSkip) {
                    hasSkip = true;
                    break;
                }
            }

            long sum = 0L;
            for (MiveVel log : dayLogs) {
                // Values are summed as a long; for example, logs of 20 and 40 give 60.
                sum = log.getValue() + sum;
            }

            // The last flag records whether the day had any logs at all, whatever their values.
            DayProgress next = new DayProgress(datePointerObject, hasSkip, dayExpected, dayProgress, sum, !dayLogs.isEmpty());
            days.add(next);

            Context nextContext = viewModel.application.getApplicationContext();
            Calendar nextCalendar = Calendar.getInstance(FirstDayPrefsKt.getFirstDayOfWeek(
                    nextContext.getSharedPreferences("firstDayOfWeekPref", 0), "") == 1 ? Locale.US : Locale.UK);
            nextCalendar.setMinimalDaysInFirstWeek(7);
            nextCalendar.setTime(datePointerObject);
            // Advancing through Calendar, rather than adding 24 hours, keeps the pointer at the
            // same local clock time across daylight-saving changes.
            nextCalendar.add(Calendar.DAY_OF_MONTH, 1);
            datePointerObject = nextCalendar.getTime();
        } while (datePointerObject.before(end));

        return new DayRecord(expectedValue, start, end, days);
    }

    @Override
    public Object invoke(Object p1, Object p2) {
        Continuation completion = (Continuation) p2;
        return ((PeriodProgressCalculator) (Object) create((CoroutineScope) p1, completion)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Continuation<Unit> create(Object value, Continuation<?> completion) {
        // Builds a fresh instance with the same captured values, bound to the given completion, so
        // each start runs with its own state.
        return (Continuation<Unit>) (Continuation) (new PeriodProgressCalculator(this.viewModel, this.logs, this.start, this.end, (Continuation) completion));
    }

    public PeriodProgressCalculator(
            ViewModelHabitDetails viewModel,
            ArrayList<MiveVel> logs,
            Date start,
            Date end,
            Continuation<? super PeriodProgressCalculator> completion
    ) {
        super(2, (Continuation) completion);
        this.viewModel = viewModel;
        this.logs = logs;
        this.start = start;
        this.end = end;
    }
}
