/*
 * Marks the current date in bold with a foreground color; it keeps no date list and decides purely
 * from the device clock.
 */
package calendar.decorator;

import android.content.Context;
import android.graphics.Typeface;
import android.text.format.DateUtils;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;

import app.util.UtilsKt;

import app.flow.CalendarDay;
import app.flow.DayDecorator;
import app.flow.DecoratorResult;

/**
 * Decorator that automatically adds a bold style and a foreground color
 * to the current date.
 */
public final class TodayDecorator implements DayDecorator {
    public final Context context;
    public final int color;

    public TodayDecorator(Context context, int color) {
        this.context = context;
        this.color = color;
    }

    @Override
    public void decorate(DecoratorResult decorationBuilder) {
        decorationBuilder.addSpan(new ForegroundColorSpan(color));
        decorationBuilder.addSpan(new StyleSpan(Typeface.BOLD));
    }

    @Override
    public boolean shouldDecorate(CalendarDay day) {
        // The day is turned into a Date and checked with DateUtils.isToday, so the answer shifts
        // when the system date passes midnight.
        return (day != null) && DateUtils.isToday(UtilsKt.toDate(day, context).getTime());
    }
}
