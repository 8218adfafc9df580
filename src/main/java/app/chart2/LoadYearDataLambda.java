/*
 * Receives the habit's logs and schedules the per-period progress work for one year. visit walks
 * consecutive habit periods from the start of firstDayOfYear up to endDate and launches one
 * LoadYearDataJob per period in the view-model scope. All the jobs share one Deferred list. After
 * the loop it launches YearDataLoader over that list, together with an empty yearRecords list.
 */
package app.chart2;

import com.pritedor.time.tracker.data.HabitKt;
import com.pritedor.time.tracker.data.MiveVel;
import com.pritedor.time.tracker.presentation.feature.habit_details.ViewModelHabitDetails;

import java.time.LocalDate;

import ads.internal.CalendarUtil;
import androidx.lifecycle.ViewModelKt;
import com.pritedor.time.tracker.data.DayProgress;
import com.pritedor.time.tracker.data.DayRecord;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Deferred;

import java.util.ArrayList;
import java.util.Date;

public final class LoadYearDataLambda extends Lambda implements Function1 {
    public final ViewModelHabitDetails viewModel;
    public final LocalDate firstDayOfYear;
    public final Date endDate;

    @Override
    public Object invoke(Object p1) {
        visit((ArrayList<MiveVel>) p1);
        return Unit.INSTANCE;
    }

    public final void visit(ArrayList<MiveVel> logs) {
        // Left empty here; only YearDataLoader receives it.
        ArrayList<DayProgress> yearRecords = new ArrayList<>();
        Date startDatePointerObject = HabitKt.getCalendar(this.viewModel.habit,
                this.viewModel.application.getApplicationContext(),
                LocalDateConversions.startOfDayDate(this.firstDayOfYear)).getTime();
        // The first period ends at the habit calendar's next boundary after the start of
        // firstDayOfYear.
        Date endDatePointerObject = HabitKt.getNextCalendar(this.viewModel.habit,
                this.viewModel.application.getApplicationContext(),
                LocalDateConversions.startOfDayDate(this.firstDayOfYear)).getTime();
        ArrayList<Deferred<DayRecord>> deferreds = new ArrayList<>();
        Date habitCreation = this.viewModel.habit.getCreationDate();
        // Counted from the same reference the jobs use, so their range check compares like with
        // like. The upper bound below is the day of the current moment.
        long habitCreationSince = CalendarUtil.getDaysSinceReference(habitCreation,
                this.viewModel.application.getApplicationContext());
        Date and1y = new Date();
        long and1ySince = CalendarUtil.getDaysSinceReference(and1y,
                this.viewModel.application.getApplicationContext());

        // A do-while, so at least one period is scheduled even when the first start is not before
        // endDate.
        do {
            // Each job gets its own Date objects, separate from the pointers reassigned below.
            Date it = new Date(startDatePointerObject.getTime());
            Date end = new Date(endDatePointerObject.getTime());

            BuildersKt.launch(ViewModelKt.getViewModelScope(this.viewModel), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT,
                    new LoadYearDataJob(it, this.viewModel, habitCreationSince,
                            and1ySince, deferreds, logs, end, null));

            // Periods are contiguous because each end becomes the next start. With boundaries s0,
            // s1, s2, the jobs cover s0 to s1, then s1 to s2, and so on until a start is no longer
            // before endDate.
            startDatePointerObject = endDatePointerObject;
            endDatePointerObject = HabitKt.getNextCalendar(this.viewModel.habit,
                    this.viewModel.application.getApplicationContext(),
                    endDatePointerObject).getTime();
        } while (startDatePointerObject.before(this.endDate));

        YearDataLoader yearDataLoader = new YearDataLoader(deferreds, this.viewModel, yearRecords);
        // The loader receives the same deferreds list that the jobs append to.
        BuildersKt.launch(ViewModelKt.getViewModelScope(this.viewModel), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT,
                (Function2) (scope, continuation) -> yearDataLoader.load((Continuation) continuation));
    }

    public LoadYearDataLambda(ViewModelHabitDetails viewModel, LocalDate firstDayOfYear, Date endDate) {
        super(1);
        this.viewModel = viewModel;
        this.firstDayOfYear = firstDayOfYear;
        this.endDate = endDate;
    }
}
