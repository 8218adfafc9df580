/*
 * Streams the signed-in user's document into a producer channel, registers the producer with
 * UserRepository, and removes the listener on close.
 */
package app.repository

import app.billing.FirestorePaths
import com.google.firebase.auth.ktx.auth
import com.google.firebase.ktx.Firebase
import com.pritedor.time.tracker.data.User
import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.channels.awaitClose

suspend fun ProducerScope<User>.observeUser() {
    UserRepository.observers.add(this)
    // Throws if no user is signed in.
    val uid = Firebase.auth.currentUser!!.uid
    val registration = FirestorePaths.userDocument(uid)
        .addSnapshotListener(HabitDocumentCallback(this, 5))
    awaitClose { registration.remove() }
}
