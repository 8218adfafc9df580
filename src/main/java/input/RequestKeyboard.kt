package input

import android.view.View
import android.view.inputmethod.InputMethodManager

/**
 * Focuses the view and raises the keyboard for it.
 */
fun View.requestKeyboard() {
    requestFocus()
    context.getSystemService(InputMethodManager::class.java)?.showSoftInput(this, InputMethodManager.SHOW_IMPLICIT)
}
