/*
 * Signs users in through Firebase Auth and reads their Firestore user documents, turning any read
 * failure into null.
 */
package app.repository

import app.billing.FirestorePaths
import com.pritedor.time.tracker.data.User
import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.tasks.await

object UserRepository {
    /**
     * Creates a new anonymous user. Returns the [User] or null if sign in fails.
     */
    suspend fun createNewAnonUser(): User? {
        // A sign-in result without a user yields null, and nothing is written.
        val user =
            FirestorePaths.auth.signInAnonymously().await().user ?: return null
        // Writes the anonymous profile first so the following load finds a document.
        FirestorePaths.userDocument(user.uid).set(User.anonymousUser()).await()
        return loadUser(user.uid)
    }

    suspend fun getCurrentUser(): User? {
        val user = FirestorePaths.auth.currentUser
        return user?.let { loadUser(it.uid) }
    }

    suspend fun loadUser(userId: String): User? {
        return try {
            FirestorePaths.userDocument(userId).get().await()
                .toObject(User::class.java)
        } catch (e: Exception) {
            return null
        }
    }

    /**
     * Holds each producer that observeUser registers.
     */
    val observers = ArrayList<ProducerScope<User>>()
}
