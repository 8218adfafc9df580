package skip

import android.app.AlertDialog
import android.app.Dialog
import android.os.Bundle
import androidx.core.os.bundleOf
import androidx.fragment.app.setFragmentResult
import app.ui.base.BaseDialogFragment
import com.pritedor.time.tracker.R
import com.pritedor.time.tracker.data.Habit
import com.pritedor.time.tracker.data.MiveVel
import com.pritedor.time.tracker.databinding.DialogHabitSkipBinding
import java.util.Date

/**
 * Skips a habit on the date under ARG_DATE, with an optional reason. Skip answers under
 * RequestKeyDialogFragmentSkip with the skip log under BUNDLE_KEY_LOG; Cancel answers nothing.
 */
class HabitSkipDialog : BaseDialogFragment() {

    private var binding: DialogHabitSkipBinding? = null

    override fun getScreenName(): String = "FragmentHabitSkip"

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        super.onCreateDialog(savedInstanceState)
        val habit = requireArguments().getParcelable<Habit>("ARG_HABIT")!!
        val date = requireArguments().getSerializable("ARG_DATE") as Date
        binding = DialogHabitSkipBinding.inflate(layoutInflater)
        return AlertDialog.Builder(requireContext(), R.style.Theme_HabiTime_Dialog)
            .setTitle(getString(R.string.dialog_habit_skip_title, habit.name))
            .setView(binding!!.root)
            .setPositiveButton(R.string.dialog_habit_skip_ok) { _, _ ->
                // A skip log counts nothing toward the goal; it marks the day as skipped.
                val log = MiveVel.newInstance(habit.goalType, date, 0L)
                    .copy(isHabitSkip = true, skipReason = binding?.editTextSkipReason?.text?.toString().orEmpty())
                setFragmentResult("RequestKeyDialogFragmentSkip", bundleOf("BUNDLE_KEY_LOG" to log))
            }
            .setNegativeButton(R.string.dialog_habit_skip_cancel, null)
            .create()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }
}
