/*
 * After a Google connect, refreshes user state, then emits the current time.
 */
package app.viewmodel

import com.pritedor.time.tracker.presentation.common.view_model.ViewModelUser

internal suspend fun ViewModelUser.finishConnectWithGoogle() {
    updateUserState()
    mutableTimeEvent.emit(System.currentTimeMillis())
}
