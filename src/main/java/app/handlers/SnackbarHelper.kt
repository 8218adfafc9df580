@file:JvmName("SnackbarHelper")

package app.handlers

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.PowerManager
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.coordinatorlayout.widget.CoordinatorLayout
import com.google.android.material.snackbar.Snackbar
import com.pritedor.time.tracker.R

/**
 * Throws IllegalArgumentException when neither anchorView nor any ancestor is a CoordinatorLayout
 * or FrameLayout.
 */
fun showSnackbar(anchorView: View, message: String?) {
    var parent: ViewGroup? = null
    // Iterate through parent hierarchy to find an appropriate parent
    var currentView: View? = anchorView

    while (currentView != null) {
        if (currentView is CoordinatorLayout) {
            // We've found a CoordinatorLayout, use it as the parent.
            parent = currentView
            break
        } else if (currentView is FrameLayout) {
            // A plain FrameLayout does not stop the walk. Each one found overwrites parent, so the
            // outermost one is used.
            if (currentView.id == android.R.id.content) {
                // If we've reached the FrameLayout with id "content", use it as the parent.
                parent = currentView
                break
            } else {
                // Found a FrameLayout, but it's not the "content" one, use it as a fallback.
                parent = currentView
            }
        }

        // The walk ends at the first parent that is not a View, such as the view root.
        currentView = currentView.parent as? View
    }
    // If no suitable parent is found, throw an exception
    if (parent == null) {
        throw IllegalArgumentException(
            "No suitable parent found from the given view. Please provide a valid view."
        )
    }
    // Create your Snackbar
    val snackbar = getSnackbarWithProperView(message, parent)
    // The Snackbar is placed above anchorView instead of at the bottom of parent.
    snackbar.setAnchorView(anchorView)
    // Set up the actions
    val text = snackbar.context.getText(R.string.battery_optimization_enable)
    snackbar.setAction(text) {
        // The anchor's context is used here, not the Snackbar's.
        promptToDisableBatteryOptimizations(anchorView.context)
    }
    // Show the Snackbar
    snackbar.show()
}

private fun getSnackbarWithProperView(
    message: String?,
    parent: ViewGroup
): Snackbar {
    // Snackbar.make picks the Material or design content layout from the theme
    return Snackbar.make(parent, message.orEmpty(), Snackbar.LENGTH_LONG)
}

/**
 * Checks if battery optimizations are enabled or disabled for the specified app.
 *
 * @param context The context.
 * @return true if battery optimizations are enabled, false if disabled.
 * @throws NullPointerException if the power service is not available.
 */
fun isBatteryOptimizationEnabled(context: Context): Boolean {
    val packageName = context.packageName
    val powerManager = context.getSystemService(Context.POWER_SERVICE) as PowerManager
    // isIgnoringBatteryOptimizations is true when the app is exempt, so the result is negated.
    return !powerManager.isIgnoringBatteryOptimizations(packageName)
}

/**
 * Opens the system prompt that exempts this app from battery optimization.
 */
fun promptToDisableBatteryOptimizations(context: Context) {
    val intent = Intent()
    intent.action = "android.settings.REQUEST_IGNORE_BATTERY_OPTIMIZATIONS"
    intent.data = Uri.parse("package:" + context.packageName)
    context.startActivity(intent)
}
