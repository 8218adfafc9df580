package valuepicker.dialog;

import android.content.Context;
import android.view.inputmethod.InputMethodManager;

import com.pritedor.time.tracker.databinding.FragmentValuePickerCountBinding;

/**
 * Runnable to focus the input field and show the keyboard.
 */
public final class FocusKeyboardRunnable implements Runnable {
    
    public final ValuePickerCountFragment fragment;
    
    public FocusKeyboardRunnable(ValuePickerCountFragment fragment) {
        this.fragment = fragment;
    }
    
    /**
     * Reads fragment.binding when run, not when posted, so binding must still be set then.
     */
    @Override
    public final void run() {
        FragmentValuePickerCountBinding layout = fragment.binding;
        layout.editTextValue.requestFocus();
        ((InputMethodManager) layout.editTextValue.getContext().getSystemService(Context.INPUT_METHOD_SERVICE))
                .showSoftInput(layout.editTextValue, InputMethodManager.SHOW_IMPLICIT);
    }
}
