/*
 * Adapts a Kotlin function to CompoundButton's checked-change listener.
 */
package app.ui.callbacks;

import android.widget.CompoundButton;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * Invokes the callback only when the button becomes checked.
 */
public class CheckedChangeCallback implements CompoundButton.OnCheckedChangeListener {

    /**
     * Receives the button that changed; its Unit result is ignored.
     */
    public final Function1<? super CompoundButton, Unit> callback;

    public CheckedChangeCallback(final Function1<? super CompoundButton, Unit> callback) {
        this.callback = callback;
    }

    @Override
    public void onCheckedChanged(final CompoundButton compoundButton, final boolean isChecked) {
        // Unchecking produces no call, so toggling a button on and off fires the callback once.
        if (isChecked) callback.invoke(compoundButton);
    }
}
