/*
 * Adapts a no-arg function to a dialog button listener, running it whichever button or dialog
 * fires the click.
 */
package app.ui.common;

import android.content.DialogInterface;

import kotlin.jvm.functions.Function0;

public final class DialogClickListener implements DialogInterface.OnClickListener {
    /**
     * Stored only; onClick does not read it.
     */
    public final int kind;
    public final Function0 callback;

    public DialogClickListener(Function0 callback, int kind) {
        this.kind = kind;
        this.callback = callback;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        Function0 callback = this.callback;
        // A null callback makes the click a no-op here.
        if (callback != null) {
            callback.invoke();
        }
    }
}
