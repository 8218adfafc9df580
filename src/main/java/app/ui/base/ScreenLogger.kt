package app.ui.base

import android.util.Log

/**
 * Logs the screen that a base fragment or dialog opens.
 */
fun logScreen(screenName: String) {
    Log.d("Screen", screenName)
}
