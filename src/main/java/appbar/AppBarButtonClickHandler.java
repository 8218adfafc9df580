/*
 * Click callback for an app bar ImageButton. It plays haptic feedback on the clicked view, then
 * passes the stored button (not the clicked view) to the callback of the AppBarButton held by the
 * given update.
 */
package appbar;

import android.view.View;
import android.widget.ImageButton;

import kotlin.jvm.functions.Function1;

import kotlin.Unit;

import kotlin.jvm.internal.Lambda;


public final class AppBarButtonClickHandler extends Lambda<Unit> implements Function1<View, Unit> {
    public final AppBarButtonUpdate update;
    public final ImageButton button;

    public AppBarButtonClickHandler(AppBarButtonUpdate update, ImageButton button) {
        super(1);
        this.update = update;
        this.button = button;
    }

    @Override
    public Unit invoke(View view) {
        View view2 = (View) view;
        view2.performHapticFeedback(3);
        update.button.callback.invoke(button);
        return Unit.INSTANCE;
    }
}
