package com.pritedor.time.tracker.presentation.main

import android.os.Looper.getMainLooper
import android.view.View
import android.widget.EditText
import android.widget.TextView
import app.repository.HabitRepository
import com.google.firebase.auth.FirebaseAuth
import com.pritedor.time.tracker.AppHost
import com.pritedor.time.tracker.R
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/** The habit form reached from the start as a person does: the day's "add habit" button, then taps in the form. */
@RunWith(RobolectricTestRunner::class)
class HabitFormFromStartTest {
    private fun settle() = repeat(20) { Thread.sleep(20); shadowOf(getMainLooper()).idleFor(Duration.ofMillis(100)) }

    private fun shown(root: View, id: Int): View = all(root).first { it.id == id && it.isShown }
    private fun all(view: View): List<View> =
        listOf(view) + ((view as? android.view.ViewGroup)?.let { g -> (0 until g.childCount).flatMap { all(g.getChildAt(it)) } } ?: emptyList())

    private fun openForm(): ActivityMain {
        FirebaseAuth.getInstance().signOut()
        AppHost.boot(RuntimeEnvironment.getApplication())
        val activity = Robolectric.buildActivity(ActivityMain::class.java).setup().get()
        settle()
        shown(activity.window.decorView, R.id.button_add_habit).performClick()
        settle()
        return activity
    }

    private fun tapText(root: View, text: String) {
        var view: View = all(root).first { it is TextView && it.isShown && it.text.toString() == text }
        while (!view.isClickable) view = view.parent as View
        view.performClick()
        settle()
    }

    /** Ideas: the form's idea button, a category, then an idea: the form comes back filled with it. */
    @Test
    fun aPickedIdeaFillsTheForm() {
        val root = openForm().window.decorView
        shown(root, R.id.button_idea).performClick()
        settle()
        tapText(root, "Health")
        tapText(root, "Walk")
        assertEquals("Walk", (shown(root, R.id.edit_text_name) as EditText).text.toString())
    }

    /** Create from the day's "add habit" button: an empty name is refused as the form says; a named habit is saved. */
    @Test
    fun anEmptyNameIsRefusedAndANamedHabitIsSaved() {
        val activity = openForm()
        val root = activity.window.decorView
        val save = ArrayList<View>().also { root.findViewsWithText(it, activity.getString(R.string.app_bar_button_save_content_description), View.FIND_VIEWS_WITH_CONTENT_DESCRIPTION) }
        save.first { it.isShown }.performClick()
        settle()
        assertEquals(View.VISIBLE, shown(root, R.id.text_view_error_no_name).visibility)

        (shown(root, R.id.edit_text_name) as EditText).setText("read")
        save.first { it.isShown }.performClick()
        settle()
        assertEquals(listOf("read"), runBlocking { HabitRepository.getHabits() }.map { it.name })
    }
}
