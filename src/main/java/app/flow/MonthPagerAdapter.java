/*
 * Supplies MaterialCalendarView's pager with MonthView pages, one per month. Monthly maps a page
 * position to the first day of its month and back, and the adapter uses it to create a page for a
 * position and to find a page's position from its first day.
 */
package app.flow;

import org.threeten.bp.temporal.ChronoUnit;

/**
 * One page per month between the range bounds.
 */
public final class MonthPagerAdapter extends CalendarPagerAdapter<MonthView> {

    public MonthPagerAdapter(MaterialCalendarView calendarView) {
        super(calendarView);
    }

    @Override
    public int getItemPosition(MonthView view) {
        return this.days.indexOf(view.firstViewDay);
    }

    @Override
    public boolean isPageOf(Object obj) {
        return obj instanceof MonthView;
    }

    @Override
    public MonthView createView(int position) {
        return new MonthView(this.calendarView, getDay(position));
    }

    @Override
    public CalendarDaySource createDayProvider(CalendarDay min, CalendarDay max) {
        return new Monthly(min, max);
    }

    /**
     * Months from min to max; each month is the CalendarDay of its first day.
     */
    public static final class Monthly implements CalendarDaySource {
        private final CalendarDay min;
        private final int count;

        public Monthly(CalendarDay min, CalendarDay max) {
            // Both bounds snap to day 1 of their month. The count is the month difference plus 1:
            // min in January and max in March of one year gives 2 + 1 = 3 pages.
            this.min = new CalendarDay(min.getYear(), min.getMonth(), 1);
            this.count = indexOf(new CalendarDay(max.getYear(), max.getMonth(), 1)) + 1;
        }

        @Override
        public int getCount() {
            return count;
        }

        @Override
        public CalendarDay getItem(int position) {
            return CalendarDay.from(min.date.plusMonths(position));
        }

        @Override
        public int indexOf(CalendarDay day) {
            // Counts whole months from min, so a day before min gives a negative index.
            return (int) ChronoUnit.MONTHS.between(min.date, day.date.withDayOfMonth(1));
        }
    }
}
