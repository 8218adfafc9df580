package app.login

import app.repository.UserRepository
import x7.g_2

/**
 * Suspending function for restoring or creating user session.
 * Checks for an existing user, creates a new one if needed.
 */
suspend fun restoreOrCreateUser(listener: LoginListener) {
    try {
        // Step 1: Try to restore existing user
        val existingUser = UserRepository.getCurrentUser()
        if (existingUser != null) {
            listener.onUserRestored(existingUser)
            return
        }

        // Step 2: Create new user
        listener.onCreatingAnonUser()
        val newUser = UserRepository.createNewAnonUser()
        if (newUser != null) {
            listener.onUserCreated(newUser)
        } else {
            listener.onUserUnavailable()
        }
    } catch (e: g_2) {
        listener.onApiError()
    } catch (e: Exception) {
        // Fallback error handling
        listener.onUserUnavailable()
    }
}
