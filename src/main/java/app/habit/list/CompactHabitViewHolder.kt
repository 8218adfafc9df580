/*
 * The compact habit row. updateNotification redraws the progress text and the width of the
 * coloured background from the item currently at this holder's position.
 */
package app.habit.list

import androidx.constraintlayout.widget.ConstraintLayout
import app.ui.common.HabitDisplayPrefs.DisplayMode
import com.pritedor.time.tracker.databinding.ListItemHabitCompactBinding

class CompactHabitViewHolder(
    host: HabitListHost?,
    val layout: ListItemHabitCompactBinding,
) : HabitViewHolder(host, layout.root) {

    override fun updateNotification() {
        // Reads the item by position, so a stale index or NO_POSITION (-1) gives null and the
        // refresh is skipped.
        val item = adapter?.currentList?.getOrNull(bindingAdapterPosition) ?: return
        layout.textViewToday.text = item.describeProgress(layout.root.context, DisplayMode.Compact)
        (layout.coloredBackground.layoutParams as ConstraintLayout.LayoutParams).apply {
            // The progress is a fraction of the parent's width (0.5 fills half). Assigning
            // layoutParams again triggers a new layout.
            matchConstraintPercentWidth = item.getProgress()
        }.also { layout.coloredBackground.layoutParams = it }
    }
}
