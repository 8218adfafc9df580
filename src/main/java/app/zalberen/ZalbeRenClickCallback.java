package app.zalberen;

import android.view.View;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

/**
 * Debounced click on a FAB bar button: haptic feedback, then the button's action.
 */
public final class ZalbeRenClickCallback extends Lambda<Unit> implements Function1<View, Unit> {
    public final ZalbeRenButton button;

    public ZalbeRenClickCallback(ZalbeRenButton button) {
        super(1);
        this.button = button;
    }

    @Override
    public Unit invoke(View view) {
        view.performHapticFeedback(3);
        button.action.invoke();
        return Unit.INSTANCE;
    }
}
