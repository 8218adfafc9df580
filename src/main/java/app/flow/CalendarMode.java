package app.flow;

/**
 * What one page of the calendar shows.
 */
public enum CalendarMode {
    MONTHS,
    WEEKS
}
