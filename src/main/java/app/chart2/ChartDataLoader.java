/*
 * Totals a habit's progress per day over one week and emits the chart data through the view model.
 * It gathers the progress entries of every record into one list, picks a time window and drops the
 * entries outside it. It then sums each day's durations and divides the sum by the goal. The view
 * model supplies the habit, the label format and the loading and summary flows. create and invoke
 * each build a fresh copy over the same view model and records.
 */
package app.chart2;

import app.chart.HabitDetailsChartData;

import com.pritedor.time.tracker.data.DayProgress;
import com.pritedor.time.tracker.data.DayRecord;
import com.pritedor.time.tracker.data.Habit;
import com.pritedor.time.tracker.presentation.feature.habit_details.ViewModelHabitDetails;

import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.ZoneId;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.ranges.RangesKt;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

@DebugMetadata(
   c = "com.pritedor.time.tracker.presentation.feature.habit_details.ViewModelHabitDetails$updateChartData$1",
   f = "ViewModelHabitDetails.kt",
   l = {},
   m = "invokeSuspend"
)
public final class ChartDataLoader extends SuspendLambda implements Function2<Object, Object, Object> {
   // Supplies the habit goal, dayFormat and the loading and summary flows that invokeSuspend
   // writes.
   public final ViewModelHabitDetails viewModel;
   public final List<DayRecord> records;

   public ChartDataLoader(ViewModelHabitDetails viewModel, List<DayRecord> records, Continuation completion) {
      super(2, completion);
      this.viewModel = viewModel;
      this.records = records;
   }

   @Override
   public final Continuation<Unit> create(Object value, Continuation<?> completion) {
      return (Continuation)(new ChartDataLoader(this.viewModel, this.records, (Continuation)completion));
   }

   // Runs the body at once on a new copy and always returns Unit, whatever invokeSuspend returns.
   @Override
   public Object invoke(Object scope, Object continuation) {
      ChartDataLoader loader = new ChartDataLoader(this.viewModel, this.records, (Continuation)continuation);
      loader.invokeSuspend(Unit.INSTANCE);
      return Unit.INSTANCE;
   }

   // Builds one chart entry per day for the seven days starting at the first day to show.
   @Override
   public final Object invokeSuspend(Object result) {
      // Rethrows if the value resumed with carries a failure; invoke passes Unit, so it never
      // throws there.
      ResultKt.throwOnFailure(result);
      ViewModelHabitDetails details = this.viewModel;
      ArrayList allProgress = new ArrayList();

      for (DayRecord record : this.records) {
         CollectionsKt.addAll(allProgress, record.dayProgresses);
      }

      // With no entries at all, only the loading flag goes out, as true, and no chart data is
      // sent.
      if (allProgress.isEmpty()) {
         details.getMutableLoading().tryEmit(Boolean.TRUE);
      } else {
         details.getMutableLoading().tryEmit(Boolean.FALSE);
         // Today's midnight plus one day minus seven days is midnight six days ago, so today is
         // the last of seven days; on the 10th this gives the 4th at 00:00.
         LocalDateTime weekStart = LocalDate.now().atStartOfDay().plusDays(1L).minusDays(7L);
         Date firstDayToSend = Date.from(weekStart.atZone(ZoneId.systemDefault()).toInstant());
         // The window may not start before the first entry in the list; that entry's exact
         // timestamp is used here, and the day loop below moves back to its start of day.
         if (firstDayToSend.before(((DayProgress)CollectionsKt.first(allProgress)).date)) {
            firstDayToSend = ((DayProgress)CollectionsKt.first(allProgress)).date;
         }

         LocalDate lastLocalDay = LocalDateConversions.toLocalDate(firstDayToSend).plusDays(7L);
         Date lastDayToSend = LocalDateConversions.endOfDayDate(lastLocalDay);
         ArrayList recordsToSend = new ArrayList();

         for (Object element : allProgress) {
            DayProgress it = (DayProgress)element;
            if (it.date.compareTo(firstDayToSend) >= 0 && it.date.compareTo(lastDayToSend) <= 0) {
               recordsToSend.add(element);
            }
         }

         LocalDate loopLocalDate = LocalDateConversions.toLocalDate(firstDayToSend);
         Date dayStart = LocalDateConversions.startOfDayDate(loopLocalDate);
         Date dayEnd = LocalDateConversions.endOfDayDate(loopLocalDate);
         ArrayList<String> labels = new ArrayList<>();
         ArrayList<Float> completion = new ArrayList<>();
         ArrayList<Long> value = new ArrayList<>();
         // Duration goals become minutes times 60: 30 minutes gives 1800, so a day total of 900
         // yields 0.5; other goals are raised to at least 1 so the divisor is never zero.
         long goalValue = details.habit.getGoalType() == Habit.GoalType.Duration ? details.habit.getGoalDurationInMinutes() * 60 : RangesKt.coerceAtLeast(details.habit.getGoalValue(), 1L);
         long i = 0L;

         while (true) {
            List eventsForSpecificDay = new ArrayList();

            for (Object element : recordsToSend) {
               DayProgress it = (DayProgress)element;
               if (it.date.compareTo(dayStart) >= 0 && it.date.compareTo(dayEnd) <= 0) {
                  eventsForSpecificDay.add(element);
               }
            }

            long dayTotal = 0L;
            for (Object element : eventsForSpecificDay) {
               dayTotal += ((DayProgress)element).duration;
            }

            // The three lists grow in step, so index n of each describes the same day.
            completion.add(Float.valueOf((float)dayTotal / goalValue));
            labels.add(details.dayFormat.format(dayStart));
            value.add(Long.valueOf(dayTotal));
            ++i;
            loopLocalDate = loopLocalDate.plusDays(1L);
            dayStart = LocalDateConversions.startOfDayDate(loopLocalDate);
            dayEnd = LocalDateConversions.endOfDayDate(loopLocalDate);
            // The summary is emitted only after the seventh day, so it always holds seven entries.
            if (i >= 7L) {
               details.getMutableSummary().tryEmit(new HabitDetailsChartData(labels, completion, value));
               break;
            }
         }
      }

      return Unit.INSTANCE;
   }
}
