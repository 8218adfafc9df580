/*
 * Shows a habit's reminders in a RecyclerView and diffs each submitted list by reminder id and
 * content. Each row binds its switch and text from one Reminder. Row clicks and switch toggles go
 * to listeners that hold this adapter and the item, and the toggles end at the ReminderActions
 * controller. Rows are inflated and checked by hand before the binding is built.
 */
package app.habit.crud

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.widget.SwitchCompat
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import com.pritedor.time.tracker.databinding.HabitCrudReminderListItemBinding
import app.handlers.ActionClickListener
import com.pritedor.time.tracker.R
import com.pritedor.time.tracker.data.Reminder
import com.pritedor.time.tracker.data.getCalendar
import java.text.DateFormat

class ReminderAdapter(val controller: ReminderActions) :
    ListAdapter<Reminder, ReminderAdapter.ReminderViewHolder>(ReminderDiffCallback()) {

    /**
     * Short time format for the default locale, created once per adapter and reused for every row.
     */
    val timeFormat: DateFormat = DateFormat.getTimeInstance(DateFormat.SHORT)

    class ReminderViewHolder(val binding: HabitCrudReminderListItemBinding) :
        RecyclerView.ViewHolder(binding.root) {
        companion object {
            const val viewType = 0
        }
    }


    override fun onBindViewHolder(holder: ReminderViewHolder, position: Int) {
        val item = getItem(position)

        // set view behavior
        holder.binding.root.setOnClickListener(
            ActionClickListener(this, item)
        )

        // set data
        holder.binding.switchActive.isChecked = item.active
        // The listener is replaced on every bind so that a recycled row reports toggles for the
        // reminder it now shows.
        holder.binding.switchActive.setOnCheckedChangeListener(
            SwitchCheckListener(this, item)
        )
        val context = holder.itemView.context
        val time = timeFormat.format(
            item.getCalendar(holder.binding.root.context).time
        )
        // One of two format strings is chosen by notifyOnlyIfUndone, and both take the formatted
        // time as their argument.
        holder.binding.textView.text = if (item.notifyOnlyIfUndone)
            context.getString(
                R.string.habit_crud_reminder_text_only_if_not_done,
                time
            )
        else
            context.getString(R.string.habit_crud_reminder_text_always, time)
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): ReminderViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.habit_crud_reminder_list_item, parent, false)
        // id of the child view that is looked up, reported if it is missing
        var missingId = R.id.switch_active
        // missingId starts at the switch id and moves to the text view id once the switch is
        // found, so the exception names the first absent child.
        val switchActive = ViewBindings.findChildViewById<SwitchCompat>(view, R.id.switch_active)
        if (switchActive != null) {
            missingId = R.id.text_view
            val textView = ViewBindings.findChildViewById<TextView>(view, R.id.text_view)
            if (textView != null) {
                // The cast throws ClassCastException if the inflated root is not a
                // ConstraintLayout.
                val root = view as ConstraintLayout
                return ReminderViewHolder(HabitCrudReminderListItemBinding.bind(root))
            }
        }
        throw NullPointerException(
            "Missing required view with ID: ".plus(view.resources.getResourceName(missingId))
        )
    }

    interface ReminderActions {
        fun onReminderClicked(item: Reminder)
        fun onActiveChanged(item: Reminder, active: Boolean)
    }

    class ReminderDiffCallback : DiffUtil.ItemCallback<Reminder>() {
        override fun areItemsTheSame(oldItem: Reminder, newItem: Reminder): Boolean {
            // The same id means the same row, so a changed reminder is rebound in place instead of
            // being removed and reinserted.
            return oldItem.id == newItem.id
        }

        override fun areContentsTheSame(oldItem: Reminder, newItem: Reminder): Boolean {
            // Uses Reminder's equals, so the row is rebound only when that comparison sees a
            // difference.
            return oldItem == newItem
        }
    }


}
