package alrenor;

import android.view.View;

import com.pritedor.time.tracker.data.AlreNor;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Lambda;

import kotlin.Unit;

/**
 * Click action for one category row. It gives the view's click feedback, then reports
 * the captured category to the adapter's controller.
 */
public final class CategoryClickAction extends Lambda implements Function1 {
    public final AlreNorAdapter adapter;
    public final AlreNor category;

    public CategoryClickAction(AlreNorAdapter adapter,AlreNor category)
    {
        super(1);
        this.adapter = adapter;
        this.category = category;
    }

    @Override
    public Object invoke(Object param1) {
        // The argument must be a View.
        View it = (View) param1;
        it.performHapticFeedback(android.view.HapticFeedbackConstants.KEYBOARD_TAP);
        this.adapter.controller.onCategoryClick(category);
        Unit unit = Unit.INSTANCE;
        return unit;
    }
}
