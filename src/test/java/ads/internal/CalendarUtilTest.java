/*
 * Robolectric tests of CalendarUtil: day counts around a daylight saving switch, and the first day
 * of the week taken from a stored setting.
 */
package ads.internal;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.content.Context;

import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.TimeZone;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class CalendarUtilTest {

    /**
     * Captured when the test instance is built, so restoreZone puts it back after each test
     * changes it.
     */
    private final TimeZone zone = TimeZone.getDefault();
    private final Context context = RuntimeEnvironment.getApplication();

    @After
    public void restoreZone() {
        TimeZone.setDefault(zone);
    }

    /**
     * Month is zero-based, as the Calendar constants are; seconds are zero and the default zone
     * applies.
     */
    private static Date at(int year, int month, int day, int hour, int minute) {
        return new GregorianCalendar(year, month, day, hour, minute).getTime();
    }

    @Test
    public void daysSinceReferenceCountCalendarDaysAcrossDaylightSaving() {
        // Berlin moved to summer time on 28 March 2021, so that day lasted 23 hours.
        TimeZone.setDefault(TimeZone.getTimeZone("Europe/Berlin"));
        assertEquals(0, CalendarUtil.getDaysSinceReference(at(2021, Calendar.JANUARY, 1, 23, 59), context));
        long beforeSwitch = CalendarUtil.getDaysSinceReference(at(2021, Calendar.MARCH, 27, 23, 30), context);
        // 31 + 28 + 26 = 85 days from 1 January to 27 March.
        assertEquals(85, beforeSwitch);
        // Both ends of the 23-hour day count as the same day, one after 27 March.
        assertEquals(beforeSwitch + 1, CalendarUtil.getDaysSinceReference(at(2021, Calendar.MARCH, 28, 0, 30), context));
        assertEquals(beforeSwitch + 1, CalendarUtil.getDaysSinceReference(at(2021, Calendar.MARCH, 28, 23, 30), context));
        assertEquals(beforeSwitch + 2, CalendarUtil.getDaysSinceReference(at(2021, Calendar.MARCH, 29, 0, 10), context));
    }

    @Test
    public void weeksStartOnTheDayChosenInTheFirstDayOfWeekSetting() {
        Calendar now = Calendar.getInstance();
        // commit writes at once, so the next read sees the new day.
        context.getSharedPreferences("firstDayOfWeekPref", 0).edit().putInt("firstDayOfWeek", Calendar.MONDAY).commit();
        // The same instant is used both times; only the stored setting differs.
        assertEquals(Calendar.MONDAY, CalendarUtil.getCalendarForStartOfTheDay2(now, context).getFirstDayOfWeek());
        context.getSharedPreferences("firstDayOfWeekPref", 0).edit().putInt("firstDayOfWeek", Calendar.SUNDAY).commit();
        assertEquals(Calendar.SUNDAY, CalendarUtil.getCalendarForStartOfTheDay2(now, context).getFirstDayOfWeek());
    }
}
