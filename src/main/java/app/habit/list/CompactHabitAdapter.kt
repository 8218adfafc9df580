/*
 * Binds habits to rows of the compact list layout. onCreateViewHolder inflates a compact binding
 * and wraps it in a CompactHabitViewHolder. onBindViewHolder then fills the row from one
 * FullyLoadedHabit. It sets a once-a-second timer while a duration session runs on today's list,
 * then the tint, streak, progress text and bar width, and finally the undo, chronometer and add
 * controls. Those controls depend on the item's date relative to the end of today, whether the day
 * is skipped, whether logs exist and whether a time tracking is running. Taps and long presses go
 * to action objects built from the holder and the item.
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
import com.pritedor.time.tracker.databinding.ListItemHabitCompactBinding
import androidx.core.content.ContextCompat
import ads.internal.CalendarUtil
import app.habit.list.AddHabitClick as CompactAddHabitClick
import app.habit.list.HabitTickTask as CompactHabitTickTask
import app.habit.list.OpenHabitAction as CompactOpenHabitAction
import app.habit.list.UndoHabitClick as CompactUndoHabitClick
import app.ui.common.HabitDisplayPrefs.DisplayMode
import habit.summary.FullyLoadedHabit
import java.util.Timer

class CompactHabitAdapter(
    host: HabitListHost,
) : HabitListAdapter(host) {

    /**
     * viewType is ignored, so every row uses the compact layout; attachToRoot is false because the
     * RecyclerView attaches the row itself.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val layout = ListItemHabitCompactBinding.inflate(
            LayoutInflater.from(parent.context), parent, false
        )
        return CompactHabitViewHolder(host, layout)
    }

    /**
     * Holders are recycled, so the branches below write a view's visibility in both outcomes;
     * setting it in only one would leave the previous habit's state on a reused row.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        holder as CompactHabitViewHolder
        // Every item must be a FullyLoadedHabit; any other type makes this cast throw
        // ClassCastException.
        val item = getItem(position) as FullyLoadedHabit
        val binding = holder.layout

        holder.adapter = this
        val habit = item.habit

        // A recycled holder may still carry the timer of the habit it showed before; cancelling it
        // first stops that habit's ticks from landing on this row.
        holder.timer?.cancel()
        if (holder.host?.isDateToday == true
            && habit.goalType == Habit.GoalType.Duration
            && item.runningTimeTracking != null
        ) {
            // start updating notification

            binding.root.post { holder.updateNotification() }

            // A daemon thread does not keep the JVM alive; each row with a running session gets
            // its own Timer and thread.
            val timer = Timer("updateNotification", true /* isDaemon */)
            // The first tick comes after 1,000 ms and then every 1,000 ms, so the post above gives
            // an update without waiting that first second.
            timer.schedule(CompactHabitTickTask(holder), 1_000, 1_000)
            holder.timer = timer
        }

        // Determine color.
        val color = habit.getColor(holder.itemView.context)

        // Set background to reflect color.
        binding.coloredForeground.background?.mutate()?.apply {
            // mutate() gives this row its own drawable state, so the tint does not spread to other
            // rows drawn from the same resource; MULTIPLY scales the drawable's pixels by the
            // habit color.
            setTintMode(PorterDuff.Mode.MULTIPLY)
            setTint(color)
        }
        binding.coloredBackground.setBackgroundColor(color)

        binding.textViewName.text = habit.name

        // Streak.
        run {
            val displayMode = DisplayMode.Compact
            val context = binding.root.context
            // The previous streak is tried only when the current count is 0, e.g. current 0 and
            // previous 5 shows 5 in grey for a non-Quit habit.
            var streak = habit.getStreakCount(context, item.streaks, item.date)
            var isPrevious = false
            if (streak == 0) {
                val context = binding.root.context
                streak = habit.getPreviousStreakCount(context, item.streaks, item.date)
                isPrevious = true
            }

            // Hidden when both counts are 0, or when a previous streak belongs to a Quit habit or
            // equals Int.MAX_VALUE; e.g. current 0, previous 4 hides on a Quit habit but shows on
            // any other.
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
                    // The current streak takes its color from the theme's android:textColor with
                    // references followed, and data is used as the color; a previous streak uses
                    // the fixed text_grey instead.
                    val typedValue = TypedValue()
                    binding.root.context.theme.resolveAttribute(android.R.attr.textColor, typedValue, true)
                    binding.textViewStreak.setTextColor(typedValue.data)
                }
            } else {
                // GONE rather than INVISIBLE, so the row gives back the space of a hidden streak.
                binding.imageViewStreak.visibility = View.GONE
                binding.textViewStreak.visibility = View.GONE
            }
        }

        // Progress text.
        binding.textViewToday.text =
            item.describeProgress(binding.root.context, DisplayMode.Compact)

        // Setting the listener on each bind replaces the one left from the habit this holder
        // showed before.
        binding.root.setDebouncedClickListener(action = CompactOpenHabitAction(holder, habit))
        // Unlike the undo and add buttons, the row's long press uses the constructor without a
        // kind number.
        binding.root.setOnLongClickListener(HabitLongPressAction(holder, item))

        // Progress bar.
        (binding.coloredBackground.layoutParams as ConstraintLayout.LayoutParams).apply {
            // getProgress() is written as a percent width, e.g. 0.25 for a quarter; reassigning
            // layoutParams afterwards requests a new layout, which changing the object in place
            // would not.
            matchConstraintPercentWidth = item.getProgress()
        }.also { binding.coloredBackground.layoutParams = it }

        // Undo button and chronometer.
        if (!item.date.before(CalendarUtil.getEndOfToday(binding.root.context))) {
            // Future date. Cannot add or undo any logs.
            binding.imageButtonUndo.visibility = View.INVISIBLE
            binding.chronometerCurrentTimeTracking.visibility = View.INVISIBLE
        } else {
            // Reached only when item.date is strictly before the end of today; a date equal to
            // that instant counts as future above.
            val runningTimeTracking = item.runningTimeTracking
            // With no running tracking, the chronometer is hidden and undo gets its click and
            // long-press kind 1; the log check below decides whether it really shows.
            if (runningTimeTracking == null) {
                binding.imageButtonUndo.visibility = View.VISIBLE
                binding.chronometerCurrentTimeTracking.visibility = View.INVISIBLE
                binding.imageButtonUndo.setDebouncedClickListener(
                    action = CompactUndoHabitClick(holder, item),
                )
                binding.imageButtonUndo.setOnLongClickListener(
                    HabitLongPressAction(holder, item, 1),
                )

                // This overrides the VISIBLE set above: with no logs for the day shown there is
                // nothing to undo, so the button is invisible and not clickable but keeps its
                // space.
                if (item.logs.isNotEmpty()) {
                    binding.imageButtonUndo.visibility = View.VISIBLE
                    binding.imageButtonUndo.isClickable = true
                } else {
                    binding.imageButtonUndo.visibility = View.INVISIBLE
                    binding.imageButtonUndo.isClickable = false
                }
            } else {
                // While a tracking runs, the chronometer takes the undo button's place and is
                // given the tracking's start date as its base.
                binding.imageButtonUndo.visibility = View.INVISIBLE
                binding.chronometerCurrentTimeTracking.visibility = View.VISIBLE
                binding.chronometerCurrentTimeTracking.base = runningTimeTracking.startDate.time
                binding.chronometerCurrentTimeTracking.setStarted(true)
            }
        }
        // A skipped past day hides only the add button; undo and the chronometer above still
        // follow the log and tracking state.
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
                    // Play or stop appears only on today's list or while a session runs; e.g.
                    // yesterday with nothing running falls to the plain add icon and add-log
                    // description.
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
            // One action class handles every goal type; the branches above change only the icon
            // and its content description.
            binding.imageButtonAdd.setDebouncedClickListener(
                action = CompactAddHabitClick(holder, item)
            )
            // The long-click kind is 2 here and 1 on the undo button.
            binding.imageButtonAdd.setOnLongClickListener(HabitLongPressAction(holder, item, 2))
        }
    }
}
