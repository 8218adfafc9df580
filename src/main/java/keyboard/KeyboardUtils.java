package keyboard;

import android.view.View;

import input.RequestKeyboardKt;

public final class KeyboardUtils {

    /**
     * Focuses the view and asks for the soft keyboard on it (input.requestKeyboard does the work).
     */
    public static void showKeyboard(View view) {
        RequestKeyboardKt.requestKeyboard(view);
    }
}
