package com.pritedor.time.tracker.presentation.feature.habit_crud

import android.os.Bundle
import android.text.Editable
import androidx.fragment.app.Fragment
import androidx.fragment.app.createViewModelLazy
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras
import com.pritedor.time.tracker.data.Reminder
import com.pritedor.time.tracker.presentation.feature.reminder.ReminderCrudDialogFragment
import watcher.TextWatcherAdapter

class FragmentHabitCRUD : Fragment() {
    companion object {
        const val REQUEST_CODE_EDIT_REMINDER = "REQUEST_CODE_EDIT_REMINDER"
    }

    /**
     * The view model comes from the activity's store, extras and factory, so it is shared with
     * other fragments of the same activity and lives while the activity does.
     */
    private val viewModel: ViewModelHabitCRUD by createViewModelLazy(
        ViewModelHabitCRUD::class,
        ActivityStoreProvider(this),
        ActivityExtrasProvider(null, this),
        ActivityFactoryProvider(this)
    )

    class OwnerStoreUnwrapper(private val producer: () -> Any) : () -> ViewModelStoreOwner {
        override fun invoke(): ViewModelStoreOwner {
            // The cast throws ClassCastException if the producer returns something that is not a
            // ViewModelStoreOwner.
            return this.producer.invoke() as ViewModelStoreOwner
        }
    }

    class ActivityStoreProvider(private val fragment: Fragment) : () -> ViewModelStore {
        override fun invoke(): ViewModelStore {
            val activity = fragment.requireActivity().viewModelStore
            return activity
        }
    }

    /**
     * The producer argument is ignored, so the activity's default extras are always used.
     */
    class ActivityExtrasProvider(producer: (() -> CreationExtras)?, private val fragment: Fragment) : () -> CreationExtras {
        override fun invoke(): CreationExtras {
            return fragment.requireActivity().defaultViewModelCreationExtras
        }
    }

    class OwnerExtrasProvider(producer: (() -> CreationExtras)?, private val owner: Lazy<ViewModelStoreOwner>) : () -> CreationExtras {
        override fun invoke(): CreationExtras {
            // The owner is resolved on every call. Owners without default extras yield
            // CreationExtras.Empty.
            val localOwner = owner.value as? HasDefaultViewModelProviderFactory
            val localCreationExtras2 = localOwner?.defaultViewModelCreationExtras
            return localCreationExtras2 ?: CreationExtras.Empty
        }
    }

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

    class FragmentArgumentsProvider(private val fragment: Fragment) : () -> Bundle {
        override fun invoke(): Bundle {
            val localFragment = fragment
            val arguments = localFragment.arguments
            // A fragment created without arguments makes this throw instead of returning an empty
            // bundle.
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

    class OwnerFactoryProvider(private val fragment: Fragment, private val owner: Lazy<ViewModelStoreOwner>) : () -> ViewModelProvider.Factory {
        override fun invoke(): ViewModelProvider.Factory {
            var localFactory: ViewModelProvider.Factory
            val owner = owner.value
            val localHasDefaultViewModelProviderFactory = owner as? HasDefaultViewModelProviderFactory
            // The owner's own factory is used when it has one. Otherwise the fragment's default
            // factory is used.
            if (localHasDefaultViewModelProviderFactory != null) {
                localFactory = localHasDefaultViewModelProviderFactory.defaultViewModelProviderFactory
            } else {
                localFactory = fragment.defaultViewModelProviderFactory
            }
            return localFactory
        }
    }

    class ReminderComparator : Comparator<Reminder> {

        override fun compare(
            o1: Reminder,
            o2: Reminder
        ): Int {
            // Both reminders become minutes since midnight, e.g. 9:30 is 570 and 10:05 is 605, so
            // 9:30 sorts first. Equal hour and minute compare as 0.
            val first = (o1.hour * 60) + o1.minute
            val secon = (o2.hour * 60) + o2.minute
            val result = compareValues(first, secon)
            return result
        }
    }

    class CustomUnitWatcher(private val crud: FragmentHabitCRUD) : TextWatcherAdapter() {

        override fun afterTextChanged(s: Editable?) {
            val viewModel = crud.viewModel
            val customUnit = s.toString()
            val copy = viewModel.habit.copy(customUnit = customUnit)
            viewModel.habit = copy
        }
    }

    class NameWatcher(private val crud: FragmentHabitCRUD) : TextWatcherAdapter() {

        override fun afterTextChanged(s: Editable?) {
            val viewModel = crud.viewModel
            val name = s.toString()
            val newHabit = viewModel.habit.copy(name = name)
            viewModel.habit = newHabit
        }
    }

    /**
     * isUpdate picks between appending a new reminder and passing it to updateReminder.
     */
    class ReminderResultListener(private val isUpdate: Boolean, private val crud: FragmentHabitCRUD, private val reminder: Reminder) : (String, Bundle) -> Unit {

        override fun invoke(key: String, result: Bundle) {
            // Results under any other key are ignored.
            if (key == REQUEST_CODE_EDIT_REMINDER) when (ReminderCrudDialogFragment.getActionFromBundle(result)) {
                ReminderCrudDialogFragment.CrudAction.Save -> {
                    // If the bundle holds no reminder, nothing is saved.
                    result.getParcelable<Reminder>("BUNDLE_KEY_REMINDER")?.let {
                        if (!isUpdate) {
                            val viewModel = crud.viewModel
                            // A new reminder is appended and habitFlow is told. The text watchers
                            // only replace habit and emit nothing.
                            val habit = viewModel.habit.copy(reminders = viewModel.habit.reminders + it)
                            viewModel.habit = habit
                            viewModel.habitFlow.tryEmit(habit)
                        } else crud.viewModel.updateReminder(it)
                    }
                }
                ReminderCrudDialogFragment.CrudAction.Delete -> {
                    val viewModel = crud.viewModel
                    // List minus removes only the first reminder equal to this one. If none is
                    // equal, the list stays the same.
                    val habit = viewModel.habit.copy(reminders = viewModel.habit.reminders - reminder)
                    viewModel.habit = habit
                    viewModel.habitFlow.tryEmit(habit)
                }
                else -> {}
            }
        }
    }

    class WhyWatcher(private val crud: FragmentHabitCRUD) : TextWatcherAdapter() {

        override fun afterTextChanged(s: Editable?) {
            val viewModel = crud.viewModel
            val why = s.toString()
            val newHabit = viewModel.habit.copy(why = why)
            viewModel.habit = newHabit
        }
    }
}
