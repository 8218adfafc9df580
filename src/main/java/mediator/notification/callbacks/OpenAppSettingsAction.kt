package mediator.notification.callbacks

import android.content.Intent
import android.net.Uri
import android.view.View
import app.util.hideKeyboard
import com.pritedor.time.tracker.presentation.feature.mediator.question_1_did_you_forget.did_not_receive_notification.FragmentMediatorQuestion1DidNotReceiveNotification

/**
 * Opens the system page of this app's settings, where its notifications can be checked.
 */
class OpenAppSettingsAction(
    private val context: FragmentMediatorQuestion1DidNotReceiveNotification,
) : (View) -> Unit {

    override fun invoke(it: View) {
        hideKeyboard(it)
        val appContext = context.requireContext()
        val intent = Intent("android.settings.APPLICATION_DETAILS_SETTINGS")
        intent.data = Uri.parse("package:" + appContext.packageName)
        appContext.startActivity(intent)
    }
}
