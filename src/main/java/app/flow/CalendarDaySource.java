package app.flow;

/**
 * Maps page positions to calendar days, and calendar days back to positions.
 */
public interface CalendarDaySource {
    int getCount();

    CalendarDay getItem(int i);

    int indexOf(CalendarDay calendarDay);
}
