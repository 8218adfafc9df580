package calendar.decorator;

import android.content.Context;
import android.graphics.Typeface;
import android.text.format.DateUtils;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;

import app.util.UtilsKt;

import app.flow.b_2;
import app.flow.h_2;
import app.flow.i_2;

/**
 * Decorator that automatically adds a bold style and a foreground color
 * to the current date.
 */
public final class TodayDecorator implements h_2 {
    public final Context context;
    public final int color;

    public TodayDecorator(Context context, int color) {
        this.context = context;
        this.color = color;
    }

    @Override
    public void a(i_2 decorationBuilder) {
        decorationBuilder.a(new ForegroundColorSpan(color));
        decorationBuilder.a(new StyleSpan(Typeface.BOLD));
    }

    @Override
    public boolean b(b_2 day) {
        return (day != null) && DateUtils.isToday(UtilsKt.toDate(day, context).getTime());
    }
}
