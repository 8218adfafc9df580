/*
 * Builds the habit list for one day and streams it to the screen as HabitListState values. The
 * init block reads the date from saved state and the stored sort order, then calls observeHabits.
 * Each habit list received is cut to habits created on or before that day and stored in habits.
 * The tag list is rebuilt from those habits, and emitFilteredHabits emits the view. That view is
 * searched, sorted, optionally has finished habits moved down, and is tag-filtered. filterState
 * and selectedTag are read on every emitFilteredHabits call.
 */
package com.pritedor.time.tracker.presentation.feature.habit_list.habit_of_the_day

import android.app.Application
import android.content.Context
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import app.flow.buildFlow
import app.flow.collectOn
import app.repository.HabitsForDateObserver
import app.search.SearchParams
import app.tracking.state.HabitLoadingState
import app.viewmodel.ToggleEventViewModel
import com.pritedor.time.tracker.data.Habit
import com.pritedor.time.tracker.domain.tag.Tag
import com.pritedor.time.tracker.presentation.feature.habit_list.habit_of_the_day.search_and_order.SearchOrder
import habit.list.BuildQuitOrderComparator
import habit.list.DayHashComparator
import habit.list.HabitColorComparator
import habit.list.HabitIndexComparator
import habit.list.HabitListState
import habit.list.HabitNameComparator
import habit.list.ReverseNameComparator
import habit.list.TagListItem
import habit.list.TagOrderComparator
import habit.summary.FullyLoadedHabit
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.shareIn
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import tag.TagService
import ads.internal.CalendarUtil.getDaysSinceReference as dayNumber
import ads.internal.getFirstDayOfWeek
import java.util.Calendar
import java.util.Date
import java.util.Locale

class ViewModelHabitOfTheDay(
    application: Application,
    private val tagService: TagService,
    stateHandle: SavedStateHandle,
) : ToggleEventViewModel() {
    @JvmField
    val application: Application
    /**
     * Required: the non-null assertion throws if "ARG_DATE" is missing from the saved state.
     */
    @JvmField
    val date: Date
    /**
     * Replaced whole on each received list and holds only habits created on or before date; starts
     * empty.
     */
    private var habits: List<FullyLoadedHabit>
    /**
     * Replay 1 lets late collectors get the latest state, and the extra buffer slot keeps a single
     * emit from suspending.
     */
    private val mutableUiState: MutableSharedFlow<HabitListState>
    val uiState: SharedFlow<HabitListState>
    /**
     * No replay and no buffer, so a tag list emitted with no subscriber is dropped; tagFilters is
     * that subscriber.
     */
    private val mutableTags: MutableSharedFlow<List<TagListItem>>
    val tags: SharedFlow<List<TagListItem>>
    /** The tag lists of tags with the last one kept, which DayPageChangeHandler reads when a page is selected. */
    @JvmField
    val tagFilters: SharedFlow<List<TagListItem>>
    /**
     * Keeps emitFilteredHabits silent until the first habit list has been stored.
     */
    private var isInitialized: Boolean
    private var observeJob: Job? = null
    var filterState: SearchParams
    /**
     * EMPTY means no tag filter. Any other value must be a TagListItem.TagItem, because
     * emitFilteredHabits casts it.
     */
    var selectedTag: TagListItem

    init {
        this.application = application
        date = stateHandle.get<Date>("ARG_DATE")!!
        habits = emptyList()
        isInitialized = false
        mutableUiState = MutableSharedFlow(1, 1)
        uiState = mutableUiState.asSharedFlow()
        mutableTags = MutableSharedFlow()
        tags = mutableTags.asSharedFlow()
        // Eager sharing subscribes at once in viewModelScope, so every tag list is caught and the
        // newest is replayed.
        tagFilters = tags.shareIn(viewModelScope, SharingStarted.Eagerly, 1)
        val searchOrder: SearchOrder
        val preferences = application.applicationContext
            .getSharedPreferences("preferenceMediator", Context.MODE_PRIVATE)
        val buildQuitOrderValue = preferences.getString("SAVED_ORDER", "")
        // The default "" makes valueOf throw, as does any unknown stored name; both cases fall
        // back to INDEX.
        searchOrder = try {
            if (buildQuitOrderValue != null) {
                SearchOrder.valueOf(buildQuitOrderValue)
            } else {
                SearchOrder.INDEX
            }
        } catch (e2: Exception) {
            SearchOrder.INDEX
        }
        // An empty search matches every name, because contains("") is always true.
        filterState = SearchParams("", searchOrder)
        selectedTag = TagListItem.EmptyItem.EMPTY
        emitTrue()
        observeHabits()
    }

    /**
     * Collects the distinct tags of the given habits, orders them with the user's tags from
     * tagService, and puts EMPTY first. For example, habits tagged [A,B] and [B] give [EMPTY, A,
     * B] in the user's order.
     */
    private suspend fun refreshTagFilters(habits: List<FullyLoadedHabit>) {
        val allHabitTags = habits.fold(mutableListOf<Tag>()) { acc, item -> acc.addAll(item.tags); acc }.distinct()
        if (allHabitTags.isEmpty()) {
            // With no tags left, the tag filter is cleared so emitFilteredHabits does not filter
            // by a vanished tag.
            selectedTag = TagListItem.EmptyItem.EMPTY
            mutableTags.emit(emptyList())
        } else {
            val userTags = tagService.getTags()
            val tags = allHabitTags.sortedWith(TagOrderComparator<Tag>(userTags))

            mutableTags.emit(
                buildList {
                    add(TagListItem.EmptyItem.EMPTY)
                    tags.forEach { add(TagListItem.TagItem(it)) }
                }
            )
        }
    }

    // True when every habit of the day is done: quit habits with any progress, build habits fully completed.
    fun hasUnfinishedHabits(): Boolean {
        // A day with no habits counts as not finished.
        if (habits.isEmpty()) {
            return false
        }
        // A quit habit at progress 0.3 counts as done, but a build habit at 0.99 does not.
        return habits.all { it.habit.buildOrQuit == Habit.BuildOrQuit.Quit && it.progress > 0 || it.habit.buildOrQuit == Habit.BuildOrQuit.Build && it.progress == 1f }
    }

    fun observeHabits() {
        // Cancelling the previous job keeps only one collection writing to habits.
        observeJob?.cancel()
        observeJob = viewModelScope.launch {
            // A stored first day of week of 1 selects the US week layout, anything else the UK one.
            val calendar = Calendar.getInstance(
                if (application.applicationContext
                        .getSharedPreferences("firstDayOfWeekPref", Context.MODE_PRIVATE)
                        .getFirstDayOfWeek("firstDayOfWeek") == 1
                ) {
                    Locale.US
                } else {
                    Locale.UK
                },
            )
            // With 7, week 1 is the first full week of the year under the chosen locale's first
            // weekday.
            calendar.minimalDaysInFirstWeek = 7
            calendar.time = date
            // A new placeholder map, queue map and Mutex per launch means a relaunch shares no
            // observer state with the cancelled one.
            buildFlow(
                HabitsForDateObserver(
                    calendar = calendar,
                    placeHolders = HashMap<String, HabitLoadingState>(),
                    updateQueue = HashMap<String, Int>(),
                    context = application.applicationContext,
                    date = date,
                    mutex = Mutex(),
                )::observe,
            ).collectOn { habitList: List<FullyLoadedHabit> ->
                emitFalse()
                // Only habits created on or before the shown day belong to it.
                habits = habitList.filter {
                    // Compares day numbers: a habit created on day 100 is left out when the shown
                    // date is day 99.
                    dayNumber(it.habit.creationDate, application.applicationContext) <=
                        dayNumber(date, application.applicationContext)
                }
                // Runs before the emit, so a cleared selectedTag already applies to this list.
                refreshTagFilters(habits)
                isInitialized = true
                emitFilteredHabits(false)
            }
        }
    }

    /**
     * Launches a coroutine that searches, sorts and filters habits, then emits one state. Calls
     * made before the first habit list return without emitting.
     */
    fun emitFilteredHabits(loading: Boolean) {
        if (!isInitialized) {
            return
        }
        viewModelScope.launch {
            val sharedPrefsMediator = application.applicationContext
                .getSharedPreferences("preferenceMediator", Context.MODE_PRIVATE)
            val filteredList1 = habits.filter { h ->
                h.habit.name.lowercase().contains(filterState.search.lowercase())
            }
            val comparator = when (filterState.order) {
                SearchOrder.INDEX -> HabitIndexComparator<FullyLoadedHabit>()
                SearchOrder.ALPHABETICAL -> HabitNameComparator<FullyLoadedHabit>()
                SearchOrder.ALPHABETICAL_REVERSED -> ReverseNameComparator<FullyLoadedHabit>()
                SearchOrder.COLOR -> HabitColorComparator<FullyLoadedHabit>()
                // RANDOM is the only order whose comparator gets this view model and the search
                // result.
                SearchOrder.RANDOM -> DayHashComparator<FullyLoadedHabit>(
                    this@ViewModelHabitOfTheDay,
                    filteredList1,
                )
            }
            // The stable sort lets the later finished-to-bottom sort keep this order among equal
            // habits.
            val sortedList = filteredList1.sortedWith(comparator)
            val clearedHabitsAtBottom =
                sharedPrefsMediator.getBoolean("PREFERENCE_KEY_PUT_FINISHED_HABIT_AT_BOTTOM_OF_THE_LIST", true)
            val list = if (clearedHabitsAtBottom) {
                sortedList.sortedWith(BuildQuitOrderComparator<FullyLoadedHabit>(sortedList))
            } else {
                sortedList.toList()
            }
            val filteredList = if (selectedTag != TagListItem.EmptyItem.EMPTY) {
                list.filter { it.tags.contains((selectedTag as TagListItem.TagItem).tag) }
            } else {
                list
            }
            // Based on all of the day's habits, not the search result, so an empty search is not
            // reported as an empty day.
            val noHabitsAssignedToThatDate = habits.isEmpty()
            mutableUiState.emit(
                HabitListState(
                    filteredList,
                    noHabitsAssignedToThatDate,
                    loading && filteredList1.isEmpty(),
                    !loading && hasUnfinishedHabits(),
                ),
            )
        }
    }
}
