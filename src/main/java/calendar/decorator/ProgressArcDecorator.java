/*
 * Adds a CircleBackgroundSpan built from the stored progress and color to each day matching a date
 * in the public dates list.
 */
package calendar.decorator;

import android.content.Context;

import app.util.UtilsKt;

import app.flow.CalendarDay;
import app.flow.DayDecorator;
import app.flow.DecoratorResult;

import ui.span.CircleBackgroundSpan;

import app.view.ViewUtils;

import java.util.ArrayList;
import java.util.Date;

/**
 * Decorator which adds a rounded circle background around a date based on
 * a progress arc.
 */
public final class ProgressArcDecorator implements DayDecorator {
    public final Context context;
    public final ArrayList<Date> dates = new ArrayList<>();
    public final int color;
    public final float progress;

    public ProgressArcDecorator(Context context, int color, float progress) {
        this.context = context;
        this.color = color;
        this.progress = progress;
    }

    @Override
    public void decorate(DecoratorResult decorationBuilder) {
        // A new span is created on every decorate call, with the same progress and color each
        // time.
        decorationBuilder.addSpan(
                new CircleBackgroundSpan(progress, color)
        );
    }

    @Override
    public boolean shouldDecorate(CalendarDay day) {
        // A null day never matches; otherwise the first date for which ViewUtils.isSameDay holds
        // ends the scan with true.
        if (day != null) {
            Date date = UtilsKt.toDate(day, context);
            for (Date paintDate : dates) {
                if (ViewUtils.isSameDay(context, paintDate, date)) {
                    return true;
                }
            }
        }
        return false;
    }
}
