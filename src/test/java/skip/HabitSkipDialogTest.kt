/*
 * Shows HabitSkipDialog on a bare FragmentActivity under a plain Application, types a reason,
 * presses the positive button and checks the MiveVel returned as a fragment result. The habit and
 * the date reach the dialog through its arguments bundle.
 */
package skip

import android.app.AlertDialog
import android.app.Application
import android.os.Bundle
import android.os.Looper
import androidx.fragment.app.FragmentActivity
import com.pritedor.time.tracker.data.Habit
import com.pritedor.time.tracker.data.MiveVel
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import java.util.Date

/**
 * Skip from the long-press menu: the skip dialog answers with a skip log for the shown day, with
 * the reason typed, that counts nothing toward the goal.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class HabitSkipDialogTest {

    @Test
    fun skipAnswersASkipLogWithTheReason() {
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        // A fixed instant, so the returned date can be compared by equality.
        val date = Date(1_700_000_000_000L)
        var log: MiveVel? = null
        // Registered before show, so a result set on the button press reaches it while the
        // activity is started.
        activity.supportFragmentManager.setFragmentResultListener("RequestKeyDialogFragmentSkip", activity) { _, bundle ->
            log = bundle.getParcelable("BUNDLE_KEY_LOG")
        }
        val dialog = HabitSkipDialog()
        dialog.arguments = Bundle().apply {
            putParcelable("ARG_HABIT", Habit(name = "Run", goalType = Habit.GoalType.ReachValue))
            putSerializable("ARG_DATE", date)
        }
        dialog.show(activity.supportFragmentManager, null)
        // Runs pending main-looper work so the dialog's view exists before findViewById.
        shadowOf(Looper.getMainLooper()).idle()

        dialog.dialog!!.findViewById<android.widget.EditText>(com.pritedor.time.tracker.R.id.edit_text_skip_reason)!!.setText("ill")
        (dialog.dialog as AlertDialog).getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        shadowOf(Looper.getMainLooper()).idle()

        assertTrue(log!!.isHabitSkip)
        assertEquals("ill", log!!.skipReason)
        // A skip counts nothing, so its value is zero even for a ReachValue habit.
        assertEquals(0L, log!!.value)
        assertEquals(date, log!!.date)
    }
}
