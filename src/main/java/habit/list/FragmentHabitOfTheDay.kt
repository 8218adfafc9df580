/*
 * Shows one day's habits as a list or grid and turns taps on them into logs, timers, notes, skips
 * and navigation. The day-scoped ViewModelHabitOfTheDay sends list state, which goes to the
 * adapter and picks the empty-state panel, and tags, which become a chip row. The activity-shared
 * ViewModelHabitList supplies search parameters and stores the logs. The adapter calls back
 * through the HabitListHost methods: some log at once, others open a dialog on
 * childFragmentManager whose result comes back through one of the three inner listener classes,
 * keyed by the companion's request codes. Views and adapter exist only between onCreateView and
 * onDestroyView.
 */
package habit.list

import app.habit.list.CompactHabitAdapter
import app.habit.list.HabitListAdapter
import app.habit.list.HabitListHost
import app.habit.list.RegularHabitAdapter
import app.habit.crud.SwitchCheckListener
import android.app.Application
import android.content.Context
import android.os.Bundle
import android.text.format.DateUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.createViewModelLazy
import androidx.fragment.app.setFragmentResultListener
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewModelScope
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.SimpleItemAnimator
import app.handlers.isBatteryOptimizationEnabled
import app.handlers.showSnackbar
import app.ui.click.setDebouncedClickListener
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.pritedor.time.tracker.R
import com.pritedor.time.tracker.data.Habit
import com.pritedor.time.tracker.data.MiveVel
import com.pritedor.time.tracker.data.Note
import com.pritedor.time.tracker.data.RunningTimeTracking
import com.pritedor.time.tracker.presentation.common.ads.AdDisplayerImpl
import com.pritedor.time.tracker.presentation.common.view_model.ViewModelUser
import com.pritedor.time.tracker.presentation.feature.habit_crud.FragmentHabitCRUD
import com.pritedor.time.tracker.presentation.feature.habit_list.ViewModelHabitList
import com.pritedor.time.tracker.presentation.feature.habit_list.habit_of_the_day.ViewModelHabitOfTheDay
import com.pritedor.time.tracker.presentation.feature.habit_list.habit_of_the_day.search_and_order.SearchOrder
import com.pritedor.time.tracker.presentation.main.ActivityMain
import dagger.hilt.android.AndroidEntryPoint
import com.pritedor.time.tracker.databinding.FragmentHabitOfTheDayBinding
import com.pritedor.time.tracker.databinding.ResetConfirmationBinding
import navigation.action.ActionGlobalFragmentHabitCRUD
import navigation.action.ActionGlobalFragmentHabitDetails
import navigation.action.ActionGlobalFragmentQuanoTec
import duration.dialog.DurationPickerDialogFragment
import app.ui.common.HabitDisplayPrefs
import app.ui.common.NavigationHelper
import app.main.ContentViewHost
import app.konfetti.KonfettiViewModel
import app.konfetti.notifyDayCompleted
import app.konfetti.popHabitFinished
import app.repository.HabitRepository
import com.google.android.material.chip.Chip
import com.google.android.material.chip.ChipGroup
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.sync.Mutex
import dialog.HabitLongPressDialog
import app.billing.FirestorePaths
import app.search.SearchBarController
import app.search.SearchParams
import ads.internal.CalendarUtil
import ads.internal.PreferenceReader
import skip.HabitSkipDialog
import app.sound.SoundPlayer
import habit.summary.FullyLoadedHabit
import app.result.convertRunningTimeTrackingToLog
import valuepicker.dialog.ValuePickerCountFragment
import java.util.Calendar
import java.util.Date
import java.util.Locale
import javax.inject.Inject

/**
 * The date argument, fixed when the fragment is created, decides which day is listed and which
 * date new logs, skips and notes receive.
 */
@AndroidEntryPoint
class FragmentHabitOfTheDay : HiltFragmentBase(), HabitListHost {

    /**
     * Set in onCreateView and cleared in onDestroyView. Coroutine code uses binding?. so that a
     * late emission after the view is gone does nothing, while the binding!! calls assume a live
     * view.
     */
    var binding: FragmentHabitOfTheDayBinding? = null

    /**
     * Activity-scoped, so its konfetti flows and the touch location it records are shared with
     * every other fragment of the activity.
     */
    val trackingViewModel: KonfettiViewModel by activityViewModels()

    /**
     * Fragment-scoped, so each day page has its own instance, with its own filter state and
     * selected tag.
     */
    val habitOfTheDayViewModel: ViewModelHabitOfTheDay by viewModels()
    /**
     * One instance for the activity, shared with FragmentHabitList and the order picker.
     */
    val habitListViewModel: ViewModelHabitList by activityViewModels()

    /**
     * RegularHabitAdapter or CompactHabitAdapter depending on the habits-per-row setting. Its host
     * link back to this fragment is cut in onDestroyView.
     */
    private var adapter: HabitListAdapter? = null
    private var searchBlockController: SearchBarController? = null
    @Inject
    lateinit var habitDisplayModeUtil: HabitDisplayPrefs

    private val userViewModel: ViewModelUser by activityViewModels()
    /**
     * Read once, on first access. requireArguments throws when no arguments were set, and a
     * missing or non-Date value fails the cast.
     */
    val date: Date by lazy { requireArguments().getSerializable(ArgDate) as Date }
    private val adDisplayer = AdDisplayerImpl()
    private val mutex = Mutex()
    override fun getScreenName(): String = "FragmentHabitOfTheDay"
    /**
     * Evaluated on each access against the device clock, so a page left open past midnight stops
     * counting as today.
     */
    override val isDateToday: Boolean
        get() = DateUtils.isToday(date.time)

    /**
     * The collectors are launched before the binding is inflated. launchWhenStarted holds them
     * until the view lifecycle reaches STARTED, which happens after this method has set binding.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        super.onCreateView(inflater, container, savedInstanceState)

        viewLifecycleOwner.lifecycleScope.launchWhenStarted {
            // The steps run in order on each state: hide all empty panels, submit the rows, then
            // show at most one panel, so two panels are never left visible together.
            habitOfTheDayViewModel.uiState.collect { state ->
                hideEmptyStates()
                submitHabits(state.habits)
                showEmptyState(state)
                if (state.shouldPopKonfettiesForDayIsSuccessful) {
                    // The day is passed as a day count from CalendarUtil's reference, not as a
                    // Date.
                    notifyDayCompleted(trackingViewModel, CalendarUtil.getDaysSinceReference(date, requireContext()))
                }
            }
        }

        viewLifecycleOwner.lifecycleScope.launchWhenStarted {
            // The emitted value itself is ignored; each emission just triggers popHabitFinished.
            trackingViewModel.habitFinishedState.collect { popHabitFinished(trackingViewModel) }
        }

        viewLifecycleOwner.lifecycleScope.launchWhenStarted {
            // A search change in the shared view model is copied into this day's view model, and
            // the filtered list is then emitted again.
            habitListViewModel.searchFlow.collect {
                habitOfTheDayViewModel.filterState = it
                habitOfTheDayViewModel.emitFilteredHabits(true)
            }
        }

        viewLifecycleOwner.lifecycleScope.launchWhenStarted {
            // With the tags switch off in Settings the row stays hidden, as DayPageChangeHandler keeps it.
            habitOfTheDayViewModel.tags.map { tags ->
                if (requireContext().getSharedPreferences("preferenceMediator", Context.MODE_PRIVATE).getBoolean("TAG_BLOCK_ENABLED", true)) tags else emptyList()
            }.collect { tags ->
                binding?.containerTag?.visibility = if (tags.isEmpty()) View.GONE else View.VISIBLE
                binding?.containerTag?.let { showTags(it, tags) }
            }
        }

        viewLifecycleOwner.lifecycleScope.launchWhenStarted {
            // A user change re-binds every row without submitting a new list.
            userViewModel.user.collect { adapter?.notifyDataSetChanged() }
        }

        viewLifecycleOwner.lifecycleScope.launchWhenStarted {
            // A switch to another user (a Google sign-in from the hub's dialog) lists that user's habits.
            userViewModel.updateTime.collect { habitOfTheDayViewModel.observeHabits() }
        }

        binding = FragmentHabitOfTheDayBinding.inflate(inflater)
        // The same setting also picks the layout manager below. A value of 1 gives the regular
        // adapter with a vertical list. Any other value gives the compact adapter with a grid of
        // that many columns; for example, 3 makes three columns.
        adapter = if (habitDisplayModeUtil.habitsPerRow == 1) RegularHabitAdapter(this)
        else CompactHabitAdapter(this)

        // The controller receives the fragment's search listener and order action, and keeps the
        // search block binding that updateSearchBlockVisibility uses.
        searchBlockController = SearchBarController(
            binding!!.searchBlock,
            SearchTextListener(this),
            OpenSearchOrderAction(this)
        )

        // This must run after the controller is assigned, because updateSearchBlockVisibility
        // dereferences searchBlockController!!.
        updateSearchBlockVisibility()

        // Change animations are turned off here, so notifyItemChanged re-binds a row in place
        // without a crossfade.
        binding!!.recyclerHabit.apply {
            adapter = this@FragmentHabitOfTheDay.adapter!!

            // Apply layout manager dynamically
            val habitsPerRow = habitDisplayModeUtil.habitsPerRow
            layoutManager = if (habitsPerRow == 1) {
                LinearLayoutManager(requireContext(), LinearLayoutManager.VERTICAL, false)
            } else {
                GridLayoutManager(requireContext(), habitsPerRow)
            }


            (itemAnimator as? SimpleItemAnimator)?.supportsChangeAnimations = false
        }
        // Clips the image to its view's outline, so it takes the shape of its background.
        binding!!.containerEmptyStateJourneyStart.imageView.clipToOutline = true
        binding!!.containerEmptyStateJourneyStart.buttonAddHabit.setDebouncedClickListener {
            // Opens the create screen with a fresh habit. The same navigation is used by the
            // nothing-planned panel below.
            findNavController().navigate(ActionGlobalFragmentHabitCRUD(Habit.newInstance(requireContext()), false, FragmentHabitCRUD.LaunchedFor.NoReason))
        }

        binding!!.containerEmptyStateJourneyNotStarted.imageView.clipToOutline = true

        binding!!.containerEmptyStateJourneyNotStarted.buttonBringMeBackToMyFirstDay.setDebouncedClickListener {
            viewLifecycleOwner.lifecycleScope.launch {
                // With no habit at all, the lookup gives null and nothing happens. Otherwise the
                // shared date moves to the first habit's creation date.
                HabitRepository.getFirstCreatedHabit()?.let { habitListViewModel.updateDate(it.creationDate) }
            }
        }

        binding!!.containerEmptyStateJourneyNotStarted.buttonBringMeBackToToday.setDebouncedClickListener {
            // Moves the shared date to the current instant, which brings the pager back to today.
            habitListViewModel.updateDate(Date())
        }

        binding!!.containerEmptyStateNothingPlanned.imageView.clipToOutline = true

        binding!!.containerEmptyStateNothingPlanned.buttonAddHabit.setDebouncedClickListener {
            findNavController().navigate(ActionGlobalFragmentHabitCRUD(Habit.newInstance(requireContext()), false, FragmentHabitCRUD.LaunchedFor.NoReason))
        }

        return binding!!.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Ads follow the view lifecycle. The cast assumes the fragment is hosted by ActivityMain.
        adDisplayer.attach(
            viewLifecycleOwner,
            requireActivity() as ActivityMain
        )

        // This is a one-shot listener: it removes itself at the first layout and then gives the
        // habit container at least the root's measured height. Later size changes do not update
        // that minimum.
        binding!!.containerHabits.addOnLayoutChangeListener(object : View.OnLayoutChangeListener {
            override fun onLayoutChange(v: View, left: Int, top: Int, right: Int, bottom: Int, oldLeft: Int, oldTop: Int, oldRight: Int, oldBottom: Int) {
                v.removeOnLayoutChangeListener(this)
                v.minimumHeight = binding!!.root.measuredHeight
            }
        })
    }

    /**
     * After super, the controller is dropped, the recycler lets go of the adapter, and the adapter
     * loses its host. After this, neither keeps a reference to this fragment once the view is
     * gone.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        searchBlockController = null
        binding?.recyclerHabit?.adapter = null
        adapter?.host = null
        adapter = null
        binding = null
    }

    override fun onHabitEdit(habit: Habit) {
        // Tab index 0, the same one the ShowStats action uses; ShowJournal uses 1.
        findNavController().navigate(
            ActionGlobalFragmentHabitDetails(habit, 0)
        )
    }

    /**
     * The dialog receives the habit, whether it is skipped on this day, and whether the day lies
     * in the future. Its chosen action comes back under the request key and is dispatched by the
     * when block; a missing or unknown action does nothing.
     */
    override fun onHabitLongPressed(habit: FullyLoadedHabit, position: Int) {
        val context = requireContext()
        val currentDate = getCurrentDate()
        val dialog = HabitLongPressDialog()
        dialog.arguments = Bundle().apply {
            putString("ARG_REQUEST_CODE", "REQUEST_CODE_OPEN_HABIT_LONG_PRESSED")
            putParcelable("ARG_HABIT", habit.habit)
            putBoolean("ARG_SKIPPED", habit.isSkipped())
            // This is true only when the start of the chosen day is after now. For example,
            // tomorrow's page gives true, while today's page gives false because today started
            // earlier.
            putBoolean("ARG_FOR_FUTUR_DATE", CalendarUtil.getStartOfDayFromDate(currentDate, context).after(Date()))
        }
        dialog.show(childFragmentManager, null)
        // The listener is registered on the dialog's parent fragment manager, which is this
        // fragment's childFragmentManager, where the dialog was just shown.
        dialog.setFragmentResultListener("REQUEST_CODE_OPEN_HABIT_LONG_PRESSED") { requestKey, bundle ->
            if (requestKey == "REQUEST_CODE_OPEN_HABIT_LONG_PRESSED") {
                when (bundle.getSerializable("BUNDLE_KEY_ACTION") as? HabitLongPressDialog.HabitAction) {
                    HabitLongPressDialog.HabitAction.SortHabit -> NavigationHelper.navigateTo(R.id.action_global_fragmentSortHabit, findNavController())
                    HabitLongPressDialog.HabitAction.SkipHabit -> {
                        val skipHabit = habit.habit
                        val skipDate = getCurrentDate()
                        val skipDialog = HabitSkipDialog()
                        skipDialog.arguments = Bundle().apply {
                            putParcelable("ARG_HABIT", skipHabit)
                            putSerializable(ArgDate, skipDate)
                        }
                        skipDialog.show(childFragmentManager, null)
                        // The skip dialog answers under RequestKeyDialogFragmentSkip, and
                        // MiveVelResultListener ignores any other key.
                        skipDialog.setFragmentResultListener(RequestKeyDialogFragmentSkip, MiveVelResultListener(habit, position))
                    }
                    HabitLongPressDialog.HabitAction.UnSkipHabit -> {
                        // Removes the last log, which undoes the skip, and then re-binds only the
                        // long-pressed row.
                        habitListViewModel.undoLastLog(requireContext(), habit)
                        adapter!!.notifyItemChanged(position)
                    }
                    HabitLongPressDialog.HabitAction.AddLog -> showValuePicker(habit, position)
                    HabitLongPressDialog.HabitAction.AddNote -> createNote(habit, false)
                    HabitLongPressDialog.HabitAction.ShowStats -> findNavController().navigate(ActionGlobalFragmentHabitDetails(habit.habit, 0))
                    HabitLongPressDialog.HabitAction.ShowJournal -> findNavController().navigate(ActionGlobalFragmentHabitDetails(habit.habit, 1))
                    HabitLongPressDialog.HabitAction.Edit -> findNavController().navigate(ActionGlobalFragmentHabitCRUD(habit.habit, true, FragmentHabitCRUD.LaunchedFor.NoReason))
                    else -> {}
                }
            }
        }
    }

    /**
     * On today's page this returns the current instant. On any other day it returns that day's
     * start, as CalendarUtil computes it, plus 12 hours. For example, a page whose day starts at
     * 00:00 gives 12:00 of that day.
     */
    private fun getCurrentDate(): Date {
        return if (DateUtils.isToday(date.time)) Date()
        else {
            // A stored firstDayOfWeek of 1 selects Locale.US, whose weeks start on Sunday. Any
            // other value selects Locale.UK, whose weeks start on Monday.
            val firstDay = Calendar.getInstance(
                if (PreferenceReader.readInt(requireContext().getSharedPreferences("firstDayOfWeekPref", Context.MODE_PRIVATE), "firstDayOfWeek") == 1)
                    Locale.US else Locale.UK
            )
            // With a value of 7, a week counts as the first week of a year only if all seven of
            // its days fall in that year.
            firstDay.minimalDaysInFirstWeek = 7
            firstDay.time = date
            CalendarUtil.getCalendarForStartOfTheDay2(firstDay, requireContext())
                .apply { add(Calendar.HOUR_OF_DAY, 12) }
                .time
        }
    }

    override fun onHabitChecked(fullyLoadedHabit: FullyLoadedHabit) {
        // Checking an already logged habit removes its last log rather than adding one.
        habitListViewModel.undoLastLog(requireContext(), fullyLoadedHabit)
    }

    /**
     * The local binding shadows the fragment's field, so inside this method binding refers to the
     * sheet's layout.
     */
    override fun showResetConfirmation(fullyLoadedHabit: FullyLoadedHabit, onDone: () -> Unit) {
        val bottomSheetDialog = BottomSheetDialog(requireContext())
        val binding = ResetConfirmationBinding.inflate(
            layoutInflater,
            null,
            false
        )

        binding.textViewTitle.text = getString(R.string.habit_list_dialog_reset_habit_progress_title, fullyLoadedHabit.habit.name)
        // Reset clears the day's logs and then runs onDone. Cancel closes the sheet without calling
        // it.
        binding.buttonReset.setDebouncedClickListener(action = SaveHabitClickListener(binding, this, fullyLoadedHabit, onDone, bottomSheetDialog))
        binding.buttonCancel.setDebouncedClickListener { bottomSheetDialog.dismiss() }

        bottomSheetDialog.setContentView(binding.root)
        bottomSheetDialog.show()
    }

    /**
     * Duration habits toggle a live timer on today's page, or whenever a timer is already running.
     * On other days without a timer they open the duration picker instead. All other goal types
     * add one log at once.
     */
    override fun onHabitActionClicked(habit: FullyLoadedHabit, clickedIndex: Int, view: View) {
        if (habit.habit.goalType == Habit.GoalType.Duration) {
            val runningTrackingAlreadyStarted = habit.runningTimeTracking
            // For example, on yesterday's page a running timer can still be stopped, but a new one
            // cannot be started.
            if (DateUtils.isToday(date.time) || runningTrackingAlreadyStarted != null) {
                if (runningTrackingAlreadyStarted == null) {
                    // start the tracking
                    val runningTimeTracking = RunningTimeTracking.newInstance(habit.habit)
                    habit.runningTimeTracking = runningTimeTracking
                    // The timer document is stored under the tracking id, and the write is not
                    // awaited.
                    FirestorePaths.runningTimeCollection().document(runningTimeTracking.id).set(runningTimeTracking)
                    val context = context
                    // context is null once the fragment is detached. In that case, or when battery
                    // optimization is off, no snackbar is shown.
                    if (context != null && isBatteryOptimizationEnabled(context)) {
                        val contentView = (requireActivity() as ContentViewHost).getContentView()
                        val messageForTimeTracking = getString(R.string.battery_optimization_snackbar_message_for_time_tracking)
                        showSnackbar(contentView, messageForTimeTracking)
                    }
                } else {
                    // stop the tracking and save the log
                    val context = requireContext()
                    // The log is built from the running tracking before its document is deleted.
                    // The conversion runs in GlobalScope, so it is not cancelled with this
                    // fragment.
                    val log = runningTrackingAlreadyStarted.convertToMiveVel()

                    FirestorePaths.runningTimeCollection().document(runningTrackingAlreadyStarted.id).delete()
                    GlobalScope.launch { convertRunningTimeTrackingToLog(context, runningTrackingAlreadyStarted, log) }

                    // For example, a habit that finishes with WhenHabitFinished gives a note, any
                    // log with WhenLogAdded gives a note, and an unfinished habit with
                    // WhenHabitFinished gives none.
                    val isHabitFinished = habit.isStatusChangedBy(log)
                    val createNote = isHabitFinished && habit.habit.autoNote == Habit.AutoNote.WhenHabitFinished
                                || habit.habit.autoNote == Habit.AutoNote.WhenLogAdded
                    if (isHabitFinished) {
                        // A Build habit that reaches its goal emits a habit-finished signal and
                        // plays the success sound. A habit of the other kind plays the undone
                        // sound.
                        if (habit.habit.buildOrQuit == Habit.BuildOrQuit.Build) {
                            refreshHabitData()
                            SoundPlayer.playSuccess(requireContext())
                        } else SoundPlayer.playUndone(requireContext())
                    }

                    // Updates the in-memory habit and clears its timer, so the next tap starts a
                    // new tracking.
                    habit.addLog(log)
                    habit.runningTimeTracking = null
                    if (createNote) createNote(habit, true)
                }
            }
            else showCountValuePicker(habit, clickedIndex)
        }
        else {
            // mark the habit as done
            trackingViewModel.updateLocationFromView(view)

            // The log is dated now on today's page, or noon of the page's day otherwise. The
            // status check runs before the log is stored, so it compares against the logs without
            // this one.
            val logDate = generateDateForLog(habit)
            val log = MiveVel.newInstance(habit.habit.goalType, logDate)
            val isHabitFinished = habit.isStatusChangedBy(log)
            val createNote = isHabitFinished && habit.habit.autoNote == Habit.AutoNote.WhenHabitFinished
                    || habit.habit.autoNote == Habit.AutoNote.WhenLogAdded
            if (isHabitFinished) {
                if (habit.habit.buildOrQuit == Habit.BuildOrQuit.Build) {
                    refreshHabitData()
                    SoundPlayer.playSuccess(requireContext())
                } else SoundPlayer.playUndone(requireContext())
            }
            // This path stores the log through the shared view model, while the timer path above
            // only updates the in-memory habit and relies on the background conversion.
            habitListViewModel.addLog(habit, log)
            if (createNote) createNote(habit, true)
        }
    }

    /**
     * Duration habits get the duration picker. Every other goal type gets the count picker, dated
     * as getCurrentDate gives.
     */
    private fun showValuePicker(habit: FullyLoadedHabit, clickedIndex: Int) {
        when(habit.habit.goalType) {
            Habit.GoalType.Duration -> showCountValuePicker(habit, clickedIndex)
            else -> {
                val pickerHabit = habit.habit
                val pickerDate = getCurrentDate()
                // Created by reflection, which needs a public no-argument constructor.
                val dialog = ValuePickerCountFragment::class.java.newInstance()
                dialog.arguments = Bundle().apply {
                    putString("ARG_REQUEST_CODE", REQUEST_CODE_OPEN_COUNT_VALUE_PICKER)
                    putParcelable("ARG_HABIT", pickerHabit)
                    putSerializable(ArgDate, pickerDate)
                }
                dialog.show(childFragmentManager, null)
                // Both pickers answer under the same request code. Which listener runs depends on
                // the dialog the listener was attached to.
                dialog.setFragmentResultListener(REQUEST_CODE_OPEN_COUNT_VALUE_PICKER, LogResultListener(habit, clickedIndex))
            }
        }
    }

    /**
     * Opens the duration picker and sends its result to DurationLogResultListener.
     */
    private fun showCountValuePicker(habit: FullyLoadedHabit, clickedIndex: Int) {
        val pickerHabit = habit.habit
        val pickerDate = getCurrentDate()
        val dialog = DurationPickerDialogFragment::class.java.newInstance()
        dialog.arguments = Bundle().apply {
            putString("ARG_REQUEST_CODE", REQUEST_CODE_OPEN_COUNT_VALUE_PICKER)
            putParcelable("ARG_HABIT", pickerHabit)
            putSerializable(ArgDate, pickerDate)
        }
        dialog.show(childFragmentManager, null)
        dialog.setFragmentResultListener(REQUEST_CODE_OPEN_COUNT_VALUE_PICKER, DurationLogResultListener(habit, clickedIndex))
    }

    /**
     * With the search block disabled, which is the default, any typed query is dropped: the shared
     * search resets to an empty query with the order saved in preferences.
     */
    fun updateSearchBlockVisibility() {
        val shouldShowSearchBlock = requireContext().getSharedPreferences(
            "preferenceMediator",
            Context.MODE_PRIVATE
        ).getBoolean("SEARCH_BLOCK_ENABLED", false)

        if (!shouldShowSearchBlock) {
            viewLifecycleOwner.lifecycleScope.launchWhenStarted {
                val viewModel = habitListViewModel
                val applicationContext = viewModel.application.applicationContext
                val savedOrder = applicationContext.getSharedPreferences("preferenceMediator", Context.MODE_PRIVATE)
                    .getString("SAVED_ORDER", "")
                // An unknown saved value falls back to the default order
                val order = if (savedOrder != null) {
                    try {
                        SearchOrder.valueOf(savedOrder)
                    } catch (e: Exception) {
                        SearchOrder.INDEX
                    }
                } else SearchOrder.INDEX
                // This reaches this fragment's searchFlow collector, and those of the other pages
                // sharing the view model.
                viewModel.updateSearch(SearchParams("", order))
            }
        }
        searchBlockController!!.binding.root.visibility = if (shouldShowSearchBlock) View.VISIBLE else View.GONE
    }

    override fun onResume() {
        super.onResume()
        // Habits are observed again on every resume, so changes made on other screens appear when
        // the user returns.
        habitOfTheDayViewModel.observeHabits()
    }

    /**
     * Every emission hides all four empty-state containers; showEmptyState then shows the one that
     * fits.
     */
    private fun hideEmptyStates() {
        binding!!.containerEmptyStateJourneyStart.root.visibility = View.GONE
        binding!!.containerEmptyStateJourneyNotStarted.root.visibility = View.GONE
        binding!!.containerEmptyStateNothingPlanned.root.visibility = View.GONE
        binding!!.containerEmptyStateNoSearchResult.root.visibility = View.GONE
    }

    /**
     * A day without habits shows why: no habit at all yet, a day before the first habit, or
     * nothing planned that day. A search without result says so.
     */
    private fun showEmptyState(state: HabitListState) {
        // A search without results wins over an empty day, so only the no-result panel shows.
        if (state.searchHasNoResult) {
            binding!!.containerEmptyStateNoSearchResult.root.visibility = View.VISIBLE
        } else if (state.dayIsEmpty) {
            // The panel is chosen only after the repository lookup returns. If the view is gone by
            // then, binding?. shows nothing.
            viewLifecycleOwner.lifecycleScope.launch {
                val firstHabit = HabitRepository.getFirstCreatedHabit()
                val container = when {
                    firstHabit == null -> binding?.containerEmptyStateJourneyStart
                    // For example, a page dated before the start of the first habit's creation day
                    // shows the not-started panel, with its buttons back to that first day or to
                    // today.
                    date.before(CalendarUtil.getStartOfDayOf(requireContext(), firstHabit.creationDate)) -> binding?.containerEmptyStateJourneyNotStarted
                    else -> binding?.containerEmptyStateNothingPlanned
                }
                container?.root?.visibility = View.VISIBLE
            }
        }
    }

    /**
     * One chip per tag, the first (EmptyItem) for all habits; checking one filters the list
     * (SwitchCheckListener).
     */
    private fun showTags(chipGroup: ChipGroup, tags: List<TagListItem>) {
        // The whole chip row is rebuilt on every tag emission, so old chips and their listeners
        // are dropped.
        chipGroup.removeAllViews()
        tags.forEach { item ->
            val chip = Chip(chipGroup.context)
            chip.text = if (item is TagListItem.TagItem) item.tag.name else getString(R.string.habit_list_tag_all)
            chip.isCheckable = true
            // The chip whose item equals the view model's selected tag is shown as checked when
            // the row is rebuilt.
            chip.isChecked = item == habitOfTheDayViewModel.selectedTag
            chip.setOnCheckedChangeListener(SwitchCheckListener(this, item))
            chipGroup.addView(chip)
        }
    }

    private fun submitHabits(habits: List<FullyLoadedHabit>) {
        // The scroll position is saved before the diff and restored in the commit callback, so a
        // new list does not jump the recycler back to the top.
        val layoutManagerState = binding!!.recyclerHabit.layoutManager?.onSaveInstanceState()
        adapter!!.submitList(habits) {
            binding?.recyclerHabit?.layoutManager?.onRestoreInstanceState(layoutManagerState)
        }
    }

    override fun onHabitLongClick(habit: FullyLoadedHabit, clickedIndex: Int, view: View) {
        // Records where the touch happened before opening the picker.
        trackingViewModel.updateLocationFromView(view)
        showValuePicker(habit, clickedIndex)
    }

    /**
     * The log is dated now when the habit's own date is today. Otherwise it gets the fragment's
     * day start plus 12 hours, worked out the same way as in getCurrentDate.
     */
    private fun generateDateForLog(habit: FullyLoadedHabit): Date {
        if (DateUtils.isToday(habit.date.time)) {
            val today = Calendar.getInstance(
                if (PreferenceReader.readInt(requireContext().getSharedPreferences("firstDayOfWeekPref", Context.MODE_PRIVATE), "firstDayOfWeek") == 1)
                    Locale.US else Locale.UK
            )
            today.minimalDaysInFirstWeek = 7
            return today.time
        } else {
            val firstDay = Calendar.getInstance(
                if (PreferenceReader.readInt(requireContext().getSharedPreferences("firstDayOfWeekPref", Context.MODE_PRIVATE), "firstDayOfWeek") == 1)
                    Locale.US else Locale.UK
            )
            firstDay.minimalDaysInFirstWeek = 7
            firstDay.time = date
            val calendar = CalendarUtil.getCalendarForStartOfTheDay2(firstDay, requireContext())
            calendar.add(Calendar.HOUR_OF_DAY, 12)
            return calendar.time
        }
    }

    /**
     * Opens the note screen with a new note dated like a log. autoLaunch is true from the
     * automatic note paths and false from the long-press AddNote action.
     */
    private fun createNote(habit: FullyLoadedHabit, autoLaunch: Boolean) {
        findNavController().navigate(
            ActionGlobalFragmentQuanoTec(
                habit.habit,
                Note().copy(date = generateDateForLog(habit)),
                false,
                autoLaunch
            )
        )
    }

    private fun refreshHabitData() {
        // Runs in the activity view model's scope, so the emission is not cancelled with this
        // view. Each call emits a fresh timestamp.
        trackingViewModel.viewModelScope.launch {
            trackingViewModel.habitFinishedFlow.emit(System.currentTimeMillis())
        }
    }

    /**
     * Handles the skip dialog's result. The note rule differs from the other listeners: when the
     * status changes, only WhenHabitFinished creates a note, and when it does not, only
     * WhenLogAdded does.
     */
    inner class MiveVelResultListener(
        private val habit: FullyLoadedHabit,
        private val clickedIndex: Int = 0
    ) : (String, Bundle) -> Unit {
        override fun invoke(requestKey: String, result: Bundle) {
            if (requestKey != RequestKeyDialogFragmentSkip) return
            // A result without a log does nothing: no log is stored, no sound plays and the row is
            // not refreshed.
            val log = result.getParcelable<MiveVel>(BundleKeyLog) ?: return
            val isStatusChanged = habit.isStatusChangedBy(log)
            val shouldCreateNote = if (isStatusChanged) {
                if (habit.habit.buildOrQuit == Habit.BuildOrQuit.Build) {
                    refreshHabitData()
                    SoundPlayer.playSuccess(requireContext())
                } else SoundPlayer.playUndone(requireContext())

                habit.habit.autoNote == Habit.AutoNote.WhenHabitFinished
            } else habit.habit.autoNote == Habit.AutoNote.WhenLogAdded
            habitListViewModel.addLog(habit, log)
            // The default index 0 applies only when no position is passed. The long-press path
            // always passes the row's position.
            adapter!!.notifyItemChanged(clickedIndex)
            if (shouldCreateNote) createNote(habit, true)
        }
    }

    /**
     * Handles the count picker's result: it plays the finish sound, stores the log, re-binds the
     * tapped row, and may open a note.
     */
    inner class LogResultListener(
        private val habit: FullyLoadedHabit,
        private val clickedIndex: Int
    ) : (String, Bundle) -> Unit {
        override fun invoke(requestKey: String, result: Bundle) {
            if (requestKey != REQUEST_CODE_OPEN_COUNT_VALUE_PICKER) return
            val log = result.getParcelable<MiveVel>(BundleKeyLog) ?: return
            val isStatusChanged = habit.isStatusChangedBy(log)
            val shouldCreateNote = isStatusChanged && habit.habit.autoNote == Habit.AutoNote.WhenHabitFinished
                    || habit.habit.autoNote == Habit.AutoNote.WhenLogAdded
            if (isStatusChanged) {
                if (habit.habit.buildOrQuit == Habit.BuildOrQuit.Build) {
                    refreshHabitData()
                    SoundPlayer.playSuccess(requireContext())
                } else SoundPlayer.playUndone(requireContext())
            }
            habitListViewModel.addLog(habit, log)
            adapter!!.notifyItemChanged(clickedIndex)
            if (shouldCreateNote) createNote(habit, true)
        }
    }

    /**
     * Handles the duration picker's result, with the same steps and note rule as
     * LogResultListener.
     */
    inner class DurationLogResultListener(
        private val habit: FullyLoadedHabit,
        private val clickedIndex: Int
    ) : (String, Bundle) -> Unit {
        override fun invoke(requestKey: String, result: Bundle) {
            if (requestKey != REQUEST_CODE_OPEN_COUNT_VALUE_PICKER) return
            val log = result.getParcelable<MiveVel>(BundleKeyLog) ?: return
            val isStatusChanged = habit.isStatusChangedBy(log)
            var shouldCreateNote = if (isStatusChanged && habit.habit.autoNote == Habit.AutoNote.WhenHabitFinished
                || habit.habit.autoNote == Habit.AutoNote.WhenLogAdded) true else false
            if (isStatusChanged) {
                if (habit.habit.buildOrQuit == Habit.BuildOrQuit.Build) {
                    refreshHabitData()
                    SoundPlayer.playSuccess(requireContext())
                } else SoundPlayer.playUndone(requireContext())
            }
            habitListViewModel.addLog(habit, log)
            adapter!!.notifyItemChanged(clickedIndex)
            if (shouldCreateNote) createNote(habit, true)
        }
    }

    /**
     * Request codes and bundle keys shared by the dialogs opened here and the listeners that read
     * their results.
     */
    companion object {
        private const val RequestKeyDialogFragmentSkip = "RequestKeyDialogFragmentSkip"

        /**
         * This code is shared by the count picker and the duration picker.
         */
        const val REQUEST_CODE_OPEN_COUNT_VALUE_PICKER = "REQUEST_CODE_OPEN_COUNT_VALUE_PICKER"

        private const val BundleKeyLog = "BUNDLE_KEY_LOG"

        /**
         * Used both for this fragment's own date argument and for the dates passed to its dialogs.
         */
        private const val ArgDate = "ARG_DATE"
    }
}
