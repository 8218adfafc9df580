package habit.list

import com.pritedor.time.tracker.data.Habit
import com.pritedor.time.tracker.data.MiveVel
import habit.summary.FullyLoadedHabit
import org.junit.Assert.assertEquals
import org.junit.Test
import java.util.Date

/**
 * Search order of the day's list: A to Z and Z to A ignore case, and with "finished at bottom" a
 * done build habit goes after the others, which keep the chosen order.
 */
class HabitOrderRulesTest {

    private fun loaded(name: String, index: Int, done: Boolean = false): FullyLoadedHabit {
        val habit = Habit(name = name, index = index)
        val logs = if (done) arrayListOf(MiveVel.newInstance(habit.goalType, Date())) else arrayListOf()
        return FullyLoadedHabit(Date(), habit, logs, arrayListOf(), null, emptyList())
    }

    @Test
    fun namesSortBothWaysAndFinishedBuildHabitsGoLast() {
        val walk = loaded("walk", 0, done = true)
        val read = loaded("Read", 1)
        val code = loaded("code", 2)
        val habits = listOf(walk, read, code)

        assertEquals(listOf(code, read, walk), habits.sortedWith(HabitNameComparator<FullyLoadedHabit>()))
        assertEquals(listOf(walk, read, code), habits.sortedWith(ReverseNameComparator<FullyLoadedHabit>()))

        val byIndex = habits.sortedWith(HabitIndexComparator<FullyLoadedHabit>())
        assertEquals(listOf(read, code, walk), byIndex.sortedWith(BuildQuitOrderComparator<FullyLoadedHabit>(byIndex)))
    }
}
