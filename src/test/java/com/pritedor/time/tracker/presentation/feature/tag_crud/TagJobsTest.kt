package com.pritedor.time.tracker.presentation.feature.tag_crud

import android.app.Application
import androidx.lifecycle.SavedStateHandle
import app.billing.FirestorePaths
import app.habit.crud.saveHabit
import app.repository.HabitRepository
import app.repository.UserRepository
import com.google.firebase.auth.FirebaseAuth
import com.pritedor.time.tracker.data.Habit
import com.pritedor.time.tracker.domain.tag.Tag
import com.pritedor.time.tracker.domain.tag.TagList
import com.pritedor.time.tracker.presentation.feature.habit_crud.ViewModelHabitCRUD
import android.os.Looper.getMainLooper
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.async
import kotlinx.coroutines.runBlocking
import org.robolectric.Shadows.shadowOf
import java.time.Duration
import kotlinx.coroutines.tasks.await
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import tag.TagService

/** The tag dialog's jobs through ViewModelSynoVex and the app's one TagService, against the Firestore stand-in. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class TagJobsTest {
    private val app: Application = RuntimeEnvironment.getApplication()
    private val tagService = TagService(app)

    @Before
    fun signIn() {
        FirebaseAuth.getInstance().signOut()
        runBlocking { UserRepository.createNewAnonUser() }
    }

    private fun dialog(tag: Tag? = null) = ViewModelSynoVex(tagService, SavedStateHandle(if (tag == null) mapOf() else mapOf("tag" to tag)))

    /** Runs as the dialog does, on the main thread, letting the stand-in's snapshots and the polling answer. */
    @OptIn(ExperimentalCoroutinesApi::class)
    private fun <T> run(block: suspend () -> T): T {
        val result = CoroutineScope(Dispatchers.Main).async { block() }
        repeat(100) {
            if (result.isCompleted) return result.getCompleted()
            Thread.sleep(10)
            shadowOf(getMainLooper()).idleFor(Duration.ofMillis(50))
        }
        throw AssertionError("no answer")
    }

    private fun stored() = run { FirestorePaths.tagsDocument().get().await().toObject(TagList::class.java)!!.tags.map { it.name } }

    /** A new user's first tag is created and put on a habit in the form; it is then renamed and deleted. */
    @Test
    fun aTagIsCreatedPutOnAHabitRenamedAndDeleted() {
        val books = run { dialog().saveTag("books") }!!
        val form = ViewModelHabitCRUD(app, tagService, SavedStateHandle(mapOf("habit" to Habit(id = "read", name = "read"), "isEditing" to false)))
        form.addTag(books)
        run { form.saveHabit {} }
        assertEquals(listOf(books.uuid), run { HabitRepository.getHabit("read") }!!.tagsId)

        run { dialog(books).saveTag("novels") }
        assertEquals(listOf("novels"), stored())
        run { dialog(books).deleteTag {} }
        assertEquals(emptyList<String>(), stored())
    }

    /** No two tags share a name: neither a new tag nor a rename may take another's; a tag keeps its own. */
    @Test
    fun aNameHeldByAnotherTagIsRefused() {
        val books = run { dialog().saveTag("books") }!!
        val films = run { dialog().saveTag("films") }!!

        assertNull(run { dialog().saveTag("books") })
        assertNull(run { dialog(films).saveTag("books") })
        assertEquals(books, run { dialog(books).saveTag("books") })
        assertEquals(listOf("books", "films"), stored())
    }
}
