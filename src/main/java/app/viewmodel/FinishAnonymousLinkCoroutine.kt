/*
 * Once an anonymous account is linked to Google, overwrites the current user's Firestore document
 * with its profile and anonymous set to false. It waits for the write, then refreshes user state
 * and emits a timestamp.
 */
package app.viewmodel

import app.billing.FirestorePaths
import com.pritedor.time.tracker.presentation.common.view_model.ViewModelUser
import kotlinx.coroutines.tasks.await

internal suspend fun ViewModelUser.finishAnonymousUserLinkToGoogle() {
    // The linked account is no longer anonymous, so its user document is written again
    FirestorePaths.auth.currentUser!!.let { user ->
        FirestorePaths.userDocument(user.uid).update(
            mapOf(
                "id" to user.uid,
                "email" to user.email,
                "name" to user.displayName,
                "photoUrl" to user.photoUrl?.toString(),
                "anonymous" to false
            )
        )
    }.await()

    updateUserState()
    mutableTimeEvent.emit(System.currentTimeMillis())
}
