/*
 * Shows a calendar dialog bounded by the optional minimum and maximum date arguments, with
 * ARG_SELECTED_DATE preselected. The pick and today buttons get DatePickerClickListener with flags
 * 0 and 1. sendSelectedDate posts a date as a fragment result under the key in ARG_REQUEST_CODE
 * and closes the dialog. DateResultListener reads the same bundle key.
 */
package app.datepicker

import android.app.AlertDialog
import android.app.Dialog
import android.os.Bundle
import androidx.fragment.app.setFragmentResult
import app.ui.base.BaseDialogFragment
import app.util.toCalendarDay
import com.pritedor.time.tracker.R
import com.pritedor.time.tracker.databinding.FragmentDatePickerBinding
import java.util.Date

open class DatePickerDialogFragment : BaseDialogFragment() {

    /**
     * Set in onCreateDialog and cleared in onDestroyView. Every !! here assumes onCreateDialog has
     * already run.
     */
    var binding: FragmentDatePickerBinding? = null

    private val screenTag = "FragmentDatePicker"

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        super.onCreateDialog(savedInstanceState)
        binding = FragmentDatePickerBinding.inflate(layoutInflater)

        binding!!.materialCalendarView.addDecorator(MinimumDateDecorator(requireContext()))

        // Update the current bounds
        val builder = binding!!.materialCalendarView.state().edit()
        // An absent bound argument becomes null through the safe call, and that null is passed on
        // as is.
        builder.setMinimumDate(
            (requireArguments().getSerializable("ARG_MINIMUM_DATE") as Date?)?.toCalendarDay(
                requireContext()
            )
        )
        builder.setMaximumDate(
            (requireArguments().getSerializable("ARG_MAXIMUM_DATE") as Date?)?.toCalendarDay(
                requireContext()
            )
        )
        // Edits made through builder apply only on commit.
        builder.commit()

        // Display selected date
        binding!!.materialCalendarView.selectedDate =
            (requireArguments().getSerializable("ARG_SELECTED_DATE") as Date).toCalendarDay(
                requireContext()
            )
        // The selected date is cast to a non-null Date above, so that argument is required.
        // Copying it to currentDate opens the calendar on the selected date's month.
        binding!!.materialCalendarView.currentDate = binding!!.materialCalendarView.selectedDate

        // Prepare alert dialog
        return AlertDialog.Builder(requireContext(), R.style.Theme_HabiTime_Dialog)
            .setView(binding!!.root)
            .setPositiveButton(
                R.string.fragment_date_picker_pick,
                DatePickerClickListener(this@DatePickerDialogFragment, DEFAULT_FLAG)
            )
            .setNeutralButton(
                R.string.fragment_date_picker_today,
                DatePickerClickListener(this@DatePickerDialogFragment, 1)
            )
            .setNegativeButton(R.string.fragment_date_picker_cancel, null)
            .create()
    }

    fun sendSelectedDate(selectedDate: Date) {
        val resultBundle = Bundle()
        resultBundle.putSerializable("BUNDLE_KEY_SELECTED_DATE", selectedDate)
        // ARG_REQUEST_CODE is required: the !! throws if it is missing. Only listeners registered
        // for that key receive the bundle.
        setFragmentResult(requireArguments().getString("ARG_REQUEST_CODE")!!, resultBundle)
        dismiss()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Releases the view references once the view is destroyed.
        binding = null
    }

    override fun getScreenName(): String {
        return screenTag
    }

    companion object {
        /**
         * Flag for the pick button. The today button passes 1 instead.
         */
        const val DEFAULT_FLAG = 0
    }
}
