/*
 * Renders a journal list that mixes day headers, notes, log entries and a trailing loading row in
 * a RecyclerView. ListAdapter diffs each submitted list with DiffCallback, getItemViewType maps
 * each item subtype to one of four view types, onCreateViewHolder inflates the matching layout and
 * onBindViewHolder fills it. Only note rows are clickable, and they report through the Listener
 * given at construction. Date formatters are built once per adapter, and time formatters once per
 * holder.
 */
package renretix

import android.content.Context
import android.text.format.DateFormat
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.pritedor.time.tracker.R
import com.pritedor.time.tracker.data.Habit
import com.pritedor.time.tracker.data.Note
import com.pritedor.time.tracker.databinding.JournalListItemDayChangeBinding
import com.pritedor.time.tracker.databinding.JournalListItemEntryBinding
import com.pritedor.time.tracker.databinding.JournalListItemLoadMoreBinding
import habit.summary.NotesAndLogsListItem
import app.view.ViewUtils
import format.formatDuration
import app.ui.click.setDebouncedClickListener
import androidx.viewbinding.ViewBindings as ViewLookup
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.Objects

class JournalAdapter(
    context: Context,
    @JvmField val listener: Listener,
) : ListAdapter<NotesAndLogsListItem, RecyclerView.ViewHolder>(DiffCallback()) {

    interface Listener {
        fun onNoteClick(note: Note)
    }

    /**
     * Built once from the device locale at construction, so a later locale change is not picked
     * up. The pattern without a year is used for dates in the current year.
     */
    private val dayFormat =
        SimpleDateFormat(DateFormat.getBestDateTimePattern(Locale.getDefault(), "EEEE dMMMM"), Locale.getDefault())
    private val fullDateFormat =
        SimpleDateFormat(DateFormat.getBestDateTimePattern(Locale.getDefault(), "EEEE dMMMM y"), Locale.getDefault())

    companion object {
        private const val VIEW_TYPE_DAY = 0
        private const val VIEW_TYPE_NOTE = 1
        private const val VIEW_TYPE_LOG = 2
        private const val VIEW_TYPE_LOADING = 3
    }

    override fun getItemViewType(position: Int): Int {
        // The when covers every item subtype, so adding a subtype fails to compile until it gets a
        // view type. LoadingItem is matched by equality rather than by type.
        return when (getItem(position)) {
            is NotesAndLogsListItem.LogItem -> VIEW_TYPE_LOG
            NotesAndLogsListItem.LoadingItem -> VIEW_TYPE_LOADING
            is NotesAndLogsListItem.NoteItem -> VIEW_TYPE_NOTE
            is NotesAndLogsListItem.DayChangeItem -> VIEW_TYPE_DAY
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is DayChangeViewHolder) {
            val item = getItem(position) as NotesAndLogsListItem.DayChangeItem
            val date = Date(item.timestamp)
            val isCurrentYear = ViewUtils.isSameYear(holder.binding.root.context, date)
            // The year is shown only for dates outside the current year. The first character is
            // upper-cased because some locales write weekday names in lower case.
            holder.binding.textViewDay.text =
                (if (isCurrentYear) dayFormat else fullDateFormat).format(date).replaceFirstChar { it.uppercaseChar() }
        } else if (holder is NoteViewHolder) {
            val item = getItem(position) as NotesAndLogsListItem.NoteItem
            val note = item.note
            holder.binding.root.apply {
                // Notes and logs share the entry layout. Notes are enabled, and the debounced
                // listener captures this note, so a rebound holder reports its new item.
                isEnabled = true
                setDebouncedClickListener { listener.onNoteClick(note) }
            }
            holder.binding.textViewTime.text = holder.timeFormat.format(note.date)
            holder.binding.textViewText.text = note.text
        } else if (holder is LogViewHolder) {
            val item = getItem(position) as NotesAndLogsListItem.LogItem
            val context = holder.binding.root.context
            val log = item.log
            holder.binding.root.apply {
                // Log rows are disabled and get no click listener here.
                isEnabled = false
            }
            holder.binding.textViewTime.text = holder.timeFormat.format(log.date)
            if (log.isHabitSkip) {
                // A skip with a blank reason, including one of only whitespace, shows the plain
                // skip text. Otherwise the reason is inserted into the formatted string.
                holder.binding.textViewText.text = if (log.skipReason.isBlank())
                    context.getString(R.string.fragment_habit_journal_skip)
                else
                    context.getString(R.string.fragment_habit_journal_skip_reason_x, log.skipReason)
            } else {
                holder.binding.textViewText.text = log.goalType.let {
                    when (it) {
                        Habit.GoalType.Once -> holder.binding.root.context.getString(R.string.habit_journal_done)
                        // The value is multiplied by 1000 before formatting, so a value of 90 is
                        // passed as 90000. Goal types other than Once and Duration print the raw
                        // number after a plus sign.
                        Habit.GoalType.Duration -> "+ ${formatDuration(context, log.value * 1000)}"
                        else -> "+ ${log.value}"
                    }
                }
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        // An unknown view type throws, so every value returned by getItemViewType needs a branch
        // here.
        return when (viewType) {
            VIEW_TYPE_NOTE -> NoteViewHolder(JournalListItemEntryBinding.inflate(inflater, parent, false))
            VIEW_TYPE_LOG -> LogViewHolder(JournalListItemEntryBinding.inflate(inflater, parent, false))
            VIEW_TYPE_DAY -> {
                // Inflate the day header and bind its text view
                val view = inflater.inflate(R.layout.journal_list_item_day_change, parent, false)
                val textViewDay = ViewLookup.findChildViewById(view, R.id.text_view_day) as TextView?
                    ?: throw NullPointerException(
                        "Missing required view with ID: " + view.resources.getResourceName(R.id.text_view_day)
                    )
                // The root is cast to LinearLayout, so a layout whose root is another type fails
                // here with ClassCastException.
                DayChangeViewHolder(JournalListItemDayChangeBinding.bind(view as LinearLayout))
            }
            VIEW_TYPE_LOADING -> {
                val view = inflater.inflate(R.layout.journal_list_item_load_more, parent, false)
                Objects.requireNonNull(view, "rootView")
                LoadMoreViewHolder(JournalListItemLoadMoreBinding.bind(view as FrameLayout))
            }
            else -> throw RuntimeException("Not implemented")
        }
    }

    class DiffCallback : DiffUtil.ItemCallback<NotesAndLogsListItem>() {

        override fun areItemsTheSame(oldItem: NotesAndLogsListItem, newItem: NotesAndLogsListItem): Boolean {
            // Both checks use full equality, so an item whose content changes counts as one
            // removed item and one new item rather than an update.
            return oldItem == newItem
        }

        override fun areContentsTheSame(oldItem: NotesAndLogsListItem, newItem: NotesAndLogsListItem): Boolean {
            return oldItem == newItem
        }
    }

    inner class DayChangeViewHolder(
        val binding: JournalListItemDayChangeBinding
    ) : RecyclerView.ViewHolder(binding.root)

    inner class LogViewHolder(
        val binding: JournalListItemEntryBinding
    ) : RecyclerView.ViewHolder(binding.root) {
        /**
         * Each holder makes its own short time formatter in the default locale, so formatters are
         * not shared between holders.
         */
        val timeFormat = SimpleDateFormat.getTimeInstance(SimpleDateFormat.SHORT)
    }

    inner class NoteViewHolder(
        val binding: JournalListItemEntryBinding
    ) : RecyclerView.ViewHolder(binding.root) {
        val timeFormat = SimpleDateFormat.getTimeInstance(SimpleDateFormat.SHORT)
    }

    inner class LoadMoreViewHolder(
        binding: JournalListItemLoadMoreBinding
    ) : RecyclerView.ViewHolder(binding.root)
}
