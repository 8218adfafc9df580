/*
 * Tests MaterialCalendarView inside a live activity laid out at 700 by 700 pixels, so its pager
 * builds month pages. The tests reach those pages through the adapter's active views and find a
 * day's cell by building each page's cells. Range limits are applied through a state edit and
 * commit. The tests then check that setCurrentDate moves to the first day of a month inside that
 * range.
 */
package app.flow;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;
import android.graphics.drawable.ColorDrawable;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * The month calendar the statistics and date picker draw on: its pages, range, decorators and
 * selection.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class MaterialCalendarViewTest {

    private MaterialCalendarView calendar() {
        // setup() runs the activity through its start-up lifecycle, so the calendar is attached to
        // a shown window.
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        MaterialCalendarView calendar = new MaterialCalendarView(activity);
        activity.setContentView(calendar);
        // An explicit measure and layout at 700 by 700 give the calendar and its pager a fixed
        // size before any test reads pages.
        calendar.measure(View.MeasureSpec.makeMeasureSpec(700, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(700, View.MeasureSpec.EXACTLY));
        calendar.layout(0, 0, 700, 700);
        return calendar;
    }

    /**
     * Searches only the pages the adapter currently holds, so the asked day has to lie on one of
     * those pages or the AssertionError is thrown.
     */
    private static DayView.DayCell cell(MaterialCalendarView calendar, CalendarDay day) {
        for (Object page : calendar.adapter.activeViews) {
            DayView dayView = (DayView) page;
            dayView.buildCells();
            if (dayView.isInPage(day)) {
                for (DayView.DayCell cell : dayView.dayCells) {
                    if (cell.day.equals(day)) {
                        return cell;
                    }
                }
            }
        }
        throw new AssertionError("no cell for " + day);
    }

    @Test
    public void opensOnTheAskedMonthWithinTheRange() {
        MaterialCalendarView calendar = calendar();
        // The range runs from 15 March 2023 to 30 June 2024, and the edits are applied through
        // commit().
        calendar.state().edit()
                .setMinimumDate(new CalendarDay(2023, 3, 15))
                .setMaximumDate(new CalendarDay(2024, 6, 30))
                .commit();

        calendar.setCurrentDate(new CalendarDay(2024, 2, 10));
        // The current date is the first day of the shown month, not the asked day.
        assertEquals(new CalendarDay(2024, 2, 1), calendar.getCurrentDate());
        // Pages count months from the minimum's month: March 2023 is page 0, so February 2024 is
        // page 11.
        assertEquals(11, calendar.pager.getCurrentItem());

        // A day past the maximum shows the last month.
        calendar.setCurrentDate(new CalendarDay(2025, 1, 1));
        // June 2024 holds the 30 June maximum, so the date moves to the first day of that last
        // page.
        assertEquals(new CalendarDay(2024, 6, 1), calendar.getCurrentDate());

        // Days before the minimum can't be picked.
        calendar.setCurrentDate(new CalendarDay(2023, 3, 20));
        // 14 March is on the same page as the minimum but is disabled, while 15 March stays
        // enabled, so the minimum itself can be picked.
        assertFalse(cell(calendar, new CalendarDay(2023, 3, 14)).isEnabled());
        assertTrue(cell(calendar, new CalendarDay(2023, 3, 15)).isEnabled());
    }

    @Test
    public void decoratorsDrawOnTheirDaysAndATapSelects() {
        MaterialCalendarView calendar = calendar();
        calendar.setCurrentDate(new CalendarDay(2024, 5, 1));
        final CalendarDay decorated = new CalendarDay(2024, 5, 10);
        // Each day is checked with shouldDecorate, and only 10 May matches, so only its cell gets
        // the green background from decorate.
        calendar.addDecorator(new DayDecorator() {
            @Override
            public boolean shouldDecorate(CalendarDay day) {
                return decorated.equals(day);
            }

            @Override
            public void decorate(DecoratorResult result) {
                result.setBackgroundDrawable(new ColorDrawable(0xFF00FF00));
            }
        });

        // The decorated cell shows the drawable, and the next day has no background at all.
        assertNotNull(cell(calendar, decorated).getBackground());
        assertNull(cell(calendar, new CalendarDay(2024, 5, 11)).getBackground());

        // One click both sets the calendar's selected date and checks that cell.
        cell(calendar, new CalendarDay(2024, 5, 12)).performClick();
        assertEquals(new CalendarDay(2024, 5, 12), calendar.getSelectedDate());
        assertTrue(cell(calendar, new CalendarDay(2024, 5, 12)).isChecked());
    }
}
