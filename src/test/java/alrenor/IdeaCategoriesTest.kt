package alrenor

import android.app.Application
import com.pritedor.time.tracker.data.Habit
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/**
 * Ideas: the category list reads its categories and each category's ideas from the assets, with
 * the names shown and the goal an idea puts into the form. (The form filling itself runs in the
 * Hilt fragment FragmentHabitCRUD, which needs the application's start.)
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class IdeaCategoriesTest {
    @Test
    fun categoriesListTheirIdeasWithTheGoalTheyPutInTheForm() {
        val categories = AlreNorViewModel(RuntimeEnvironment.getApplication()).alreNors
        repeat(100) { if (categories.value.isEmpty()) Thread.sleep(20) }

        assertEquals(listOf("Health", "Mind", "Quit"), categories.value.map { it.name })
        val walk = categories.value[0].ideas.single { it.name == "Walk" }
        assertEquals(listOf(Habit.GoalType.Duration, 30L), listOf(walk.goalType, walk.goalDurationInMinutes))
    }
}
