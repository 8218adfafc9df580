/*
 * Holds one habit for a single date together with its logs, streaks, optional running time
 * tracking and tags, and derives progress figures and a status line from them. The constructor
 * indexes every streak day into streakIdsByDay and builds the date formats that describeProgress
 * uses to label past periods. addLog keeps logs sorted by date. getProgress and isStatusChangedBy
 * hand copies of logs to HabitKt.getProgress, while isSkipped scans the logs directly.
 * runningTimeTracking is the only reassignable field, and getProgress counts it only when date is
 * today.
 */
package habit.summary;

import android.content.Context;
import android.text.format.DateUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.pritedor.time.tracker.R;
import com.pritedor.time.tracker.data.Habit;
import com.pritedor.time.tracker.data.HabitKt;
import com.pritedor.time.tracker.data.MiveVel;
import com.pritedor.time.tracker.data.RunningTimeTracking;
import com.pritedor.time.tracker.data.Streak;
import com.pritedor.time.tracker.domain.tag.Tag;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Objects;
import java.util.concurrent.TimeUnit;

import app.ui.common.HabitDisplayPrefs;
import format.DurationFormatter;

public final class FullyLoadedHabit {

    @NonNull
    public final Date date;

    @NonNull
    public final Habit habit;

    @NonNull
    public final ArrayList<MiveVel> logs;

    @NonNull
    public final ArrayList<Streak> streaks;

    @Nullable
    public RunningTimeTracking runningTimeTracking;

    /**
     * This maps a day number to the id of the streak covering it. When streaks overlap, the later
     * streak in the list wins on the shared days.
     */
    @NonNull
    public final HashMap<Long, String> streakIdsByDay;

    @NonNull
    public final List<Tag> tags;

    /**
     * These use the default locale and time zone: "EEEE" gives the weekday name, "w" the week of
     * year, "MMMM" the month name, and "yy" a two-digit year.
     */
    public final SimpleDateFormat weekdayFormat;
    public final SimpleDateFormat weekOfYearFormat;
    public final SimpleDateFormat monthFormat;
    public final SimpleDateFormat yearFormat;

    @NonNull
    public String describeProgress(@NonNull Context context, @NonNull HabitDisplayPrefs.DisplayMode dateDisplayMode) {
        // If the two calendars are equal, the displayed date falls in the current period, which
        // picks the "this ..." wording further down.
        final var today = HabitKt.getCalendar(habit, context, new Date());
        final var displayedDate = HabitKt.getCalendar(habit, context, date);

        long value = 0;
        for (MiveVel log : logs) {
            value += log.getValue();
        }
        // Negative totals are clamped, so logs of +3 and -5 show as 0.
        value = Math.max(value, 0L);

        // A Once goal always counts as 1, and any other goal is at least 1, so a stored goal of 0
        // is shown as 1.
        final var goalValue = switch (habit.getGoalType()) {
            case Once -> 1L;
            default -> Math.max(habit.getGoalValue(), 1L);
        };

        String statusString;
        // A single skip log overrides the whole status text, whatever the values logged.
        if (isSkipped()) {
            statusString = context.getString(R.string.habit_progress_skipped);
        } else {
            String valueString;
            String goalString;

            if (habit.getGoalType() == Habit.GoalType.Duration) {
                // display total active time if currently working on it
                if (runningTimeTracking != null) {
                    final var now = new Date();
                    final var timeTracked = now.getTime() - runningTimeTracking.getStartDate().getTime();
                    // Logged value is treated as seconds here. Elapsed milliseconds are truncated
                    // to whole seconds and added, so 600 s logged plus 90.7 s running gives 690,
                    // formatted as 690000 ms.
                    final var totalTime = value + TimeUnit.SECONDS.convert(timeTracked, TimeUnit.MILLISECONDS);
                    valueString = DurationFormatter.formatDuration(context, totalTime * 1000, 2);
                } else {
                    valueString = DurationFormatter.formatDuration(context, value * 1000, 2);
                }

                // An empty formatter result is replaced by the short-minutes string with 0, so the
                // line never shows a blank value.
                if (valueString.isEmpty()) {
                    valueString = context.getString(R.string.duration_format_pleasantly_short_minutes, 0);
                }

                // The goal minutes are converted to milliseconds, for example 30 minutes becomes
                // 1800000 ms.
                goalString = DurationFormatter.formatDuration(context, habit.getGoalDurationInMinutes() * 60 * 1000L, 2);
            } else {
                valueString = String.valueOf(value);

                if (habit.getUseCustomUnit()) {
                    goalString = goalValue + " " + habit.getCustomUnit();
                } else {
                    goalString = String.valueOf(goalValue);
                }
            }

            // For Quit habits the goal is labelled as an upper limit, for example "3 MAX".
            if (habit.getBuildOrQuit() == Habit.BuildOrQuit.Quit) {
                goalString += " MAX";
            }

            statusString = context.getString(R.string.habit_progress_value, valueString, goalString);
        }

        switch (dateDisplayMode) {
            case Regular -> {
                // In Regular mode the status is prefixed with a period label; in Compact mode the
                // bare status is returned.
                if (today.equals(displayedDate)) {
                    // first case: is in current period; only show 'this ---'
                    final var dateString = switch (habit.getPeriod()) {
                        case Yearly -> context.getString(R.string.habit_progress_this_year, statusString);
                        case Monthly -> context.getString(R.string.habit_progress_this_month, statusString);
                        case Weekly -> context.getString(R.string.habit_progress_this_week, statusString);
                        case Daily -> context.getString(R.string.habit_progress_today, statusString);
                    };

                    statusString = dateString;
                } else {
                    // second case: not in the current period; label the status with the given date's period
                    final var dateString = switch (habit.getPeriod()) {
                        case Yearly ->
                                context.getString(R.string.habit_progress_another_year, yearFormat.format(date), statusString);
                        // For example, a Monthly habit viewed on a date in a past March yields
                        // "March: " followed by the status text.
                        case Monthly -> monthFormat.format(date) + ": " + statusString;
                        case Weekly ->
                                context.getString(R.string.habit_progress_another_week, weekOfYearFormat.format(date), statusString);
                        case Daily -> weekdayFormat.format(date) + ": " + statusString;
                    };

                    statusString = dateString;
                }
            }

            case Compact -> {
                // the status is shown without a date label
            }
        }

        return statusString;
    }

    public FullyLoadedHabit(
            @NonNull Date date,
            @NonNull Habit habit,
            @NonNull ArrayList<MiveVel> habitLogs,
            @NonNull ArrayList<Streak> streaks,
            @Nullable RunningTimeTracking runningTimeTracking,
            @NonNull List<Tag> tags
    ) {
        super();
        this.date = date;
        this.habit = habit;
        this.logs = habitLogs;
        this.streaks = streaks;
        this.runningTimeTracking = runningTimeTracking;
        this.tags = tags;
        // streakIdsByDay is filled here and never updated afterwards, so it reflects only the
        // streaks passed to the constructor.
        this.streakIdsByDay = new HashMap<>();

        // map every day of each streak to the streak's id
        for (var streak : streaks) {
            long startDay = streak.getStartDay();
            long endDay = streak.getEndDay();

            // Inverted ranges are skipped. The loop is inclusive, so start 10 and end 12 map days
            // 10, 11 and 12. Breaking on equality rather than testing start <= end avoids overflow
            // when endDay is Long.MAX_VALUE.
            if (startDay > endDay) continue;

            while (true) {
                streakIdsByDay.put(startDay, streak.getId());

                if (startDay == endDay) break;
                startDay += 1;
            }
        }

        weekdayFormat = new SimpleDateFormat("EEEE");
        weekOfYearFormat = new SimpleDateFormat("w");
        monthFormat = new SimpleDateFormat("MMMM");
        yearFormat = new SimpleDateFormat("yy");
    }

    /**
     * The logs list is the one passed to the constructor, so the caller's list is changed in
     * place.
     */
    public void addLog(@NonNull MiveVel miveVel) {
        logs.add(miveVel);

        if (logs.size() > 1) {
            // Logs are re-sorted by date with null dates first; a single log needs no sort.
            logs.sort(new LogDateComparator<>());
        }
    }

    public float getProgress() {
        final var logs = new ArrayList<>(this.logs);
        // The running tracking counts only when date is today by the device clock. It is added to
        // a copy, so logs stays unchanged.
        if (runningTimeTracking != null && DateUtils.isToday(date.getTime())) {
            logs.add(runningTimeTracking.convertToMiveVel());
        }
        return HabitKt.getProgress(habit, logs);
    }

    public boolean isSkipped() {
        for (var log : logs) {
            if (log.isHabitSkip) {
                return true;
            }
        }
        return false;
    }

    public boolean isStatusChangedBy(@NonNull MiveVel miveVel) {
        // Progress is compared before and after adding the log to a copy, leaving this object
        // unchanged.
        final var progress = HabitKt.getProgress(habit, logs);

        final var logs = new ArrayList<>(this.logs);
        logs.add(miveVel);
        final var newProgress = HabitKt.getProgress(habit, logs);

        // A Build habit changes status only when it crosses into exactly 1, so 0.5 to 1.0 returns
        // true but 1.0 to 1.0 returns false. A Quit habit changes status only when it drops from
        // above 0 to exactly 0.
        final var isCompleted = habit.getBuildOrQuit() == Habit.BuildOrQuit.Build && progress < 1f && newProgress == 1f;
        final var isBroken = habit.getBuildOrQuit() == Habit.BuildOrQuit.Quit && progress > 0f && newProgress == 0f;

        return isCompleted || isBroken;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof FullyLoadedHabit)) return false;

        FullyLoadedHabit that = (FullyLoadedHabit) o;

        // Equality covers only the six constructor inputs; streakIdsByDay and the formats derive
        // from them and are left out.
        if (!Objects.equals(date, that.date)) return false;
        if (!Objects.equals(habit, that.habit)) return false;
        if (!Objects.equals(logs, that.logs)) return false;
        if (!Objects.equals(streaks, that.streaks)) return false;
        if (!Objects.equals(runningTimeTracking, that.runningTimeTracking)) return false;
        return Objects.equals(tags, that.tags);
    }

    @Override
    public int hashCode() {
        int result = date.hashCode();
        result = 31 * result + habit.hashCode();
        result = 31 * result + logs.hashCode();
        result = 31 * result + streaks.hashCode();
        // runningTimeTracking can be reassigned, so the hash of a stored instance can change with
        // it.
        result = 31 * result + (runningTimeTracking == null ? 0 : runningTimeTracking.hashCode());
        result = 31 * result + tags.hashCode();
        return result;
    }

    @Override
    public String toString() {
        return "FullyLoadedHabit(date=" + date + ", habit=" + habit + ", logs=" + logs + ", streaks=" + streaks + ", runningTimeTracking=" + runningTimeTracking + ", tags=" + tags + ")";
    }

    static class LogDateComparator<T> implements Comparator<MiveVel> {
        @Override
        public int compare(MiveVel o1, MiveVel o2) {
            // Logs are ordered by getDate in natural Date order, with null dates before any
            // non-null date.
            return Comparator.nullsFirst(Comparator.<Date>naturalOrder()).compare(o1.getDate(), o2.getDate());
        }
    }
}
