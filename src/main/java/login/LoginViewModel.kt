package login

import androidx.lifecycle.ViewModel
import com.pritedor.time.tracker.data.User

/**
 * State of the login screen: whether a user was restored or created since the last lookup.
 */
class LoginViewModel : ViewModel() {

    @JvmField
    var restored: Boolean = false

    /**
     * Outcomes of restoreOrCreateUser.
     */
    interface Callback {
        fun onUserCreationStarted()
        fun onFailed()
        fun onFailedBecauseOfNetwork()
        fun onUserRestored(user: User)
        fun onUserCreated(user: User)
    }
}
