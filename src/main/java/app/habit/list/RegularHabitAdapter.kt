/*
 * Binds habits to rows of the regular list layout. onCreateViewHolder wraps a regular binding in a
 * RegularHabitViewHolder. onBindViewHolder fills the row from one FullyLoadedHabit, with streak
 * and progress text in DisplayMode.Regular. It first replaces any per-row timer, starting a
 * one-second one only for a running duration session on today's list. Then it sets tint, streak,
 * progress and the undo, chronometer and add controls. These depend on the item's date against the
 * end of today, the skipped state, logged entries and a running tracking. Clicks and long presses
 * are handed to action objects that receive the holder and item, including kind 0 for the whole
 * row.
 */
package app.habit.list

import android.graphics.PorterDuff
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import app.ui.click.setDebouncedClickListener
import com.pritedor.time.tracker.R
import com.pritedor.time.tracker.data.Habit
import com.pritedor.time.tracker.data.getColor
import com.pritedor.time.tracker.data.getPreviousStreakCount
import com.pritedor.time.tracker.data.getPreviousStreakText
import com.pritedor.time.tracker.data.getStreakCount
import com.pritedor.time.tracker.data.getStreakText
import com.pritedor.time.tracker.databinding.ListItemHabitRegularBinding
import androidx.core.content.ContextCompat
import app.habit.crud.HabitLongClickListener
import app.habit.list.AddHabitClick as RegularAddHabitClick
import app.habit.list.HabitTickTask as RegularHabitTickTask
import app.habit.list.OpenHabitAction as RegularOpenHabitAction
import app.habit.list.UndoHabitClick as RegularUndoHabitClick
import ads.internal.CalendarUtil
import app.ui.common.HabitDisplayPrefs.DisplayMode
import habit.summary.FullyLoadedHabit
import java.util.Timer

class RegularHabitAdapter(
    host: HabitListHost,
) : HabitListAdapter(host) {

    /**
     * Every row uses the regular layout whatever viewType says; the RecyclerView, not the
     * inflater, attaches the inflated root.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val layout = ListItemHabitRegularBinding.inflate(
            LayoutInflater.from(parent.context), parent, false
        )
        return RegularHabitViewHolder(host, layout)
    }

    /**
     * Because holders are reused, the code below sets each view's visibility on both sides of a
     * condition, so nothing stale from an earlier habit survives a rebind.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        holder as RegularHabitViewHolder
        // Items other than FullyLoadedHabit make this cast throw ClassCastException.
        val item = getItem(position) as FullyLoadedHabit
        val binding = holder.layout

        holder.adapter = this
        val habit = item.habit

        // The timer from the habit this holder showed before must stop here, or its ticks would
        // keep updating this row for a habit no longer shown.
        holder.timer?.cancel()
        if (holder.host?.isDateToday == true
            && habit.goalType == Habit.GoalType.Duration
            && item.runningTimeTracking != null
        ) {
            // start updating notification

            binding.root.post { holder.updateNotification() }

            // Daemon, so it does not keep the JVM alive; one Timer thread exists per row with a
            // running session.
            val timer = Timer("updateNotification", true /* isDaemon */)
            // Ticks start 1,000 ms after binding and repeat every 1,000 ms; the post above fills
            // that first gap.
            timer.schedule(RegularHabitTickTask(holder), 1_000, 1_000)
            holder.timer = timer
        }

        // Determine color.
        val color = habit.getColor(holder.itemView.context)

        // Set background to reflect color.
        binding.coloredForeground.background?.mutate()?.apply {
            // Without mutate() the tint would be shared with other rows using the same drawable
            // resource; MULTIPLY multiplies its pixels by the habit color.
            setTintMode(PorterDuff.Mode.MULTIPLY)
            setTint(color)
        }
        binding.coloredBackground.setBackgroundColor(color)

        binding.textViewName.text = habit.name

        // Streak.
        run {
            val displayMode = DisplayMode.Regular
            val context = binding.root.context
            // A current count of 0 triggers the previous-streak lookup, e.g. 0 now and 7 before
            // shows 7 in grey unless the habit is Quit.
            var streak = habit.getStreakCount(context, item.streaks, item.date)
            var isPrevious = false
            if (streak == 0) {
                val context = binding.root.context
                streak = habit.getPreviousStreakCount(context, item.streaks, item.date)
                isPrevious = true
            }

            // Worked cases: current 3 shows 3 in the theme color; current 0 with previous 0 hides;
            // current 0 with previous Int.MAX_VALUE hides; a previous streak on a Quit habit
            // hides.
            val isHideStreak = streak == 0 || (
                    isPrevious && (
                            habit.buildOrQuit == Habit.BuildOrQuit.Quit
                                    || streak == Int.MAX_VALUE
                            )
                    )
            if (!isHideStreak) {
                binding.imageViewStreak.visibility = View.VISIBLE
                binding.textViewStreak.visibility = View.VISIBLE
                if (isPrevious) {
                    binding.textViewStreak.text =
                        habit.getPreviousStreakText(binding.root.context, streak, displayMode)
                    binding.imageViewStreak.setImageResource(R.drawable.ic_streak_grey)
                    binding.textViewStreak.setTextColor(
                        ContextCompat.getColor(binding.root.context, R.color.text_grey)
                    )
                } else {
                    binding.textViewStreak.text =
                        habit.getStreakText(binding.root.context, streak, displayMode)
                    binding.imageViewStreak.setImageResource(R.drawable.ic_streak_colored)
                    // Theme textColor is resolved with references followed, and its data field
                    // becomes the text color; the grey previous-streak branch uses text_grey
                    // instead.
                    val typedValue = TypedValue()
                    binding.root.context.theme.resolveAttribute(android.R.attr.textColor, typedValue, true)
                    binding.textViewStreak.setTextColor(typedValue.data)
                }
            } else {
                // GONE collapses the streak icon and text so their space is reclaimed.
                binding.imageViewStreak.visibility = View.GONE
                binding.textViewStreak.visibility = View.GONE
            }
        }

        // Progress text.
        binding.textViewToday.text =
            item.describeProgress(binding.root.context, DisplayMode.Regular)

        // Each bind replaces the listener of the habit this holder last showed.
        binding.root.setDebouncedClickListener(action = RegularOpenHabitAction(holder, habit))
        // The row's long press passes kind 0, undo passes 1.
        binding.root.setOnLongClickListener(
            HabitLongPressAction(holder, item, 0),
        )

        // Progress bar.
        (binding.coloredBackground.layoutParams as ConstraintLayout.LayoutParams).apply {
            // The progress fraction becomes a percent width, e.g. 0.6 for 60 percent; assigning
            // layoutParams back requests the new layout.
            matchConstraintPercentWidth = item.getProgress()
        }.also { binding.coloredBackground.layoutParams = it }

        // Undo button and chronometer.
        if (!item.date.before(CalendarUtil.getEndOfToday(binding.root.context))) {
            // Future date. Cannot add or undo any logs.
            binding.imageButtonUndo.visibility = View.INVISIBLE
            binding.chronometerCurrentTimeTracking.visibility = View.INVISIBLE
        } else {
            // Only dates strictly before the end of today reach here; a date equal to it is
            // treated as future.
            val runningTimeTracking = item.runningTimeTracking
            // Without a running tracking, undo is wired with its click and long-press kind 1 and
            // the chronometer hides; the log check then settles undo's visibility.
            if (runningTimeTracking == null) {
                binding.imageButtonUndo.visibility = View.VISIBLE
                binding.chronometerCurrentTimeTracking.visibility = View.INVISIBLE
                binding.imageButtonUndo.setDebouncedClickListener(
                    action = RegularUndoHabitClick(holder, item),
                )
                binding.imageButtonUndo.setOnLongClickListener(
                    HabitLongPressAction(holder, item, 1),
                )

                // No logs for the day means nothing to undo: the button turns invisible and not
                // clickable yet keeps its layout space.
                if (item.logs.isNotEmpty()) {
                    binding.imageButtonUndo.visibility = View.VISIBLE
                    binding.imageButtonUndo.isClickable = true
                } else {
                    binding.imageButtonUndo.visibility = View.INVISIBLE
                    binding.imageButtonUndo.isClickable = false
                }
            } else {
                // A running tracking swaps undo for the chronometer, whose base is taken from the
                // tracking's start date.
                binding.imageButtonUndo.visibility = View.INVISIBLE
                binding.chronometerCurrentTimeTracking.visibility = View.VISIBLE
                binding.chronometerCurrentTimeTracking.base = runningTimeTracking.startDate.time
                binding.chronometerCurrentTimeTracking.setStarted(true)
            }
        }
        // A skipped past day removes only the add button; undo and the chronometer keep following
        // logs and tracking.
        if (item.isSkipped() || !item.date.before(CalendarUtil.getEndOfToday(binding.root.context))) {
            // Skipped day or future date. Cannot add logs.
            binding.imageButtonAdd.visibility = View.GONE
        } else {
            binding.imageButtonAdd.visibility = View.VISIBLE
            when (habit.goalType) {
                Habit.GoalType.Once -> {
                    binding.imageButtonAdd.setImageResource(R.drawable.ic_check)
                    binding.imageButtonAdd.contentDescription =
                        holder.itemView.context.getString(R.string.list_item_habit_add_done_content_description)
                }

                Habit.GoalType.ReachValue -> {
                    binding.imageButtonAdd.setImageResource(R.drawable.ic_add)
                    binding.imageButtonAdd.contentDescription =
                        holder.itemView.context.getString(R.string.list_item_habit_add_log_content_description)
                }

                Habit.GoalType.Duration -> {
                    val runningTimeTracking = item.runningTimeTracking
                    // Play or stop needs today's list or a running session; a past day with none,
                    // e.g. two days ago, gets the add icon and add-log description.
                    if (holder.host?.isDateToday == true || runningTimeTracking != null) {
                        if (runningTimeTracking == null) {
                            binding.imageButtonAdd.setImageResource(R.drawable.ic_play)
                            binding.imageButtonAdd.contentDescription =
                                holder.itemView.context.getString(R.string.list_item_habit_add_start_session_content_description)
                        } else {
                            binding.imageButtonAdd.setImageResource(R.drawable.ic_stop)
                            binding.imageButtonAdd.contentDescription =
                                holder.itemView.context.getString(R.string.list_item_habit_add_stop_session_content_description)
                        }
                    } else {
                        binding.imageButtonAdd.setImageResource(R.drawable.ic_add)
                        binding.imageButtonAdd.contentDescription =
                            holder.itemView.context.getString(R.string.list_item_habit_add_log_content_description)
                    }
                }
            }
            // The same add action serves all goal types; the branches above differ only in icon
            // and content description.
            binding.imageButtonAdd.setDebouncedClickListener(
                action = RegularAddHabitClick(holder, item)
            )
            // The add button's long press goes to HabitLongClickListener, with no kind number
            // passed.
            binding.imageButtonAdd.setOnLongClickListener(HabitLongClickListener(holder, item))
        }
    }
}
