package app.habit.list

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import java.util.Timer

/**
 * A habit row. timer refreshes the row each second while a duration habit is being tracked.
 */
abstract class HabitViewHolder(
    var host: HabitListHost?,
    itemView: View,
) : RecyclerView.ViewHolder(itemView) {
    var adapter: HabitListAdapter? = null
    var timer: Timer? = null

    /**
     * Shows the progress of the tracking in course again.
     */
    abstract fun updateNotification()
}
