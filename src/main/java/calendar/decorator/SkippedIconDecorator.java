/*
 * Shows a tinted skipped-habit icon, inset within the cell, as the background of days matching any
 * date in the public list. The icon is loaded, tinted and wrapped in a LayerDrawable once, and
 * that drawable is reused for every matching day.
 */
package calendar.decorator;

import android.content.Context;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;

import androidx.core.content.ContextCompat;

import app.util.UtilsKt;

import app.flow.CalendarDay;
import app.flow.DayDecorator;
import app.flow.DecoratorResult;

import app.view.ViewUtils;

import com.pritedor.time.tracker.R;

import java.util.ArrayList;
import java.util.Date;

/**
 * Decorator that adds an icon inset on a given date.
 */
public final class SkippedIconDecorator implements DayDecorator {
    public final Context context;
    public final ArrayList<Date> dates = new ArrayList<>();
    public final LayerDrawable drawable;

    public SkippedIconDecorator(Context context, int color, int inset) {
        this.context = context;

        Drawable skipIcon = ContextCompat.getDrawable(context, R.drawable.decorator_habit_skipped);
        if (skipIcon != null) {
            // mutate() gives this drawable its own state, so the tint does not carry over to other
            // uses of the same resource.
            Drawable wrapper = skipIcon.mutate();
            if (wrapper != null) {
                // MULTIPLY tinting scales the icon's own colors by the given color, keeping its
                // shape and transparent areas.
                wrapper.setTintMode(PorterDuff.Mode.MULTIPLY);
                wrapper.setTint(color);
            }
        }

        // If the resource did not load, skipIcon is null and goes into the layer array as it is.
        LayerDrawable layerDrawable = new LayerDrawable(new Drawable[]{skipIcon});
        layerDrawable.setLayerInset(0, inset, inset, inset, inset);
        this.drawable = layerDrawable;
    }

    @Override
    public void decorate(DecoratorResult decorationBuilder) {
        decorationBuilder.setBackgroundDrawable(drawable);
    }

    @Override
    public boolean shouldDecorate(CalendarDay day) {
        // A null day never matches; otherwise the first date for which ViewUtils.isSameDay holds
        // returns true.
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
