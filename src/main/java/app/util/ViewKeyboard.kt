@file:JvmName("ViewUtils")

package app.util

import android.content.Context
import android.view.HapticFeedbackConstants
import android.view.View
import android.view.inputmethod.InputMethodManager

/**
 * Hides the soft keyboard shown for the window of the clicked view.
 */
fun hideKeyboard(view: View) {
    val imm = view.context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
    imm.hideSoftInputFromWindow(view.windowToken, 0)
}

/**
 * The click feedback of the form's buttons and chips: a keyboard-tap haptic.
 */
fun View.performClickFeedback() {
    performHapticFeedback(HapticFeedbackConstants.KEYBOARD_TAP)
}
