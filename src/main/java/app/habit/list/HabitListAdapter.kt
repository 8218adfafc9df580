package app.habit.list

import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import habit.summary.FullyLoadedHabit

/**
 * The rows of one day. host is cleared when the screen's view is destroyed, so the rows stop
 * calling it.
 */
abstract class HabitListAdapter(
    var host: HabitListHost?,
) : ListAdapter<FullyLoadedHabit, RecyclerView.ViewHolder>(HabitDiff) {

    /**
     * A row is the same habit when the ids match, and unchanged when the whole loaded habit is equal.
     */
    object HabitDiff : DiffUtil.ItemCallback<FullyLoadedHabit>() {
        override fun areItemsTheSame(oldItem: FullyLoadedHabit, newItem: FullyLoadedHabit): Boolean =
            oldItem.habit.id == newItem.habit.id

        override fun areContentsTheSame(oldItem: FullyLoadedHabit, newItem: FullyLoadedHabit): Boolean =
            oldItem == newItem
    }
}
