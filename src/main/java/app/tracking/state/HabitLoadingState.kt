package app.tracking.state

import android.content.Context
import app.billing.FirestorePaths
import app.repository.collectHabitStreaks
import app.repository.observeHabitLogs
import app.repository.observeRunningTime
import ads.internal.CalendarUtil
import com.pritedor.time.tracker.data.Habit
import com.pritedor.time.tracker.data.HabitKt
import com.pritedor.time.tracker.data.MiveVel
import com.pritedor.time.tracker.data.RunningTimeTracking
import com.pritedor.time.tracker.data.Streak
import com.pritedor.time.tracker.domain.tag.Tag
import com.pritedor.time.tracker.domain.tag.TagList
import habit.summary.FullyLoadedHabit
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.callbackFlow
import kotlinx.coroutines.launch
import java.util.Date

/**
 * Loads what one habit shows on one date: the logs of its period, its streaks, a time tracking
 * running that day and its tags. Each time all three loads have answered, onLoaded is called so
 * the day's list is sent again. The loads live in [scope], a child of the day's flow.
 */
class HabitLoadingState(
    private val context: Context,
    sink: ProducerScope<List<FullyLoadedHabit>>,
    var habit: Habit,
    val date: Date,
    private val onLoaded: () -> Unit
) {
    val scope = CoroutineScope(sink.coroutineContext + SupervisorJob(sink.coroutineContext[Job]))
    var job: Job? = null

    // The collectors (Java) set these fields; the rest of the code reads them by the names below.
    @JvmField var trackedList: ArrayList<MiveVel>? = null
    @JvmField var pendingList: ArrayList<Streak>? = null
    @JvmField var runningTracking: RunningTimeTracking? = null
    val logs get() = trackedList
    val streaks get() = pendingList
    val runningTimeTracking get() = runningTracking
    var tags: List<Tag> = emptyList()

    @JvmField var isLoading = true
    @JvmField var isTrackedLoading = true
    @JvmField var isPendingLoading = true
    @JvmField var isRunningLoading = true

    /** Set once this state's habit was sent; cleared on every new answer. */
    var notified = false

    init {
        load()
    }

    fun isReady(): Boolean = !isLoading && logs != null && streaks != null

    /**
     * The habit document changed: the loads start again for the new habit (its period or goal
     * type may differ). An unchanged habit keeps the running loads.
     */
    fun update(context: Context, habit: Habit) {
        if (habit == this.habit) return
        this.habit = habit
        job?.cancel()
        isLoading = true
        isTrackedLoading = true
        isPendingLoading = true
        isRunningLoading = true
        load()
    }

    private fun load() {
        val habit = habit
        val periodStart = HabitKt.getCalendar(habit, context, date).time
        val periodEnd = HabitKt.getNextCalendar(habit, context, date).time
        val dayStart = CalendarUtil.getStartOfDayOf(context, date)
        val dayEnd = CalendarUtil.getEndOfDay(context, date)
        job = scope.launch {
            launch { callbackFlow { observeHabitLogs(habit, periodStart, periodEnd) }.collect(TrackedListCollector<Any?>(this@HabitLoadingState)) }
            launch { callbackFlow<Any?> { collectHabitStreaks(habit) }.collect(PendingListCollector<Any?>(this@HabitLoadingState)) }
            launch { callbackFlow { observeRunningTime(habit, dayStart, dayEnd) }.collect(RunningTrackingCollector<Any?>(this@HabitLoadingState)) }
            launch {
                callbackFlow {
                    val registration = FirestorePaths.tagsDocument().addSnapshotListener { snapshot, _ ->
                        trySend(snapshot?.toObject(TagList::class.java)?.tags ?: emptyList())
                    }
                    awaitClose { registration.remove() }
                }.collect { allTags ->
                    tags = habit.tagsId.mapNotNull { id -> allTags.firstOrNull { it.uuid == id } }
                    if (isReady()) updateState(this@HabitLoadingState)
                }
            }
        }
    }

    companion object {
        /**
         * Called after each answer: once no load is pending, the day's list is sent again.
         */
        @JvmStatic
        fun updateState(state: HabitLoadingState) {
            state.isLoading = state.isTrackedLoading || state.isPendingLoading || state.isRunningLoading
            state.notified = false
            if (!state.isLoading) state.onLoaded()
        }
    }
}
