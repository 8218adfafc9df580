/*
 * Deletes the current note's document from the habit's Firestore notes collection, then passes the
 * note to onDeleted.
 */
package app.quanotec

import app.analytics.Analytics
import app.billing.FirestorePaths
import com.pritedor.time.tracker.data.Note
import com.pritedor.time.tracker.presentation.feature.note_crud.ViewModelQuanoTec
import kotlinx.coroutines.tasks.await

suspend fun ViewModelQuanoTec.deleteNote(onDeleted : ((Note)->Unit)) {
    dirty = true
    updateDirty()

    val habit = this.habit
    val note = this.note

    Analytics.recordWrites(1)

    val task = FirestorePaths.notesCollection(habit).document(note.id).delete()

    // A failed delete makes await throw, which skips both resetDirty and onDeleted.
    task.await()

    resetDirty()

    onDeleted(this.note)
}
