package calendar.decorator;

import android.content.Context;

import app.util.UtilsKt;

import app.flow.b_2;
import app.flow.h_2;
import app.flow.i_2;

import ui.span.CircleBackgroundSpan;

import views.ViewUtils;

import java.util.ArrayList;
import java.util.Date;

/**
 * Decorator which adds a rounded circle background around a date based on
 * a progress arc.
 */
public final class ProgressArcDecorator implements h_2 {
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
    public void a(i_2 decorationBuilder) {
        decorationBuilder.a(
                new CircleBackgroundSpan(progress, color)
        );
    }

    @Override
    public boolean b(b_2 day) {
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
