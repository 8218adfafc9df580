/*
 * Reads the fragment's binding when it runs, not when it is built, so it must run while the dialog
 * view exists. It is posted after show and after a rejected submit.
 */
package valuepicker.dialog;

import com.pritedor.time.tracker.databinding.FragmentValuePickerCountBinding;
import keyboard.KeyboardUtils;

/**
 * Runnable to focus the input field and show the keyboard.
 */
public final class FocusKeyboardRunnable implements Runnable {
    
    public final ValuePickerCountFragment fragment;
    
    public FocusKeyboardRunnable(ValuePickerCountFragment fragment) {
        this.fragment = fragment;
    }
    
    @Override
    public final void run() {
        FragmentValuePickerCountBinding layout = fragment.binding;
        KeyboardUtils.showKeyboard(layout.editTextValue);
    }
}
