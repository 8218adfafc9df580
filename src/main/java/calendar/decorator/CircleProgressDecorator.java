/*
 * Paints a stroked arc as the background of any calendar day matching one of the dates in the
 * public list, which callers fill. The arc drawable is built once in the constructor and shared by
 * every matching day, and matching goes date by date through ViewUtils.isSameDay.
 */
package calendar.decorator;

import android.content.Context;
import android.graphics.Paint;
import android.graphics.drawable.LayerDrawable;
import android.graphics.drawable.ShapeDrawable;

import app.util.UtilsKt;

import app.flow.CalendarDay;
import app.flow.DayDecorator;
import app.flow.DecoratorResult;

import android.graphics.drawable.shapes.ArcShape;

import app.view.ViewUtils;

import java.util.ArrayList;
import java.util.Date;

/**
 * Decorator which adds an arc around a given date to indicate progress.
 */
public final class CircleProgressDecorator implements DayDecorator {
    public final Context context;
    public final ArrayList<Date> dates = new ArrayList<>();
    public final LayerDrawable drawable;

    public CircleProgressDecorator(Context context, int color, float progress, int progressWidth, int inset) {
        this.context = context;

        ShapeDrawable progressDrawable = new ShapeDrawable();
        Paint progressPaint = progressDrawable.getPaint();
        progressPaint.setColor(color);
        progressPaint.setStyle(Paint.Style.STROKE);
        progressPaint.setStrokeWidth(progressWidth);
        // The arc starts at -90 degrees, the top, and sweeps 360 times progress degrees clockwise;
        // progress 0.25 gives a 90 degree quarter circle.
        progressDrawable.setShape(new ArcShape(-90f, 360f * progress));

        LayerDrawable layerDrawable = new LayerDrawable(new ShapeDrawable[]{progressDrawable});
        // The same inset on all four sides shrinks the arc inside the day cell's bounds.
        layerDrawable.setLayerInset(0, inset, inset, inset, inset);
        this.drawable = layerDrawable;
    }

    @Override
    public void decorate(DecoratorResult decorationBuilder) {
        decorationBuilder.setBackgroundDrawable(drawable);
    }

    @Override
    public boolean shouldDecorate(CalendarDay day) {
        // A null day never matches; otherwise the list is scanned in order until the first match.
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
