package valuepicker.dialog;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

/**
 * Listener for editor actions (keyboard actions).
 * Submits the value when the Done key is pressed.
 */
public final class EditorActionListener implements TextView.OnEditorActionListener {
    
    public final ValuePickerCountFragment fragment;
    
    public EditorActionListener(ValuePickerCountFragment fragment) {
        this.fragment = fragment;
    }
    
    /**
     * Only IME_ACTION_DONE submits. Returning false leaves the action unconsumed, so the
     * keyboard's default Done handling still runs.
     */
    @Override
    public final boolean onEditorAction(TextView view, int actionId, KeyEvent event) {
        if (actionId == EditorInfo.IME_ACTION_DONE) {
            fragment.submitValue();
        }
        return false;
    }
}
