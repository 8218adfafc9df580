/*
 * Installs a DebouncedClickListener built from intervalMillis (default 600 ms) and action.
 */
package app.ui.click

import android.view.View

fun View.setDebouncedClickListener(intervalMillis: Long = 600L, action: (View) -> Unit) {
    setOnClickListener(DebouncedClickListener(intervalMillis, action))
}
