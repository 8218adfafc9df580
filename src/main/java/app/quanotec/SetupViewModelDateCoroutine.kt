/*
 * Keeps the date button and time text in step with the view model's date flow, labelling each date
 * as today, yesterday, or a formatted date.
 */
package app.quanotec

import android.text.format.DateUtils
import app.flow.collectOn
import app.view.ViewUtils
import com.pritedor.time.tracker.R
import com.pritedor.time.tracker.presentation.feature.note_crud.FragmentQuanoTec

suspend fun FragmentQuanoTec.setupViewModelDate() {
    viewModel.date.collectOn { date ->
        val isToday = DateUtils.isToday(date.time)
        val text = if (isToday) getString(R.string.fragment_habit_list_today_title) else {
            val isYesterday = ViewUtils.isSameDay(requireContext(), date)
            // The yesterday title is chosen whenever ViewUtils.isSameDay returns true for the
            // date.
            if (isYesterday) getString(R.string.fragment_habit_list_yesterday_title) else {
                val isSameYear = ViewUtils.isSameYear(requireContext(), date)
                // Dates in the current year use the short format, and all other dates use the long
                // one.
                val format = if (isSameYear) dateFormatShort else dateFormatLong
                format.format(date)
            }
        }

        binding!!.dateButton.text = text
        binding!!.timeText.text = timeFormat.format(date)
    }
}
