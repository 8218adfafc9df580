package valuepicker.dialog;

import android.content.DialogInterface;

/**
 * A click listener that does nothing.
 */
public final class NoOpClickListener implements DialogInterface.OnClickListener {
    /**
     * Stateless, so one shared instance serves every dialog that needs a placeholder.
     */
    public static final NoOpClickListener INSTANCE = new NoOpClickListener();
    
    /**
     * Does nothing on purpose; DialogShowListener replaces the positive button's listener once the
     * dialog shows.
     */
    @Override
    public final void onClick(DialogInterface dialog, int which) {
        // No operation
    }
}
