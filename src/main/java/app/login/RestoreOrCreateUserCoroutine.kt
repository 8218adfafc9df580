@file:JvmName("RestoreOrCreateUserCoroutine")

package app.login

import app.repository.UserRepository
import com.google.firebase.FirebaseNetworkException
import kotlin.coroutines.cancellation.CancellationException
import login.LoginViewModel

/**
 * Suspending function for restoring or creating user session.
 * Checks for an existing user, creates a new one if needed.
 */
suspend fun restoreOrCreateUser(listener: LoginViewModel.Callback) {
    try {
        // Step 1: Try to restore existing user
        val existingUser = UserRepository.getCurrentUser()
        if (existingUser != null) {
            listener.onUserRestored(existingUser)
            return
        }

        // Step 2: Create new user
        listener.onUserCreationStarted()
        val newUser = UserRepository.createNewAnonUser()
        if (newUser != null) {
            listener.onUserCreated(newUser)
        } else {
            listener.onFailed()
        }
    } catch (e: FirebaseNetworkException) {
        listener.onFailedBecauseOfNetwork()
    } catch (e: CancellationException) {
        throw e
    } catch (e: Exception) {
        // Fallback error handling
        listener.onFailed()
    }
}
