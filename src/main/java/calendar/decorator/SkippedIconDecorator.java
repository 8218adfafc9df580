package calendar.decorator;

import android.content.Context;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;

import androidx.activity.k_2;

import app.util.UtilsKt;

import app.flow.b_2;
import app.flow.h_2;
import app.flow.i_2;

import views.ViewUtils;

import com.pritedor.time.tracker.R;

import java.util.ArrayList;
import java.util.Date;

/**
 * Decorator that adds an icon inset on a given date.
 */
public final class SkippedIconDecorator implements h_2 {
    public final Context context;
    public final ArrayList<Date> dates = new ArrayList<>();
    public final LayerDrawable drawable;

    public SkippedIconDecorator(Context context, int color, int inset) {
        this.context = context;

        Drawable skipIcon = k_2.c(context, R.drawable.decorator_habit_skipped);
        if (skipIcon != null) {
            Drawable wrapper = skipIcon.mutate();
            if (wrapper != null) {
                wrapper.setTintMode(PorterDuff.Mode.MULTIPLY);
                wrapper.setTint(color);
            }
        }

        LayerDrawable layerDrawable = new LayerDrawable(new Drawable[]{skipIcon});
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
