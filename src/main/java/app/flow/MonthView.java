package app.flow;

import android.annotation.SuppressLint;

import org.threeten.bp.LocalDate;

/**
 * A month page: six week rows starting on the week that holds the first of the month.
 */
@SuppressLint("ViewConstructor")
public final class MonthView extends DayView {

    public MonthView(MaterialCalendarView calendarView, CalendarDay month) {
        super(calendarView, month);
    }

    @Override
    public int getRows() {
        return 6;
    }

    @Override
    public CalendarDay getFirstCellDay() {
        LocalDate first = firstViewDay.date.withDayOfMonth(1);
        int offset = (first.getDayOfWeek().getValue() - firstDayOfWeek.getValue() + DAYS_IN_WEEK) % DAYS_IN_WEEK;
        return CalendarDay.from(first.minusDays(offset));
    }

    @Override
    public boolean isInPage(CalendarDay day) {
        return day.getYear() == firstViewDay.getYear() && day.getMonth() == firstViewDay.getMonth();
    }
}
