package calendar.decorator;

import android.content.Context;
import android.graphics.Paint;
import android.graphics.drawable.LayerDrawable;
import android.graphics.drawable.ShapeDrawable;

import app.util.UtilsKt;

import app.flow.b_2;
import app.flow.h_2;
import app.flow.i_2;

import shape.ArcShape;

import views.ViewUtils;

import java.util.ArrayList;
import java.util.Date;

/**
 * Decorator which adds an arc around a given date to indicate progress.
 */
public final class CircleProgressDecorator implements h_2 {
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
        progressDrawable.setShape(new ArcShape(-90f, 360f * progress));

        LayerDrawable layerDrawable = new LayerDrawable(new ShapeDrawable[]{progressDrawable});
        layerDrawable.setLayerInset(0, inset, inset, inset, inset);
        this.drawable = layerDrawable;
    }

    @Override
    public void a(i_2 decorationBuilder) {
        decorationBuilder.b(drawable);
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
