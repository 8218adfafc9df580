/*
 * Dialog for creating or editing one reminder. The reminder lives in the fragment arguments, where
 * the getter reads it and setReminder writes it back. The binding exists only between
 * onCreateDialog and onDestroyView. The chip, time-button and dialog-button listeners each receive
 * this fragment plus an int code. The Delete button appears only when the "ARG_EDITING" argument
 * is true.
 */
package com.pritedor.time.tracker.presentation.feature.reminder

import android.app.AlertDialog
import android.app.Dialog
import android.os.Bundle
import app.ui.click.setDebouncedClickListener
import com.pritedor.time.tracker.R
import com.pritedor.time.tracker.data.Reminder
import com.pritedor.time.tracker.data.getCalendar
import com.pritedor.time.tracker.databinding.FragmentReminderCrudBinding
import app.reminder.ReminderDialogClickListener
import app.reminder.ReminderFragmentBase
import app.reminder.ReminderSwitchListener
import app.reminder.ReminderTimePickerClickListener
import java.text.DateFormat

class ReminderCrudDialogFragment : ReminderFragmentBase() {
	companion object {
		/**
		 * Returns null when the bundle has no action or holds something other than this enum.
		 */
		fun getAction(bundle: Bundle): ReminderCrudAction? =
			bundle.getSerializable("BUNDLE_KEY_ACTION") as? ReminderCrudAction
	}

	private val tag = "FragmentReminderCRUD"

	/**
	 * Non-null only from onCreateDialog until onDestroyView, and updateTimeButton dereferences it
	 * with !!.
	 */
	private var binging: FragmentReminderCrudBinding? = null

	private val timeFormat = DateFormat.getTimeInstance(DateFormat.SHORT)

	override fun getScreenName() = tag

	/**
	 * Each access re-reads the arguments, so it reflects the latest setReminder call, and it
	 * throws if no reminder was supplied.
	 */
	val reminder: Reminder
		get() = requireArguments().getParcelable("ARG_REMINDER")!!

	fun setReminder(reminder: Reminder) {
		requireArguments().putParcelable("ARG_REMINDER", reminder)
	}

	override fun onDestroyView() {
		super.onDestroyView()
		binging = null
	}

	enum class ReminderCrudAction {
		Save,
		Delete,
	}

	/**
	 * Shows the reminder time in the locale's short time format, derived through getCalendar.
	 */
	fun updateTimeButton() {
		val calendar = reminder.getCalendar(requireContext())

		binging!!.buttonTime.text = timeFormat.format(calendar.time)
	}

	override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
		super.onCreateDialog(savedInstanceState)

		binging = FragmentReminderCrudBinding.inflate(layoutInflater)

		// The listeners are attached before the initial isChecked assignment below, so that
		// assignment also fires the matching listener.
		binging!!.chipAlways.setOnCheckedChangeListener(ReminderSwitchListener(this, 1))
		binging!!.chipOnlyIfNotDone.setOnCheckedChangeListener(ReminderSwitchListener(this, 0))
		binging!!.buttonTime.setDebouncedClickListener(action = ReminderTimePickerClickListener(this))

		// Exactly one chip is checked, chosen from the stored notifyOnlyIfUndone flag.
		if (reminder.notifyOnlyIfUndone) {
			binging!!.chipOnlyIfNotDone.isChecked = true
		} else {
			binging!!.chipAlways.isChecked = true
		}
		updateTimeButton()

		val builder = AlertDialog.Builder(requireContext(), R.style.Theme_HabiTime_Dialog)
			.setView(binging!!.root)
			.setPositiveButton(
				R.string.fragment_reminder_crud_button_save,
				ReminderDialogClickListener(this, 0),
			)

		// A new reminder has nothing to delete, so the negative button is added only when editing.
		if (requireArguments().getBoolean("ARG_EDITING")) {
			builder.setNegativeButton(
				R.string.fragment_reminder_crud_button_delete,
				ReminderDialogClickListener(this, 1),
			)
		}

		return builder.create()
	}
}
