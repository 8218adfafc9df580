package app.habit.list

import android.view.View
import com.pritedor.time.tracker.data.Habit
import habit.summary.FullyLoadedHabit
import java.util.TimerTask

/**
 * Runs on the timer's thread; the row is refreshed on the main thread.
 */
class HabitTickTask(private val holder: HabitViewHolder) : TimerTask() {
    override fun run() {
        holder.itemView.post { holder.updateNotification() }
    }
}

/**
 * A tap on the row opens the habit.
 */
class OpenHabitAction(private val holder: HabitViewHolder, private val habit: Habit) : (View) -> Unit {
    override fun invoke(view: View) {
        holder.host?.onHabitEdit(habit)
    }
}

/**
 * The undo button removes the last log.
 */
class UndoHabitClick(private val holder: HabitViewHolder, private val item: FullyLoadedHabit) : (View) -> Unit {
    override fun invoke(view: View) {
        holder.host?.onHabitChecked(item)
        holder.adapter?.notifyItemChanged(holder.bindingAdapterPosition)
    }
}

/**
 * The add button logs the habit (or starts or stops the tracking of a duration habit).
 */
class AddHabitClick(private val holder: HabitViewHolder, private val item: FullyLoadedHabit) : (View) -> Unit {
    override fun invoke(view: View) {
        val position = holder.bindingAdapterPosition
        holder.host?.onHabitActionClicked(item, position, view)
        holder.adapter?.notifyItemChanged(position)
    }
}

/**
 * kind 0: a long press on the row opens the habit menu; kind 1: a long press on undo asks to reset
 * the day's progress; kind 2: a long press on add opens the value picker.
 */
class HabitLongPressAction(
    private val holder: HabitViewHolder,
    private val item: FullyLoadedHabit,
    private val kind: Int = 0,
) : View.OnLongClickListener {
    override fun onLongClick(view: View): Boolean {
        val host = holder.host ?: return true
        val position = holder.bindingAdapterPosition
        when (kind) {
            0 -> host.onHabitLongPressed(item, position)
            1 -> host.showResetConfirmation(item) { holder.adapter?.notifyItemChanged(position) }
            else -> host.onHabitLongClick(item, position, view)
        }
        return true
    }
}
