/*
 * Fetches one habit note by id, yielding null if the read throws or the document is absent.
 */
package app.repository

import app.analytics.Analytics
import app.billing.FirestorePaths
import com.pritedor.time.tracker.data.Habit
import com.pritedor.time.tracker.data.Note
import kotlinx.coroutines.tasks.await

object NoteRepository {

    suspend fun getNote(
        habit: Habit,
        noteId: String
    ): Note? {
        return try {
            // The read is counted before the fetch, so failed reads are still recorded.
            Analytics.recordReads(1)
            FirestorePaths.notesCollection(habit).document(noteId).get().await().toObject(Note::class.java)
        } catch (e: java.lang.Exception) {
            null
        }
    }
}
