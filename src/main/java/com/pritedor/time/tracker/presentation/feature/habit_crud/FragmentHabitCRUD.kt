/*
 * Drives the habit create/edit screen: each input (name, build/quit, period, goal type, unit, auto
 * note, days, reminders, colour) gets a listener that replaces ViewModelHabitCRUD.currentHabit
 * with a copy carrying the changed field. onCreateView inflates the binding, wires those listeners
 * and queues observer coroutines that run once the view is started. Duration and reminder editing
 * go through dialog fragments whose results come back through fragment result listeners keyed by
 * request strings. validateAndSave either shows field errors through ErrorHelper or launches
 * saveHabit in the view model's scope. Every helper that reads binding must run between
 * onCreateView and onDestroyView.
 */
package com.pritedor.time.tracker.presentation.feature.habit_crud

import android.graphics.Color
import android.os.Build
import android.os.Bundle
import android.text.Editable
import android.view.HapticFeedbackConstants
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import androidx.core.content.ContextCompat
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.setFragmentResultListener
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewModelScope
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import androidx.recyclerview.widget.GridLayoutManager
import appbar.ButtonLocation
import app.ui.callbacks.CheckedChangeCallback
import app.ui.click.setDebouncedClickListener as setOnDebouncedClickListener
import com.google.android.material.chip.Chip
import com.pritedor.time.tracker.R
import com.pritedor.time.tracker.data.Habit
import com.pritedor.time.tracker.data.Reminder
import com.pritedor.time.tracker.presentation.common.ads.AdDisplayerImpl
import com.pritedor.time.tracker.presentation.feature.reminder.ReminderCrudDialogFragment
import com.pritedor.time.tracker.presentation.main.ActivityMain
import crud.CrudError
import com.pritedor.time.tracker.databinding.FragmentHabitCrudBinding as FragmentHabitCRUDBinding
import app.ui.durationpicker.DurationPickerDialogFragment
import editor.ImeDoneListener
import format.formatDuration as minuteStringFor
import app.habit.crud.AutoNoteCheckListener
import app.habit.crud.BackPressCallback
import app.habit.crud.BuildOrQuitSelected
import app.habit.crud.ColorPickerAdapter
import app.habit.crud.HabitIntFieldSetter as ColorSelectedCallback
import app.habit.crud.DayToggleListener
import app.habit.crud.HabitCrudArgs
import app.habit.crud.HabitCrudClickListener
import app.habit.crud.HabitCrudFinishAction
import app.habit.crud.HabitCrudReminderClickListener
import app.habit.crud.IdeaViewModel
import app.habit.crud.HabitCrudSheetConfirmListener
import app.habit.crud.HabitCrudTagResultListener
import app.habit.crud.HabitCrudToggleOffListener
import app.habit.crud.HabitCrudToggleOnListener
import app.habit.crud.HabitObserveCoroutine
import app.habit.crud.HabitCrudSheetSaveListener
import app.habit.crud.HiltBaseFragment
import app.habit.crud.LoadingObserveCoroutine
import app.habit.crud.PickedIdeaObserveCoroutine
import app.habit.crud.ReminderAdapter
import app.habit.crud.saveHabit
import app.habit.crud.TagsObserveCoroutine
import app.habit.crud.unarchiveHabit
import input.requestKeyboard
import app.util.hideKeyboard as clearKeyboardListener
import app.util.performClickFeedback
import validation.ErrorHelper
import java.util.Calendar
import kotlinx.coroutines.launch
import androidx.fragment.app.Fragment
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras
import watcher.TextWatcherAdapter

/**
 * reminderAdapter is built with this fragment, so the adapter's row events arrive here through
 * onActiveChanged and onReminderClicked.
 */
class FragmentHabitCRUD : HiltBaseFragment(), ReminderAdapter.ReminderActions
{
    // Assigned in onCreateView and set back to null in onDestroyView, so the fragment does not
    // keep the destroyed view hierarchy alive.
    var viewBinding: FragmentHabitCRUDBinding? = null
    // Read outside that window it throws NullPointerException.
    var binding: FragmentHabitCRUDBinding
        get() = viewBinding!!
        set(value) { viewBinding = value }
    // isEditing and launchedFor from these arguments choose the title, the archive/delete buttons,
    // the idea button and the initial scroll target.
    val args by navArgs<HabitCrudArgs>()
    // Scoped to this fragment, so edits survive configuration changes but are dropped when the
    // fragment is removed for good.
    val habitViewModel: ViewModelHabitCRUD by viewModels()
    // Scoped to the activity, so one instance is shared with the activity's other fragments.
    val ideaViewModel: IdeaViewModel by activityViewModels()
    // Assigned in onCreateView; calling validateAndSave before that throws
    // UninitializedPropertyAccessException.
    lateinit var errorHelper: ErrorHelper
    lateinit var colorAdapter: ColorPickerAdapter
    // Lazy, so it is first created when onCreateView assigns it to recyclerReminder.
    val reminderAdapter by lazy { ReminderAdapter(this) }
    val fragmentName = "FragmentHabitCRUD"

    // Attached to the view lifecycle in onViewCreated.
    val adDisplayer = AdDisplayerImpl()

    // Kept in fields so the same instance can be removed before it is added again, as
    // attachNameWatcher and bindGoalType do.
    val nameWatcher = NameWatcher(this)

    val goalValueWatcher = object : TextWatcherAdapter()
    {
        override fun afterTextChanged(editable: Editable?)
        {
            // Any text that is not a Long becomes 0. For example "", "12a" or
            // "99999999999999999999" all throw NumberFormatException, as does a null Editable,
            // whose toString() gives "null". validateAndSave then reports NoGoalValue for a
            // ReachValue habit.
            try
            {
                habitViewModel.setGoalValue(editable.toString().toLong())
            }
            catch (_: Exception)
            {
                habitViewModel.setGoalValue(0)
            }
        }
    }

    val customUnitWatcher = CustomUnitWatcher(this)
    val whyWatcher = WhyWatcher(this)

    // Read from args.launchedFor in onViewCreated; only ChangeAutoNote changes the initial scroll
    // position.
    enum class LaunchedFor
    {
        NoReason,

        // This CRUD needs to be opened for the user to modify auto note behaviour.
        ChangeAutoNote,
    }

    // Runs every check before deciding, so all failing fields are reported together. For example,
    // a Duration habit named "  " with 0 minutes and no days yields NoName, NoDuration, NoDays; a
    // whitespace-only name counts as blank. The habit is saved only when the list is empty.
    fun validateAndSave()
    {
        val errors = ArrayList<ViewModelHabitCRUD.ValidationError>()

        if (habitViewModel.currentHabit.name.isBlank())
        {
            errors += ViewModelHabitCRUD.ValidationError.NoName
        }

        if (habitViewModel.currentHabit.goalType == Habit.GoalType.ReachValue && habitViewModel.currentHabit.goalValue == 0L)
        {
            errors += ViewModelHabitCRUD.ValidationError.NoGoalValue
        }

        if (habitViewModel.currentHabit.goalType == Habit.GoalType.Duration && habitViewModel.currentHabit.goalDurationInMinutes == 0L)
        {
            errors += ViewModelHabitCRUD.ValidationError.NoDuration
        }

        if (habitViewModel.currentHabit.days.isEmpty())
        {
            errors += ViewModelHabitCRUD.ValidationError.NoDays
        }

        if (errors.isEmpty())
        {
            habitViewModel.hasUnsavedChanges = true

            // Remember whether the auto note setting differs from the stored habit.
            habitViewModel.currentHabit = habitViewModel.currentHabit.copy(
                showAutoNoteMessage = habitViewModel.originalHabit.autoNote != habitViewModel.currentHabit.autoNote
            )

            // Launched in the view model's scope rather than the view's, so the save continues if
            // the view is destroyed mid-save. It is cancelled only when the fragment-scoped view
            // model is cleared.
            habitViewModel.viewModelScope.launch {
                habitViewModel.saveHabit(HabitCrudFinishAction(this@FragmentHabitCRUD))
            }
        }
        else
        {
            errorHelper.showErrors(errors)
        }
    }

    override fun onDestroyView()
    {
        super.onDestroyView()
        clearKeyboardListener()
        // After this the binding getter throws, so nothing queued earlier may still read binding.
        viewBinding = null
    }

    // Checked on every resume, so a permission change made while the screen was paused shows up on
    // return. On versions below TIRAMISU the && short-circuits, ensurePermission is not called,
    // and the message stays hidden.
    override fun onResume()
    {
        super.onResume()

        val habitCRUDBinding = binding!!
        // This cast throws ClassCastException if the fragment is hosted by any activity other than
        // ActivityMain.
        val activityMain = requireActivity() as ActivityMain

        if (
            Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU &&
            activityMain.run { !permissionUtil.ensurePermission(this, permissionRequest, false) }
        )
        {
            habitCRUDBinding.textViewNotificationAreDisabled.visibility = View.VISIBLE
        }
        else
        {
            habitCRUDBinding.textViewNotificationAreDisabled.visibility = View.GONE
        }
    }

    @Suppress("UNUSED_PARAMETER")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?)
    {
        // Registered with viewLifecycleOwner, so the callback is removed with the view and added
        // again when the view is recreated.
        requireActivity().onBackPressedDispatcher.addCallback(
            viewLifecycleOwner,
            BackPressCallback(this)
        )

        when (args.launchedFor)
        {
            LaunchedFor.NoReason ->
            {
                // Do nothing.
            }

            LaunchedFor.ChangeAutoNote ->
            {
                val containerToScrollTo = binding!!.containerAutoNote

                // Posted so the scroll runs after layout; before layout containerAutoNote.top is
                // still 0 and the view would not move.
                containerToScrollTo.post { binding!!.nestedScrollView.smoothScrollTo(0, containerToScrollTo.top) }
            }
        }

        adDisplayer.attach(viewLifecycleOwner, requireActivity() as ActivityMain)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View
    {
        super.onCreateView(inflater, container, savedInstanceState)

        binding = FragmentHabitCRUDBinding.inflate(inflater)

        // Handles results posted under this key to this fragment's parent fragment manager.
        setFragmentResultListener("RequestKeyDialogFragmentSynoVex", HabitCrudTagResultListener(this))

        // Each observer block starts only once the view lifecycle reaches STARTED, which is after
        // this method returns. By then every listener and adapter set below is in place. The
        // blocks suspend while the view is stopped and are cancelled when it is destroyed.
        viewLifecycleOwner.lifecycleScope.launchWhenStarted(HabitObserveCoroutine(this)::invoke)

        viewLifecycleOwner.lifecycleScope.launchWhenStarted(LoadingObserveCoroutine(this)::invoke)

        viewLifecycleOwner.lifecycleScope.launchWhenStarted(TagsObserveCoroutine(this)::invoke)

        viewLifecycleOwner.lifecycleScope.launchWhenStarted(PickedIdeaObserveCoroutine(this)::invoke)

        // Maps each ValidationError to a container, a message and an error text view. NoGoalValue
        // and NoDuration share containerGoalType and textViewErrorNoValue, so only one of them can
        // show at a time.
        errorHelper = ErrorHelper(
            binding!!.nestedScrollView,
            listOf(
                CrudError(
                    ViewModelHabitCRUD.ValidationError.NoName,
                    binding!!.containerName,
                    getString(R.string.habit_crud_error_no_name),
                    binding!!.textViewErrorNoName,
                ),
                CrudError(
                    ViewModelHabitCRUD.ValidationError.NoGoalValue,
                    binding!!.containerGoalType,
                    getString(R.string.habit_crud_error_no_goal_value),
                    binding!!.textViewErrorNoValue,
                ),
                CrudError(
                    ViewModelHabitCRUD.ValidationError.NoDuration,
                    binding!!.containerGoalType,
                    getString(R.string.habit_crud_error_no_days),
                    binding!!.textViewErrorNoValue,
                ),
                CrudError(
                    ViewModelHabitCRUD.ValidationError.NoDays,
                    binding!!.containerDays,
                    getString(R.string.habit_crud_error_no_days),
                    binding!!.textViewErrorNoDays,
                ),
            )
        )

        attachNameWatcher()

        binding!!.editTextName.setOnEditorActionListener(ImeDoneListener())

        setupIdeaButton()

        // Both chips share one listener class, each bound to its own BuildOrQuit value.
        binding!!.chipBuild.setOnCheckedChangeListener(
            CheckedChangeCallback(
                BuildOrQuitSelected(
                    this,
                    Habit.BuildOrQuit.Build
                )
            )
        )

        binding!!.chipQuit.setOnCheckedChangeListener(
            CheckedChangeCallback(
                BuildOrQuitSelected(
                    this,
                    Habit.BuildOrQuit.Quit
                )
            )
        )

        setPeriodListener(binding!!.chipDaily, Habit.Period.Daily)
        setPeriodListener(binding!!.chipWeekly, Habit.Period.Weekly)
        setPeriodListener(binding!!.chipMonthly, Habit.Period.Monthly)
        setPeriodListener(binding!!.chipYearly, Habit.Period.Yearly)

        // All four goal-type targets share HabitCrudClickListener, told apart only by the index
        // passed in: 0 through 3 in this order.
        binding!!.containerHabitType.containerOnce.setOnClickListener(
            HabitCrudClickListener(
                this,
                0
            )
        )
        binding!!.containerHabitType.containerReachValue.setOnClickListener(
            HabitCrudClickListener(
                this,
                1
            )
        )
        binding!!.containerHabitType.containerReachDuration.setOnClickListener(
            HabitCrudClickListener(
                this,
                2
            )
        )
        binding!!.containerHabitType.buttonGoalDuration.setOnClickListener(
            HabitCrudClickListener(
                this,
                3
            )
        )

        binding!!.chipUnitNone.setOnCheckedChangeListener(CheckedChangeCallback(
            HabitCrudToggleOffListener(this)))
        binding!!.chipUnitCustom.setOnCheckedChangeListener(CheckedChangeCallback(
            HabitCrudToggleOnListener(this)))

        binding!!.editTextCustomUnit.setOnEditorActionListener(ImeDoneListener())
        // Remove-then-add, so the custom unit field ends with one watcher however often this runs.
        attachCustomUnitWatcher()

        // Reads currentHabit as it stands during view creation; it has to be called again when
        // buildOrQuit changes.
        updateQuitMessageVisibility()

        setAutoNoteListener(binding!!.chipAutoNoteNever, Habit.AutoNote.Never)
        setAutoNoteListener(binding!!.chipAutoNoteLogAdded, Habit.AutoNote.WhenLogAdded)
        setAutoNoteListener(
            binding!!.chipAutoNoteHabitFinished,
            Habit.AutoNote.WhenHabitFinished
        )

        binding!!.recyclerReminder.adapter = reminderAdapter
        binding!!.buttonAddReminder.setOnDebouncedClickListener(action = HabitCrudReminderClickListener(this))
        // Days are keyed by java.util.Calendar constants (SUNDAY = 1 through SATURDAY = 7), the
        // same values setDayChecked looks up in habit.days.
        binding!!.checkboxMonday.setOnCheckedChangeListener(
            DayToggleListener(
                viewModel,
                Calendar.MONDAY
            )
        )
        binding!!.checkboxTuesday.setOnCheckedChangeListener(
            DayToggleListener(
                viewModel,
                Calendar.TUESDAY
            )
        )
        binding!!.checkboxWednesday.setOnCheckedChangeListener(
            DayToggleListener(
                viewModel,
                Calendar.WEDNESDAY
            )
        )
        binding!!.checkboxThursday.setOnCheckedChangeListener(
            DayToggleListener(
                viewModel,
                Calendar.THURSDAY
            )
        )
        binding!!.checkboxFriday.setOnCheckedChangeListener(
            DayToggleListener(
                viewModel,
                Calendar.FRIDAY
            )
        )
        binding!!.checkboxSaturday.setOnCheckedChangeListener(
            DayToggleListener(
                viewModel,
                Calendar.SATURDAY
            )
        )
        binding!!.checkboxSunday.setOnCheckedChangeListener(
            DayToggleListener(
                viewModel,
                Calendar.SUNDAY
            )
        )

        // Each string in habit_colors is parsed with Color.parseColor; a malformed entry throws
        // IllegalArgumentException while the view is being created.
        val colors = resources.getStringArray(R.array.habit_colors).map(Color::parseColor)
        colorAdapter = ColorPickerAdapter(
            colors,
            ColorSelectedCallback(this)
        )
        // Eight swatches per row.
        binding!!.recyclerColor.layoutManager = GridLayoutManager(activity, 8)
        binding!!.recyclerColor.adapter = colorAdapter

        // Reads args and archivedAt once, so the archive label reflects the habit as loaded at
        // this point.
        setupArchiveAndDelete()

        updateGoalTypeLabels()

        return binding!!.root
    }

    // Only Build and Quit have their own labels; any other value leaves the current texts
    // unchanged.
    fun updateGoalTypeLabels()
    {
        when (viewModel.currentHabit.buildOrQuit)
        {
            Habit.BuildOrQuit.Build ->
            {
                binding!!.containerHabitType.textViewOnce.text = getString(R.string.habit_crud_radio_once)
                binding!!.containerHabitType.textViewReachValueStart.text = getString(R.string.habit_crud_radio_reach_value)
                binding!!.containerHabitType.textViewReachDuration.text = getString(R.string.habit_crud_radio_reach_duration_start)
            }

            Habit.BuildOrQuit.Quit ->
            {
                binding!!.containerHabitType.textViewOnce.text = getString(R.string.habit_crud_radio_once_quit)
                binding!!.containerHabitType.textViewReachValueStart.text = getString(R.string.habit_crud_radio_reach_value_quit)
                binding!!.containerHabitType.textViewReachDuration.text = getString(R.string.habit_crud_radio_reach_duration_start_quit)
            }

            else ->
            {
                // Other values do not affect the goal type labels.
            }
        }
    }

    // Opens at the current goal, or 30 minutes if none is set: 0 opens at 30, 45 opens at 45. On a
    // result it stores the minutes, refreshes the button text, switches the goal type to Duration
    // and rebinds the goal views. If the picker returns 0, bindGoalType sees a Duration goal of 0
    // minutes and opens the picker again.
    fun showDurationPicker()
    {
        val defaultDuration =
            if (viewModel.currentHabit.goalDurationInMinutes == 0L)
            {
                30L
            }
            else
            {
                viewModel.currentHabit.goalDurationInMinutes
            }
        val dialog = DurationPickerDialogFragment()
        val arguments = Bundle()
        arguments.putString("ARG_REQUEST_CODE", "REQUEST_KEY_PICK_A_DURATION")
        arguments.putLong("ARG_DURATION_IN_MINUTES", defaultDuration)
        dialog.arguments = arguments

        dialog.show(parentFragmentManager, null)

        // Registered on the dialog itself, so this listener's lifetime follows that dialog, and
        // each call attaches a fresh one.
        dialog.setFragmentResultListener("REQUEST_KEY_PICK_A_DURATION") { requestKey, bundle ->
            if (requestKey == "REQUEST_KEY_PICK_A_DURATION")
            {
                // Reads 0 if the dialog's result has no value under this key.
                val minutes = bundle.getLong("BUNDLE_KEY_DURATION_IN_MINUTES")

                viewModel.currentHabit = viewModel.currentHabit.copy(goalDurationInMinutes = minutes)
                updateDurationText(minutes)
                viewModel.setGoalType(Habit.GoalType.Duration)
                bindGoalType(viewModel.currentHabit)
            }
        }
    }

    // Passes the reminder as a Parcelable along with the editing flag. ReminderResultListener
    // captures the same reminder so that a Delete result can remove it from the habit.
    fun showReminderEditor(editing: Boolean, reminder: Reminder)
    {
        val dialog = ReminderCrudDialogFragment()
        val arguments = Bundle()
        arguments.putString("ARG_REQUEST_CODE", "REQUEST_CODE_EDIT_REMINDER")
        arguments.putBoolean("ARG_EDITING", editing)
        arguments.putParcelable("ARG_REMINDER", reminder)
        dialog.arguments = arguments

        dialog.show(parentFragmentManager, null)

        dialog.setFragmentResultListener(
            "REQUEST_CODE_EDIT_REMINDER",
            ReminderResultListener(
                editing,
                this,
                reminder
            )
        )
    }

    fun removeGoalWatcher()
    {
        binding!!.containerHabitType.editTextGoalValue.removeTextChangedListener(goalValueWatcher)
    }

    fun updateQuitMessageVisibility()
    {
        binding!!.textViewJournalQuitMessage.visibility =
            if (viewModel.currentHabit.buildOrQuit == Habit.BuildOrQuit.Quit) View.VISIBLE else View.GONE
    }

    fun updateDurationText(minutes: Long)
    {
        binding!!.containerHabitType.buttonGoalDuration.text = if (minutes == 0L)
        {
            getString(R.string.habit_crud_button_set_duration)
        }
        else
        {
            minuteStringFor(requireContext(), minutes * 60 * 1000)
        }
    }

    // Reminders show only for Build habits. They are sorted by minutes since midnight: 07:30 is
    // 450 and sorts before 09:05, which is 545. An empty list shows the no-reminders text.
    fun updateReminders(habit: Habit)
    {
        if (habit.buildOrQuit == Habit.BuildOrQuit.Build)
        {
            binding!!.containerReminder.visibility = View.VISIBLE
            binding!!.textViewNoReminders.visibility = if (habit.reminders.isEmpty()) View.VISIBLE else View.GONE

            reminderAdapter.submitList(
                habit.reminders.sortedBy { it.hour * 60 + it.minute }
            )
        }
        else
        {
            binding!!.containerReminder.visibility = View.GONE
        }
    }

    // All three toggles are cleared first, so exactly one ends checked. A ReachValue goal of 0
    // focuses the value field; a Duration goal of 0 opens the picker. The goal watcher is detached
    // while setText runs, so this programmatic text does not flow back into setGoalValue, and is
    // attached again afterwards. A goal value of 0 shows an empty field rather than "0".
    fun bindGoalType(habit: Habit)
    {
        binding!!.containerHabitType.toggleButtonOnce.isChecked = false
        binding!!.containerHabitType.toggleButtonReachValue.isChecked = false
        binding!!.containerHabitType.toggleButtonReachDuration.isChecked = false

        when (habit.goalType)
        {
            Habit.GoalType.Once ->
            {
                binding!!.containerHabitType.toggleButtonOnce.isChecked = true
                binding!!.containerUnit.visibility = View.GONE
                clearKeyboardListener()
            }

            Habit.GoalType.ReachValue ->
            {
                binding!!.containerHabitType.toggleButtonReachValue.isChecked = true
                binding!!.containerUnit.visibility = View.VISIBLE

                if (habit.goalValue == 0L)
                {
                    binding!!.containerHabitType.editTextGoalValue.requestKeyboard()
                }
            }

            Habit.GoalType.Duration ->
            {
                binding!!.containerHabitType.toggleButtonReachDuration.isChecked = true
                binding!!.containerUnit.visibility = View.GONE
                clearKeyboardListener()

                if (habit.goalDurationInMinutes == 0L)
                {
                    showDurationPicker()
                }
            }
        }

        removeGoalWatcher()

        if (habit.goalValue == 0L)
        {
            binding!!.containerHabitType.editTextGoalValue.setText("")
        }
        else
        {
            binding!!.containerHabitType.editTextGoalValue.setText(habit.goalValue.toString())
        }

        removeGoalWatcher()

        binding!!.containerHabitType.editTextGoalValue.addTextChangedListener(goalValueWatcher)

        updateDurationText(habit.goalDurationInMinutes)
    }

    // The when expression picks the chip to check; any other AutoNote value returns without
    // touching the chips. Setting isChecked also fires the AutoNoteCheckListener installed by
    // setAutoNoteListener when the state changes.
    fun updateAutoNoteChips(habit: Habit)
    {
        when (habit.autoNote)
        {
            Habit.AutoNote.Never -> binding!!.chipAutoNoteNever
            Habit.AutoNote.WhenLogAdded -> binding!!.chipAutoNoteLogAdded
            Habit.AutoNote.WhenHabitFinished -> binding!!.chipAutoNoteHabitFinished
            else -> return
        }.isChecked = true
    }

    // BaseDialogFragment's getViewModel() returns the app bar's view model; Java reaches this one
    // through getHabitViewModel().
    @get:JvmName("habitCrudViewModel")
    val viewModel: ViewModelHabitCRUD
        get()
        {
            return habitViewModel
        }

    // Returns the same instance as the property, for callers that want a method call.
    fun viewModel(): ViewModelHabitCRUD
    {
        return habitViewModel
    }

    override fun getScreenName(): String
    {
        return fragmentName
    }

    override fun observeState()
    {
        hideAllBanners()
    }

    // The back banner goes through activity.onBackPressed, which passes through the dispatcher, so
    // BackPressCallback handles it as it does a system back. The save banner hides the keyboard
    // before validating.
    override fun bindViews()
    {
        val title =
            if (args.isEditing) getString(R.string.habit_crud_title_edit_habit)
            else getString(R.string.habit_crud_title_new_habit)
        setToolbarTitle(title)

        showBannerWithAction(
            ButtonLocation.Start,
            R.drawable.ic_back,
            getString(R.string.app_bar_button_back_content_description),
            false
        ) {
            activity?.onBackPressed()
        }

        showBannerWithAction(
            ButtonLocation.End,
            R.drawable.ic_save,
            getString(R.string.app_bar_button_save_content_description),
            false
        ) {
            clearKeyboardListener()
            validateAndSave()
        }
    }

    // Archive and delete exist only when editing. A null archivedAt offers archive behind a
    // confirmation in the accent colour. Otherwise it offers an immediate unarchive, launched in
    // the view model's scope. Delete always asks for confirmation, shown in red.
    fun setupArchiveAndDelete()
    {
        if (args.isEditing)
        {
            binding!!.buttonArchive.visibility = View.VISIBLE

            if (viewModel.currentHabit.archivedAt == null)
            {
                binding!!.buttonArchive.text = getString(R.string.habit_crud_button_archive_habit)
                binding!!.buttonArchive.setOnDebouncedClickListener(
                    action = { view ->
                        view.performClickFeedback()

                        showConfirmationDialog(
                            getString(R.string.habit_crud_dialog_archive_confirmation_title),
                            getString(R.string.habit_crud_dialog_archive_confirmation_cancel),
                            getString(R.string.habit_crud_dialog_archive_confirmation_archive_it),
                            ContextCompat.getColor(requireContext(), R.color.accentColor),
                            HabitCrudSheetSaveListener(this@FragmentHabitCRUD)
                        )
                    }
                )
            }
            else
            {
                binding!!.buttonArchive.text = getString(R.string.habit_crud_button_unarchive_habit)
                binding!!.buttonArchive.setOnDebouncedClickListener(
                    action = { view ->
                        view.performClickFeedback()

                        viewModel.viewModelScope.launch {
                            viewModel.unarchiveHabit(CrudRefreshAction(this@FragmentHabitCRUD))
                        }
                    }
                )
            }

            binding!!.buttonDelete.visibility = View.VISIBLE
            binding!!.buttonDelete.setOnDebouncedClickListener { view ->
                view.performClickFeedback()

                showConfirmationDialog(
                    getString(R.string.habit_crud_dialog_delete_confirmation_title),
                    getString(R.string.habit_crud_dialog_delete_confirmation_cancel),
                    getString(R.string.habit_crud_dialog_delete_confirmation_delete_it),
                    ContextCompat.getColor(requireContext(), R.color.red),
                    HabitCrudSheetConfirmListener(this@FragmentHabitCRUD)
                )
            }
        }
        else
        {
            binding!!.buttonArchive.visibility = View.GONE
            binding!!.buttonDelete.visibility = View.GONE
        }
    }

    // Hidden while editing or while a save is running; otherwise it navigates to the idea list.
    fun setupIdeaButton()
    {
        if (args.isEditing || viewModel.isSaving)
        {
            binding!!.buttonIdea.visibility = View.GONE
        }
        else
        {
            binding!!.buttonIdea.visibility = View.VISIBLE
            binding!!.buttonIdea.setOnDebouncedClickListener { view ->
                view.performClickFeedback()

                findNavController().navigate(
                    R.id.action_fragmentHabitCRUD_to_fragmentAlreNorList
                )
            }
        }
    }

    // Removing first keeps one watcher attached; a TextView calls each added watcher, so adding
    // twice would apply every edit twice.
    fun attachCustomUnitWatcher()
    {
        binding!!.editTextCustomUnit.removeTextChangedListener(customUnitWatcher)
        binding!!.editTextCustomUnit.addTextChangedListener(customUnitWatcher)
    }

    fun attachNameWatcher()
    {
        binding!!.editTextName.removeTextChangedListener(nameWatcher)
        binding!!.editTextName.addTextChangedListener(nameWatcher)
    }

    fun setAutoNoteListener(button: Chip, habitSetting: Habit.AutoNote)
    {
        button.setOnCheckedChangeListener(AutoNoteCheckListener(button, this, habitSetting))
    }

    // The callback's argument may be null; click feedback is skipped then, but the period is still
    // copied into currentHabit.
    fun setPeriodListener(button: Chip, y: Habit.Period)
    {
        button.setOnCheckedChangeListener(
            CheckedChangeCallback {
                if (it != null)
                {
                    it.performClickFeedback()
                }

                viewModel.currentHabit = viewModel.currentHabit.copy(period = y)
            }
        )
    }

    // Only the active flag changes; updateReminder receives the copy.
    override fun onActiveChanged(reminder: Reminder, enabled: Boolean)
    {
        viewModel.updateReminder(reminder.copy(active = enabled))
    }

    // day is a Calendar day constant. Setting isChecked fires the DayToggleListener on the box if
    // the state changes.
    fun setDayChecked(box: CheckBox, habit: Habit, day: Int)
    {
        box.isChecked = habit.days.contains(day)
    }

    fun bindDayCheckbox(box: CheckBox, habit: Habit, day: Int) = setDayChecked(box, habit, day)

    override fun onReminderClicked(reminder: Reminder)
    {
        showReminderEditor(true, reminder)
    }

    companion object {
        /**
         * Same string as the request key used in showReminderEditor; ReminderResultListener
         * ignores results under any other key.
         */
        const val REQUEST_CODE_EDIT_REMINDER = "REQUEST_CODE_EDIT_REMINDER"
        const val DEFAULT_INDEX = 0
    }

    // Throws ClassCastException if the producer returns something that is not a
    // ViewModelStoreOwner.
    class OwnerStoreUnwrapper(private val producer: () -> Any) : () -> ViewModelStoreOwner {
        override fun invoke(): ViewModelStoreOwner {
            return this.producer.invoke() as ViewModelStoreOwner
        }
    }

    // Returns the activity's store, so view models kept there are shared across the activity's
    // fragments.
    class ActivityStoreProvider(private val fragment: Fragment) : () -> ViewModelStore {
        override fun invoke(): ViewModelStore {
            val activity = fragment.requireActivity().viewModelStore
            return activity
        }
    }

    // The producer argument is ignored; this always returns the activity's default creation
    // extras.
    class ActivityExtrasProvider(producer: (() -> CreationExtras)?, private val fragment: Fragment) : () -> CreationExtras {
        override fun invoke(): CreationExtras {
            return fragment.requireActivity().defaultViewModelCreationExtras
        }
    }

    // The producer argument is ignored. An owner without a default factory yields
    // CreationExtras.Empty.
    class OwnerExtrasProvider(producer: (() -> CreationExtras)?, private val owner: Lazy<ViewModelStoreOwner>) : () -> CreationExtras {
        override fun invoke(): CreationExtras {
            val localOwner = owner.value as? HasDefaultViewModelProviderFactory
            val localCreationExtras2 = localOwner?.defaultViewModelCreationExtras
            return localCreationExtras2 ?: CreationExtras.Empty
        }
    }

    // The owner is resolved only when invoked, not when the provider is built.
    class OwnerStoreProvider(private val owner: Lazy<ViewModelStoreOwner>) : () -> ViewModelStore {
        override fun invoke(): ViewModelStore {
            val localViewModelStoreOwner = owner.value
            val provider = localViewModelStoreOwner.viewModelStore
            return provider
        }
    }

    class FragmentOwnerProvider(private val fragment: Fragment) : () -> Fragment {
        override fun invoke(): Fragment {
            val localFragment = fragment
            return localFragment
        }
    }

    // Throws IllegalStateException naming the fragment when it has no arguments bundle.
    class FragmentArgumentsProvider(private val fragment: Fragment) : () -> Bundle {
        override fun invoke(): Bundle {
            val localFragment = fragment
            val arguments = localFragment.arguments
            if (arguments != null) {
                return arguments
            } else {
                throw IllegalStateException("Fragment " + localFragment + " has null arguments")
            }
        }
    }

    class ActivityFactoryProvider(private val fragment: Fragment) : () -> ViewModelProvider.Factory {
        override fun invoke(): ViewModelProvider.Factory {
            val defaultFactory = fragment.requireActivity().defaultViewModelProviderFactory
            return defaultFactory
        }
    }

    // Uses the owner's default factory if the owner provides one; otherwise it falls back to the
    // fragment's.
    class OwnerFactoryProvider(private val fragment: Fragment, private val owner: Lazy<ViewModelStoreOwner>) : () -> ViewModelProvider.Factory {
        override fun invoke(): ViewModelProvider.Factory {
            var localFactory: ViewModelProvider.Factory
            val owner = owner.value
            val localHasDefaultViewModelProviderFactory = owner as? HasDefaultViewModelProviderFactory
            if (localHasDefaultViewModelProviderFactory != null) {
                localFactory = localHasDefaultViewModelProviderFactory.defaultViewModelProviderFactory
            } else {
                localFactory = fragment.defaultViewModelProviderFactory
            }
            return localFactory
        }
    }

    // Orders by minutes since midnight, the same key updateReminders sorts by. For example, 23:59
    // gives 1439 and 00:01 gives 1.
    class ReminderComparator : Comparator<Reminder> {

        override fun compare(
            o1: Reminder,
            o2: Reminder
        ): Int {
            val first = (o1.hour * 60) + o1.minute
            val secon = (o2.hour * 60) + o2.minute
            val result = compareValues(first, secon)
            return result
        }
    }

    // Each edit replaces currentHabit with a copy carrying the new unit; a null Editable is stored
    // as the text "null".
    class CustomUnitWatcher(private val crud: FragmentHabitCRUD) : TextWatcherAdapter() {

        override fun afterTextChanged(s: Editable?) {
            val viewModel = crud.viewModel
            val customUnit = s.toString()
            val copy = viewModel.currentHabit.copy(customUnit = customUnit)
            viewModel.currentHabit = copy
        }
    }

    // Stores the raw text; blank names are caught only later by validateAndSave.
    class NameWatcher(private val crud: FragmentHabitCRUD) : TextWatcherAdapter() {

        override fun afterTextChanged(s: Editable?) {
            val viewModel = crud.viewModel
            val name = s.toString()
            val newHabit = viewModel.currentHabit.copy(name = name)
            viewModel.currentHabit = newHabit
        }
    }

    // For a Save result with no reminder in the bundle, nothing happens. A new reminder is
    // appended and the habit is re-emitted through mutableHabit so observers rebind; an edited one
    // goes through updateReminder. Delete removes the first element equal to the captured reminder
    // and re-emits. Other actions are ignored.
    class ReminderResultListener(private val isUpdate: Boolean, private val crud: FragmentHabitCRUD, private val reminder: Reminder) : (String, Bundle) -> Unit {

        override fun invoke(key: String, result: Bundle) {
            if (key == REQUEST_CODE_EDIT_REMINDER) when (ReminderCrudDialogFragment.getAction(result)) {
                ReminderCrudDialogFragment.ReminderCrudAction.Save -> {
                    result.getParcelable<Reminder>("BUNDLE_KEY_REMINDER")?.let {
                        if (!isUpdate) {
                            val viewModel = crud.viewModel
                            val habit = viewModel.currentHabit.copy(reminders = viewModel.currentHabit.reminders + it)
                            viewModel.currentHabit = habit
                            viewModel.mutableHabit.tryEmit(habit)
                        } else crud.viewModel.updateReminder(it)
                    }
                }
                ReminderCrudDialogFragment.ReminderCrudAction.Delete -> {
                    val viewModel = crud.viewModel
                    val habit = viewModel.currentHabit.copy(reminders = viewModel.currentHabit.reminders - reminder)
                    viewModel.currentHabit = habit
                    viewModel.mutableHabit.tryEmit(habit)
                }
                else -> {}
            }
        }
    }

    // Each edit replaces currentHabit with a copy carrying the new why text.
    class WhyWatcher(private val crud: FragmentHabitCRUD) : TextWatcherAdapter() {

        override fun afterTextChanged(s: Editable?) {
            val viewModel = crud.viewModel
            val why = s.toString()
            val newHabit = viewModel.currentHabit.copy(why = why)
            viewModel.currentHabit = newHabit
        }
    }
}
