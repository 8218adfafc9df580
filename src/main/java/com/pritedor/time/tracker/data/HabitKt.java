/*
 * Computes period boundaries, progress, streak counts and display text for a Habit. getCalendar,
 * getNextCalendar and getPreviousCalendar choose by the habit's period (daily, weekly, monthly,
 * yearly) and align a date to the start of a period. The alignment uses a calendar whose first
 * weekday comes from the first-day-of-week preference. getStreakLength counts periods by walking
 * backwards with getPreviousCalendar. getStreakCount, getPreviousStreakCount and
 * highestStreakLength turn streak day numbers into dates through CalendarUtil and then call
 * getStreakLength. The text methods choose plural resources by period and display mode, and
 * Integer.MAX_VALUE is shown as an unbounded "∞" streak. No state is kept between calls; each
 * calendar helper reads the preference again.
 */
package com.pritedor.time.tracker.data;

import android.content.Context;
import android.content.res.Resources;

import com.pritedor.time.tracker.R;

import ads.internal.CalendarUtil;
import ads.internal.FirstDayPrefsKt;

import app.ui.common.HabitDisplayPrefs;

import colors.ColorUtils;

import kotlin.NoWhenBranchMatchedException;
import kotlin.collections.CollectionsKt;
import kotlin.comparisons.ComparisonsKt;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Comparator;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;

import format.DurationFormatter;

public final class HabitKt {
    /**
     * Preference value 1 gives Locale.US (weeks start on Sunday) and any other value gives
     * Locale.UK (weeks start on Monday). The date is cut to the start of its day, then moved
     * forward one day at a time until its DAY_OF_WEEK is in habit.getDays(), so the result always
     * falls after the given day. For example, with days {Calendar.MONDAY, Calendar.WEDNESDAY} and
     * a Tuesday date, the result is Wednesday at day start. habit.getDays() must hold at least one
     * weekday value for the loop to end.
     */
    private static final Calendar _getNextDayCalendar(Habit habit, Context context, Date date)
    {
        int value = FirstDayPrefsKt.getFirstDayOfWeek(context.getSharedPreferences("firstDayOfWeekPref", Context.MODE_PRIVATE), "firstDayOfWeek");
        Locale locale = value == 1 ? Locale.US: Locale.UK;
        Calendar calendar = Calendar.getInstance(locale);
        calendar.setMinimalDaysInFirstWeek(7);
        calendar.setTime(date);
        Calendar dateNow = CalendarUtil.getCalendarForStartOfTheDay2(calendar, context);
        do {
            dateNow.add(Calendar.DAY_OF_WEEK, 1);
        } while (!habit.getDays().contains(dateNow.get(Calendar.DAY_OF_WEEK)));
        return dateNow;
    }

    /**
     * Aligns the date to the first of its month, then adds a month, so 15 March becomes 1 April at
     * day start.
     */
    private static final Calendar _getNextMonthCalendar(Habit habit, Context context, Date date)
    {
        Calendar calendar = getMonthCalendar(habit, context, date);
        calendar.add(Calendar.MONTH, 1);
        return calendar;
    }

    /**
     * Aligns the date to the first day of its week, then adds one week (seven days).
     */
    private static final Calendar _getNextWeekCalendar(Habit habit, Context context, Date date)
    {
        Calendar calendar = getWeekCalendar(habit, context, date);
        calendar.add(Calendar.WEEK_OF_MONTH, 1);
        return calendar;
    }

    /**
     * Aligns the date to 1 January of its year, then adds a year.
     */
    private static final Calendar _getNextYearCalendar(Habit habit, Context context, Date date)
    {
        Calendar calendar = getYearCalendar(habit, context, date);
        calendar.add(Calendar.YEAR, 1);
        return calendar;
    }

    /**
     * Mirrors _getNextDayCalendar going backwards: the result is the latest day before the given
     * day whose weekday is in habit.getDays().
     */
    private static final Calendar _getPreviousDayCalendar(Habit habit, Context context, Date date)
    {
        int value = FirstDayPrefsKt.getFirstDayOfWeek(context.getSharedPreferences("firstDayOfWeekPref", Context.MODE_PRIVATE), "firstDayOfWeek");
        Locale locale = value == 1 ? Locale.US: Locale.UK;
        Calendar calendar = Calendar.getInstance(locale);
        calendar.setMinimalDaysInFirstWeek(7);
        calendar.setTime(date);
        Calendar dateNow = CalendarUtil.getCalendarForStartOfTheDay2(calendar, context);
        do {
            dateNow.add(Calendar.DAY_OF_WEEK, -1);
        } while (!habit.getDays().contains(dateNow.get(Calendar.DAY_OF_WEEK)));
        return dateNow;
    }

    /**
     * Returns the first day of the month before the date's month, so 15 March becomes 1 February.
     */
    private static final Calendar _getPreviousMonthCalendar(Habit habit, Context context, Date date)
    {
        Calendar calendar = getMonthCalendar(habit, context, date);
        calendar.add(Calendar.MONTH, -1);
        return calendar;
    }

    /**
     * Returns the start of the week before the week that holds the date.
     */
    private static final Calendar _getPreviousWeekCalendar(Habit habit, Context context, Date date)
    {
        Calendar calendar = getWeekCalendar(habit, context, date);
        calendar.add(Calendar.WEEK_OF_MONTH, -1);
        return calendar;
    }

    /**
     * Returns 1 January of the year before.
     */
    private static final Calendar _getPreviousYearCalendar(Habit habit, Context context, Date date)
    {
        Calendar calendar = getYearCalendar(habit, context, date);
        calendar.add(Calendar.YEAR, -1);
        return calendar;
    }

    /**
     * Returns how much of the goal the logs reach, capped at 1. A skip log forces 1 no matter what
     * the other logs hold. Once counts the logs, so any single log fills the goal after the cap.
     * ReachValue divides the summed values by the goal, so logs of 2, 2 and 2 with a goal of 10
     * give 0.6.
     */
    private static final float absoluteProgress(Habit habit, List<MiveVel> logs)
    {
        // a skipped log counts as fully done
        boolean hasSkip = false;
        if (!logs.isEmpty()) {
            for (MiveVel log : logs) {
                if (log.isHabitSkip) {
                    hasSkip = true;
                    break;
                }
            }
        }
        // A skip returns before the goal type is checked, so the log values are not read at all.
        if (hasSkip) {
            return 1f;
        } else {
            float doneValue;
            switch (habit.getGoalType()) {
                case Once:
                    doneValue = (float) logs.size();
                    break;
                case ReachValue: {
                    long total = 0L;
                    Iterator<MiveVel> iterator = logs.iterator();
                    while (iterator.hasNext()) {
                        total += iterator.next().getValue();
                    }
                    doneValue = (float) total;
                    long goalValue = habit.getGoalValue();
                    doneValue /= goalValue;
                    break;
                }
                case Duration: {
                    long total = 0L;
                    Iterator<MiveVel> iterator = logs.iterator();
                    while (iterator.hasNext()) {
                        total += iterator.next().getValue();
                    }
                    // Log values are divided by 60 before they are compared with the goal in
                    // minutes. For example, logs of 900 and 900 make 30 minutes, and with a
                    // 45-minute goal that gives about 0.667.
                    doneValue = (float) total / 60.0f;
                    long goalMinutes = habit.getGoalDurationInMinutes();
                    doneValue /= goalMinutes;
                    break;
                }
                default:
                    throw new NoWhenBranchMatchedException();
            }

            // Capping keeps over-achievement at exactly 1, which getProgress relies on when it
            // inverts the value for quit habits.
            return Math.min(doneValue, 1.0f);
        }
    }

    /**
     * Builds 20 November 2021 at 00:00:00.000 in the default time zone (Calendar.MONTH counts from
     * zero). Every field from the year down to the millisecond is overwritten, so the current time
     * leaves no trace in the result.
     */
    static final Date defaultDateForOldHabitThatDoNotHaveCreationDate()
    {
        Calendar calendarDate = Calendar.getInstance();
        calendarDate.set(Calendar.YEAR, 2021);
        calendarDate.set(Calendar.MONTH, 10);
        calendarDate.set(Calendar.DATE, 20);
        calendarDate.set(Calendar.MILLISECOND, 0);
        calendarDate.set(Calendar.SECOND, 0);
        calendarDate.set(Calendar.MINUTE, 0);
        calendarDate.set(Calendar.HOUR_OF_DAY, 0);
        return calendarDate.getTime();
    }

    /**
     * The choice between the formats uses the log's own goal type, not the habit's. For a
     * duration, the value is multiplied by 1000 before it is formatted. Any other value is printed
     * as a number, followed by a space and the habit's custom unit when one is enabled, for
     * example "5 km".
     */
    public static final String formatLogValue(Habit habit, Context context, MiveVel removedLog)
    {
        MiveVel miveVel = removedLog;
        if (miveVel.getGoalType() == Habit.GoalType.Duration) {
            return DurationFormatter.formatDuration(context, miveVel.getValue() * (long) 1000, Integer.MAX_VALUE);
        } else {
            return habit.getUseCustomUnit() ? miveVel.getValue() + " " + habit.getCustomUnit(): String.valueOf(miveVel.getValue());
        }
    }

    public static final int getColor(Habit habit, Context context)
    {
        return ColorUtils.resolveColor(context, habit.getColor());
    }

    /**
     * Returns the start of the period that contains the date. The daily branch only cuts the date
     * to day start and does not check habit.getDays(). So the result can fall on a weekday the
     * habit is not scheduled for, unlike the next and previous steps.
     */
    public static final Calendar getCalendar(Habit habit, Context context, Date date)
    {
        Calendar result;
        switch (habit.getPeriod()) {
            case Daily: {
                int value = FirstDayPrefsKt.getFirstDayOfWeek(context.getSharedPreferences("firstDayOfWeekPref", Context.MODE_PRIVATE), "firstDayOfWeek");
                Locale locale = value == 1 ? Locale.US: Locale.UK;
                Calendar calendar = Calendar.getInstance(locale);
                calendar.setMinimalDaysInFirstWeek(7);
                calendar.setTime(date);
                result = CalendarUtil.getCalendarForStartOfTheDay2(calendar, context);
                break;
            }
            case Weekly:
                result = getWeekCalendar(habit, context, date);
                break;
            case Monthly:
                result = getMonthCalendar(habit, context, date);
                break;
            case Yearly:
                result = getYearCalendar(habit, context, date);
                break;
            default:
                throw new NoWhenBranchMatchedException();
        }
        return result;
    }

    /**
     * Cuts the date to day start in the preference-based calendar, then sets the day of the month
     * to 1.
     */
    private static final Calendar getMonthCalendar(Habit habit, Context context, Date date)
    {
        int value = FirstDayPrefsKt.getFirstDayOfWeek(context.getSharedPreferences("firstDayOfWeekPref", Context.MODE_PRIVATE), "firstDayOfWeek");
        Locale locale = value == 1 ? Locale.US: Locale.UK;
        Calendar calendar1 = Calendar.getInstance(locale);
        calendar1.setMinimalDaysInFirstWeek(7);
        calendar1.setTime(date);
        Calendar calendar = CalendarUtil.getCalendarForStartOfTheDay2(calendar1, context);
        calendar.set(Calendar.DAY_OF_MONTH, 1);
        return calendar;
    }

    /**
     * Setting DAY_OF_WEEK to the calendar's first weekday moves the date within its own week. With
     * the UK locale, a Sunday moves back six days to the Monday before it; with the US locale, a
     * Saturday moves back to the Sunday.
     */
    private static final Calendar getWeekCalendar(Habit habit, Context context, Date date)
    {
        int value = FirstDayPrefsKt.getFirstDayOfWeek(context.getSharedPreferences("firstDayOfWeekPref", Context.MODE_PRIVATE), "firstDayOfWeek");
        Locale locale = value == 1 ? Locale.US: Locale.UK;
        Calendar calendar1 = Calendar.getInstance(locale);
        calendar1.setMinimalDaysInFirstWeek(7);
        calendar1.setTime(date);
        Calendar calendar = CalendarUtil.getCalendarForStartOfTheDay2(calendar1, context);
        calendar.set(Calendar.DAY_OF_WEEK, calendar.getFirstDayOfWeek());
        return calendar;
    }

    /**
     * Cuts the date to day start, then moves it to day 1 of its year.
     */
    private static final Calendar getYearCalendar(Habit habit, Context context, Date date)
    {
        int value = FirstDayPrefsKt.getFirstDayOfWeek(context.getSharedPreferences("firstDayOfWeekPref", Context.MODE_PRIVATE), "firstDayOfWeek");
        Locale locale = value == 1 ? Locale.US: Locale.UK;
        Calendar calendar1 = Calendar.getInstance(locale);
        calendar1.setMinimalDaysInFirstWeek(7);
        calendar1.setTime(date);
        Calendar calendar = CalendarUtil.getCalendarForStartOfTheDay2(calendar1, context);
        calendar.set(Calendar.DAY_OF_YEAR, 1);
        return calendar;
    }

    /**
     * The result is always the start of a later period. For daily habits it is the next scheduled
     * weekday; for the other periods it is the start of the following week, month or year.
     */
    public static final Calendar getNextCalendar(Habit habit, Context context, Date date)
    {
        Calendar result;
        switch (habit.getPeriod()) {
            case Daily:
                result = _getNextDayCalendar(habit, context, date);
                break;
            case Weekly:
                result = _getNextWeekCalendar(habit, context, date);
                break;
            case Monthly:
                result = _getNextMonthCalendar(habit, context, date);
                break;
            case Yearly:
                result = _getNextYearCalendar(habit, context, date);
                break;
            default:
                throw new NoWhenBranchMatchedException();
        }
        return result;
    }

    /**
     * The result is always the start of an earlier period. getStreakLength calls this on each step
     * back.
     */
    public static final Calendar getPreviousCalendar(Habit habit, Context context, Date date)
    {
        Calendar result;
        switch (habit.getPeriod()) {
            case Daily:
                result = _getPreviousDayCalendar(habit, context, date);
                break;
            case Weekly:
                result = _getPreviousWeekCalendar(habit, context, date);
                break;
            case Monthly:
                result = _getPreviousMonthCalendar(habit, context, date);
                break;
            case Yearly:
                result = _getPreviousYearCalendar(habit, context, date);
                break;
            default:
                throw new NoWhenBranchMatchedException();
        }
        return result;
    }

    /**
     * Gives the streak as it stood one period before the date, which makes it usable as a held or
     * previous streak figure.
     */
    public static final int getPreviousStreakCount(Habit habit, Context context, ArrayList<Streak> streaks, Date date)
    {
        Date previousTime = getPreviousCalendar(habit, context, date).getTime();
        return getStreakCount(habit, context, streaks, previousTime);
    }

    /**
     * Integer.MAX_VALUE is shown as the "∞" plural with no surrounding text. Any other count is
     * shown through the plural and then wrapped in R.string.habit_streak_hold. That wrapping is
     * the only thing that makes this differ from getStreakText.
     */
    public static final String getPreviousStreakText(Habit habit, Context context, int streakCount, HabitDisplayPrefs.DisplayMode habitDisplayMode)
    {
        String streakText;
        if (streakCount == Integer.MAX_VALUE) {
            Resources resources = context.getResources();
            int streakResId = getStreakResId(habit, habitDisplayMode);
            int pluralCount = streakCount;
            String formatArgs = "∞";
            String returnedValue = resources.getQuantityString(streakResId, pluralCount, formatArgs);
            streakText = returnedValue;
        } else {
            int pluralCount = streakCount;
            String historyString = context.getResources().getString(R.string.habit_streak_hold, context.getResources().getQuantityString(getStreakResId(habit, habitDisplayMode), pluralCount, pluralCount));
            streakText = historyString;
        }
        return streakText;
    }

    /**
     * For quit habits the capped value is inverted, so an absolute progress of 0.25 becomes 0.75,
     * and a skip gives 0 instead of 1.
     */
    public static final float getProgress(Habit habit, List<MiveVel> logs)
    {
        return habit.getBuildOrQuit() == Habit.BuildOrQuit.Build ? absoluteProgress(habit, logs) : 1 - absoluteProgress(habit, logs);
    }

    /**
     * For build habits, the count runs from the start of the first streak whose day range holds
     * the date's period start. It is 0 when no such streak exists. For quit habits, being inside a
     * streak gives 0. Otherwise the count runs from the day after the latest streak that ended by
     * the date, or gives Integer.MAX_VALUE when streaks exist but none has ended yet.
     */
    public static final int getStreakCount(Habit habit, Context context, ArrayList<Streak> streaks, Date date)
    {
        int startDay;
        // The date is aligned to its period start so that it uses the same day numbering as the
        // streaks' start and end days.
        Date date1 = getCalendar(habit, context, date).getTime();
        long dateAsDay = CalendarUtil.getDaysSinceReference(date1, context);
        if (habit.getBuildOrQuit() == Habit.BuildOrQuit.Build) {
            Streak activeStreak = null;
            for (Streak streak : streaks) {
                if (streak.getStartDay() <= dateAsDay && streak.getEndDay() >= dateAsDay) {
                    activeStreak = streak;
                    break;
                }
            }

            if (activeStreak == null) {
                return 0;
            }
            startDay = (int) activeStreak.getStartDay();
        } else {
            // before the habit was created, nothing counts unless a streak had already started
            if (CalendarUtil.getDaysSinceReference(date, context) < CalendarUtil.getDaysSinceReference(habit.getCreationDate(), context)) {
                boolean noneStarted = true;
                for (Streak streak : streaks) {
                    if (streak.getStartDay() <= CalendarUtil.getDaysSinceReference(date, context)) {
                        noneStarted = false;
                        break;
                    }
                }

                if (noneStarted) {
                    return 0;
                }
            }

            // Without any streak, the run is counted in periods from creation up to the date,
            // including both ends. A date before creation has already returned 0 above.
            if (streaks.size() == 0) {
                return getStreakLength(habit, context, habit.getCreationDate(), date);
            }

            Streak activeStreak = null;
            for (Streak streak : streaks) {
                if (streak.getStartDay() <= dateAsDay && streak.getEndDay() >= dateAsDay) {
                    activeStreak = streak;
                    break;
                }
            }
            if (activeStreak != null) {
                return 0;
            }

            // latest streak that ended on or before the date
            Streak lastEnded = null;
            // Holds the largest end day seen so far. It is read only once lastEnded is set, so its
            // starting 0 never wins a comparison.
            long lastEndDay = 0L;
            for (Streak streak : streaks) {
                if (streak.getEndDay() <= dateAsDay) {
                    if (lastEnded == null || lastEndDay < streak.getEndDay()) {
                        lastEnded = streak;
                        lastEndDay = streak.getEndDay();
                    }
                }
            }

            if (lastEnded == null) {
                // Streaks exist but every one of them starts after the date. The text methods show
                // this value as "∞".
                return Integer.MAX_VALUE;
            }
            // The run for a quit habit begins on the day after the last streak ended.
            startDay = (int) lastEnded.getEndDay() + 1;
        }

        // Turns the day number back into a Date so the count can be made in periods rather than in
        // raw days.
        Date startDate = CalendarUtil.getDateAfterDays(context, startDay);
        return getStreakLength(habit, context, startDate, date);
    }

    /**
     * Counts the periods a stored streak spans, with both its start day and its end day included.
     */
    public static final int getStreakLength(Habit habit, Context context, Streak streak)
    {
        Date startDate = CalendarUtil.getDateAfterDays(context, (int) streak.getStartDay());
        Date endDate = CalendarUtil.getDateAfterDays(context, (int) streak.getEndDay());
        return getStreakLength(habit, context, startDate, endDate);
    }

    /**
     * Counts the period that holds endDate, then steps back one period at a time and keeps
     * counting while each earlier period start is on or after startDate's day. The result is
     * always at least 1, even when startDate is after endDate. For example, a weekly habit
     * starting on a Wednesday in week 1 and ending in week 3 gives 2: the week 2 start is counted,
     * but the week 1 start falls before that Wednesday. A daily habit with every weekday from
     * Monday to Wednesday gives 3.
     */
    public static final int getStreakLength(Habit habit, Context context, Date startDate, Date endDate)
    {
        long startDateAsDay = CalendarUtil.getDaysSinceReference(startDate, context);
        Calendar calendar = getCalendar(habit, context, endDate);
        int days = 0;

        Date currentDate;
        do {
            ++days;
            currentDate = calendar.getTime();
            calendar = getPreviousCalendar(habit, context, currentDate);
            currentDate = calendar.getTime();
        } while (CalendarUtil.getDaysSinceReference(currentDate, context) >= startDateAsDay);

        return days;
    }

    /**
     * Any display mode ordinal other than 0 or 1 throws.
     */
    private static final int getStreakResId(Habit habit, HabitDisplayPrefs.DisplayMode displayMode)
    {
        // ordinal 0 uses the full texts, ordinal 1 the compact ones
        switch (displayMode.ordinal()) {
            case 0:
                switch (habit.getPeriod()) {
                    case Daily:
                        return R.plurals.habit_streak_days;
                    case Weekly:
                        return R.plurals.habit_streak_weeks;
                    case Monthly:
                        return R.plurals.habit_streak_months;
                    case Yearly:
                        return R.plurals.habit_streak_weeks;
                    default:
                        throw new NoWhenBranchMatchedException();
                }
            case 1:
                switch (habit.getPeriod()) {
                    case Daily:
                        return R.plurals.habit_streak_days_compact;
                    case Weekly:
                        return R.plurals.habit_streak_weeks_compact;
                    case Monthly:
                        return R.plurals.habit_streak_months_compact;
                    case Yearly:
                        return R.plurals.habit_streak_weeks_compact;
                    default:
                        throw new NoWhenBranchMatchedException();
                }
            default:
                throw new NoWhenBranchMatchedException();
        }
    }

    /**
     * The count is used both as the plural quantity and as the format argument. Integer.MAX_VALUE
     * is shown as "∞" in the same plural form.
     */
    public static final String getStreakText(Habit habit, Context context, int streakCount, HabitDisplayPrefs.DisplayMode habitDisplayMode)
    {
        String historyString = null;
        if (streakCount == Integer.MAX_VALUE) {
            Resources resources1 = context.getResources();
            int streakResId = getStreakResId(habit, habitDisplayMode);
            int pluralCount = streakCount;
            String formatArgs = "∞";
            String returnedValue = resources1.getQuantityString(streakResId, pluralCount, formatArgs);
            historyString = returnedValue;
        } else {
            Resources resources1 = context.getResources();

            int streakResId = getStreakResId(habit, habitDisplayMode);
            int pluralCount = streakCount;
            historyString = resources1.getQuantityString(streakResId, pluralCount, pluralCount);
        }

        return historyString;
    }

    /**
     * For build habits, the streak with the largest end-minus-start span is measured in periods,
     * and on a tie the earlier streak in the list wins. An empty list gives 0. For quit habits, an
     * empty list gives Integer.MAX_VALUE. Otherwise each gap between streaks, and the stretch from
     * the last streak up to the date, is measured, and the longest is returned.
     */
    public static final int highestStreakLength(Habit habit, Context context, ArrayList<Streak> streaks, Date date)
    {
        int maxStreakLength;
        if (habit.getBuildOrQuit() == Habit.BuildOrQuit.Build) {
            Iterator<Streak> iterator = streaks.iterator();
            Streak longest;
            if (!iterator.hasNext()) {
                longest = null;
            } else {
                longest = iterator.next();
                if (iterator.hasNext()) {
                    long longestSpan = longest.getEndDay() - longest.getStartDay();
                    do {
                        Streak candidate = iterator.next();
                        long span = candidate.getEndDay() - candidate.getStartDay();
                        if (longestSpan < span) {
                            longest = candidate;
                            longestSpan = span;
                        }
                    } while (iterator.hasNext());
                }
            }

            if (longest == null) {
                maxStreakLength = 0;
            } else {
                maxStreakLength = getStreakLength(habit, context, longest);
            }
        } else {
            if (streaks.isEmpty()) {
                return Integer.MAX_VALUE;
            }

            // for quit habits the streaks are the gaps between the recorded streaks
            ArrayList<Streak> sortedStreaks = new ArrayList<>(CollectionsKt.sortedWith(streaks, new Comparator<Streak>() {
                @Override
                public final int compare(Streak a, Streak b)
                {
                    return ComparisonsKt.compareValues(a.getStartDay(), b.getStartDay());
                }
            }));
            // The first gap begins on the day after the earliest streak ends. That streak is then
            // removed, because it only marks where the gaps begin.
            long last = CollectionsKt.first(sortedStreaks).getEndDay() + 1L;
            CollectionsKt.removeFirst(sortedStreaks);
            long streak = last;
            // Holds -1 until a gap is measured, so the first measured length always replaces it.
            maxStreakLength = -1;
            Iterator<Streak> iterator = CollectionsKt.sortedWith(sortedStreaks, new Comparator<Streak>() {
                @Override
                public final int compare(Streak a, Streak b)
                {
                    return ComparisonsKt.compareValues(a.getStartDay(), b.getStartDay());
                }
            }).iterator();

            while (iterator.hasNext()) {
                Streak current = iterator.next();
                long next = current.getStartDay();
                // Each gap runs from the day after the previous streak up to the next streak's
                // start day, that day left out.
                int streakLength = getStreakLength(habit, context, CalendarUtil.getDateAfterDays(context, (int) streak), CalendarUtil.getDateAfterDays(context, (int) next - 1));
                maxStreakLength = Math.max(maxStreakLength, streakLength);
                // The next gap begins on the day after the current streak ends.
                streak = current.getEndDay() + 1L;
            }

            // The final stretch runs up to the date. For example, a daily habit scheduled every
            // day with streaks on days 10 to 12 and 20 to 21, and a date on day 30, has gaps of 7
            // (days 13 to 19) and 9 (days 22 to 30), so it returns 9.
            last = CalendarUtil.getDaysSinceReference(date, context);
            int lastStreakLength = getStreakLength(habit, context, CalendarUtil.getDateAfterDays(context, (int) streak), CalendarUtil.getDateAfterDays(context, (int) last));
            maxStreakLength = Math.max(maxStreakLength, lastStreakLength);
            if (maxStreakLength == -1) {
                maxStreakLength = Integer.MAX_VALUE;
            }
        }

        return maxStreakLength;
    }
}
