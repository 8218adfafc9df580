/*
 * Shows a habit's statistics screen: a month calendar, eight record rows, a yearly month-letter
 * row, a yearly insight panel and a bar chart, all tied to the habit details view model it shares
 * with its parent fragment. onCreateView launches one coroutine per collector, each handed this
 * fragment, then inflates the binding, configures the calendar and sets the static labels and
 * icons. bindBarChartItems feeds a SharedFlow of numbers into a text view through
 * MetricValueCollector, and formatRecordValue and pluralForPeriod are there to shape that text.
 * The nullable binding is the shared state: it exists from onCreateView until onDestroyView, and
 * every show method dereferences it with !!, so they must only run in that window.
 */
package app.melvibex

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.view.children
import androidx.core.view.isVisible
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager
import com.pritedor.time.tracker.R
import com.pritedor.time.tracker.data.Habit
import com.pritedor.time.tracker.presentation.common.ads.AdDisplayerImpl
import com.pritedor.time.tracker.presentation.feature.habit_details.ViewModelHabitDetails
import com.pritedor.time.tracker.presentation.main.ActivityMain
import ads.internal.getFirstDayOfWeek
import app.melvibex.observeMonthList as collectMonthList
import app.melvibex.observePercentRecord as collectPercentRecordList
import app.melvibex.observeMonthlyRecord as collectMonthlyRecordList
import app.melvibex.observeYearlyRecord as collectYearlyRecordList
import app.melvibex.observeStreakRecord as collectStreakRecordList
import app.melvibex.observeChartVisibility as collectBarChartVisibility
import app.melvibex.observeChartLayout as collectBarChartLayout
import app.ui.click.setDebouncedClickListener
import app.util.toCalendarDay
import app.util.toDate
import com.pritedor.time.tracker.databinding.ActivityHabitStatsBinding
import com.pritedor.time.tracker.databinding.ViewHabitStatsRecordItemBinding
import com.pritedor.time.tracker.databinding.ViewHabitStatsRecordsBinding
import kotlinx.coroutines.flow.SharedFlow
import org.threeten.bp.DayOfWeek
import java.text.DecimalFormat
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale

class MelviBexFragment : BaseHiltFragment() {
    /**
     * Non-null only between onCreateView and onDestroyView.
     */
    var binding: ActivityHabitStatsBinding? = null
    private val adDisplayer = AdDisplayerImpl()
    override fun getScreenName(): String = "FragmentMelviBex"

    // Shared with the parent habit details fragment
    val viewModel: ViewModelHabitDetails by lazy {
        // requireParentFragment throws unless this fragment is hosted as a child fragment; lazy
        // defers that lookup to first use, after attachment.
        requireParentFragment().viewModels<ViewModelHabitDetails>().value
    }
    /**
     * The reference is read from the view model once, on first access, and cached for the
     * fragment's lifetime.
     */
    val habit: Habit by lazy { viewModel.habit }
    /**
     * Full month name in the default locale, e.g. "March"; used for the month-labelled records and
     * the single-letter month headers.
     */
    private val monthFormat = SimpleDateFormat("MMMM")
    /**
     * Fraction of the bar chart height used by updateGoalOrLimitLine; the default 1.0 gives an
     * offset of 0, so the line sits at the top.
     */
    var chartScale = 1.0f

    override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View {
        super.onCreateView(inflater, container, savedInstanceState)
        // These coroutines are launched before the binding exists, but launchWhenStarted holds
        // them until the view lifecycle reaches STARTED, after onCreateView has returned and
        // binding is set; the view lifecycle scope cancels them when the view is destroyed.
        viewLifecycleOwner.lifecycleScope.launchWhenStarted { collectYearInsightPair() }
        viewLifecycleOwner.lifecycleScope.launchWhenStarted { collectYearList() }
        viewLifecycleOwner.lifecycleScope.launchWhenStarted { collectMonthList() }
        viewLifecycleOwner.lifecycleScope.launchWhenStarted { collectPercentRecordList() }
        viewLifecycleOwner.lifecycleScope.launchWhenStarted { collectMonthlyRecordList() }
        viewLifecycleOwner.lifecycleScope.launchWhenStarted { collectYearlyRecordList() }
        viewLifecycleOwner.lifecycleScope.launchWhenStarted { collectStreakRecordList() }
        viewLifecycleOwner.lifecycleScope.launchWhenStarted { RecordTotalObserver(this@MelviBexFragment)() }
        viewLifecycleOwner.lifecycleScope.launchWhenStarted { RecordMonthObserver(this@MelviBexFragment)() }
        viewLifecycleOwner.lifecycleScope.launchWhenStarted { RecordYearObserver(this@MelviBexFragment)() }
        viewLifecycleOwner.lifecycleScope.launchWhenStarted { RecordAvgObserver(this@MelviBexFragment)() }
        viewLifecycleOwner.lifecycleScope.launchWhenStarted { collectBarChartVisibility() }
        viewLifecycleOwner.lifecycleScope.launchWhenStarted { collectBarChartLayout() }
        return ActivityHabitStatsBinding.inflate(inflater).also {
            binding = it
        }.apply {
            // A stored preference value of 2 makes weeks start on Monday, any other value on
            // Sunday; the maximum date of today stops paging into future months.
            materialCalendarView.state().edit()
                    .setFirstDayOfWeek(
                            if (requireContext().getSharedPreferences("firstDayOfWeekPref", 0).getFirstDayOfWeek(
                                            "firstDayOfWeek"
                                    ) == 2
                            ) DayOfWeek.MONDAY else DayOfWeek.SUNDAY
                    )
                    .setMaximumDate(Date().toCalendarDay(requireContext()))
                    .commit()
            // Paging the calendar pushes the newly shown year and month into the view model, then
            // relabels the two month records with the new month name.
            materialCalendarView.setOnMonthChangedListener { _, _ ->
                materialCalendarView.currentDate.let { viewModel.setSelectedMonth(it.year, it.month) }
                showDoneThisMonth()
                showVolThisMonth()
            }
            // The same preference decides the locale here, but 1 selects Locale.US and anything
            // else Locale.UK.
            val localeNow = if (requireContext().getSharedPreferences("firstDayOfWeekPref", 0).getFirstDayOfWeek(
                            "firstDayOfWeek"
                    ) == 1
            ) Locale.US else Locale.UK
            val cal = Calendar.getInstance(localeNow)
            cal.minimalDaysInFirstWeek = 7
            // Starts at January; Calendar.add clamps the day of month, so January 31 becomes
            // February 28 or 29 and each label still gets the next month.
            cal.set(Calendar.MONTH, 0)
            viewMonthLabelsForYearlyInsight.root.children.filterIsInstance<TextView>().forEach {
                // Only the first letter of each month name is kept, e.g. "March" becomes "M".
                it.text = monthFormat.format(cal.time).substring(0..0).uppercase()
                cal.add(Calendar.MONTH, 1)
            }
            // Year of the calendar page shown at creation, used for the year-labelled records
            // until a collector or the year picker changes them.
            val initYear = materialCalendarView.currentDate.year
            buttonYear.setDebouncedClickListener(action = ShowYearPickerAction(this@MelviBexFragment) as (View) -> Unit)
            buttonYearlyStatus.setDebouncedClickListener {
                // Toggles the yearly insight panel each time the button is tapped.
                binding!!.yearlyInsightView.isVisible = !binding!!.yearlyInsightView.isVisible
            }
            setRecordIcon()
            showDoneThisMonth()
            showDoneThisYear(initYear)
            showCurrentStreak()
            showBestStreak()
            showVolThisMonth()
            showVolThisYear(initYear)
            showDailyAvg()
            showOverallYear(initYear)
            barChart.recycler.apply {
                // Seven columns per grid row.
                layoutManager = GridLayoutManager(requireContext(), 7)
                // Posted so the recycler has been laid out; before layout its height is 0 and the
                // line offset would always be 0.
                post { updateGoalOrLimitLine() }
            }
            barChart.textViewGoalOrLimit.setText(
                    run {
                        // Build habits label the line as a goal, Quit habits as a limit.
                        val resId = when (habit.buildOrQuit) {
                            Habit.BuildOrQuit.Build -> {
                                R.string.fragment_habit_details_trend_goal
                            }

                            Habit.BuildOrQuit.Quit -> {
                                R.string.fragment_habit_details_trend_limit
                            }
                        }
                        getString(resId)
                    })
        }.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // The host activity must be ActivityMain; the cast throws otherwise.
        adDisplayer.attach(viewLifecycleOwner, requireActivity() as ActivityMain)
    }

    private fun ActivityHabitStatsBinding.setRecordIcon() {
        // Each of the eight record rows gets its fixed icon.
        viewRecord.containerDoneThisMonth.icon.setImageResource(R.drawable.ic_record_done_this_month)
        viewRecord.containerDoneThisYear.icon.setImageResource(R.drawable.ic_record_done_this_year)
        viewRecord.containerCurrentStreak.icon.setImageResource(R.drawable.ic_record_current_streak)
        viewRecord.containerBestStreak.icon.setImageResource(R.drawable.ic_record_best_streak)
        viewRecord.containerVolThisMonth.icon.setImageResource(R.drawable.ic_record_vol_this_month)
        viewRecord.containerVolYear.icon.setImageResource(R.drawable.ic_record_vol_this_year)
        viewRecord.containerDailyAvg.icon.setImageResource(R.drawable.ic_record_daily_avg)
        viewRecord.containerOverall.icon.setImageResource(R.drawable.ic_record_rate)
    }

    fun showDoneThisYear(year: Int) {
        // The year fills the string's format argument.
        binding!!.viewRecord.containerDoneThisYear.label.text = getString(R.string.fragment_habit_details_records_done_this_year, year)
    }

    fun showDoneThisMonth() {
        // Labels the record with the name of the month on the calendar's current page, so it must
        // be called again whenever the page changes.
        binding!!.viewRecord.containerDoneThisMonth.label.text = getString(R.string.fragment_habit_details_records_done_this_month, monthFormat.format(binding!!.materialCalendarView.currentDate.toDate(requireContext())))
    }

    private fun showCurrentStreak() {
        binding!!.viewRecord.containerCurrentStreak.label.text = getString(R.string.fragment_habit_details_records_current_streak)
    }

    private fun showBestStreak() {
        binding!!.viewRecord.containerBestStreak.label.text = getString(R.string.fragment_habit_details_records_best_streak)
    }

    fun showVolThisMonth() {
        binding!!.viewRecord.containerVolThisMonth.label.text = getString(R.string.fragment_habit_details_records_vol_this_month, monthFormat.format(binding!!.materialCalendarView.currentDate.toDate(requireContext())))
    }

    fun showVolThisYear(year: Int) {
        binding!!.viewRecord.containerVolYear.label.text = getString(R.string.fragment_habit_details_records_vol_this_year, year)
    }

    private fun showDailyAvg() {
        binding!!.viewRecord.containerDailyAvg.label.text = getString(R.string.fragment_habit_details_records_daily_avg)
    }

    fun showOverallYear(year: Int) {
        binding!!.viewRecord.containerOverall.label.text = getString(R.string.fragment_habit_details_records_overall_year, year)
    }

    private fun updateGoalOrLimitLine() {
        // Returns quietly if the view was destroyed before the posted call ran.
        val barChart = binding?.barChart ?: return
        // The line moves down by the unused share of the height, e.g. height 400 px and chartScale
        // 0.75 give a translationY of 100 px.
        barChart.viewGoalOrLimit.translationY = barChart.recycler.height * (1f - chartScale)
    }

    suspend fun bindBarChartItems(
            flow: SharedFlow<Number>,
            textArea: TextView,
            kind: MetricKind,
            suffixInfo: RecordMetric?,
    ) {
        // Collecting a SharedFlow never completes normally, so this suspends until the calling
        // coroutine is cancelled.
        flow.collect(MetricValueCollector<Number>(textArea, this, kind, suffixInfo))
    }

    // The numbers of MetricValueCollector's Int and Float values
    fun formatRecordValue(metricKind: MetricKind, value: Number): String {
        // DecimalFormat uses the default locale with grouping and half-even rounding, e.g. 1234 as
        // Int gives "1,234" in a US locale, 3.456 as Float gives "3.46" and 2.26 as Duration gives
        // "2.3".
        val number = when (metricKind) {
            MetricKind.Int -> DecimalFormat().apply { maximumFractionDigits = 0 }
            MetricKind.Float -> DecimalFormat().apply { maximumFractionDigits = 2 }
            MetricKind.Duration -> DecimalFormat().apply { maximumFractionDigits = 1 }
        }.format(value)
        return number
    }

    // The context, under the name MetricValueCollector asks for it by
    fun u0(): Context = requireContext()

    // Days unless the given period differs from the habit's; then the habit's period decides
    fun pluralForPeriod(habitPeriod: Habit.Period?): Int {
        // For example, a Weekly habit gives weeks when asked for Daily, but days when asked for
        // Weekly; a null period also differs, so the habit's period decides.
        var resId = R.plurals.fragment_habit_details_record_metric_days
        if (habitPeriod != habit.period) {
            resId = when (habit.period) {
                Habit.Period.Daily -> { R.plurals.fragment_habit_details_record_metric_days }

                Habit.Period.Weekly -> { R.plurals.fragment_habit_details_record_metric_weeks }

                Habit.Period.Monthly -> { R.plurals.fragment_habit_details_record_metric_months }

                Habit.Period.Yearly -> { R.plurals.fragment_habit_details_record_metric_years }
            }
        }
        return resId
    }

    companion object {
        const val defaultIndex = 0
    }

    /**
     * Chooses how many fraction digits formatRecordValue keeps: 0, 2 or 1 in this order.
     */
    enum class MetricKind {
        Int, Float, Duration
    }

    /**
     * A string resource id passed as suffixInfo, with a flag that marks it as a plurals resource.
     */
    data class RecordMetric(@JvmField val resId: Int, @JvmField val isPlurals: Boolean)

    override fun onDestroyView() {
        super.onDestroyView()
        /**
         * Dropping the binding releases the destroyed views; any show method called after this
         * throws on the !! dereference.
         */
        binding = null
    }
}

// The year collectors under the names onCreateView starts them by
suspend fun MelviBexFragment.collectYearInsightPair() = YearInsightCollector(this)()
/**
 * Each call builds a fresh collector bound to this fragment and runs it until its coroutine is
 * cancelled.
 */
suspend fun MelviBexFragment.collectYearList() = YearCountCollector(this)()

// The names the record rows and the year collectors read the fragment, its view model and the records layout by
fun MelviBexFragment.getViewModel() = viewModel
/**
 * Each alias below returns the member named on its right, e.g. streakRecord reads the view model's
 * average and containerStreak is the best streak row.
 */
fun MelviBexFragment.getHabit() = habit
val ViewModelHabitDetails.selectedYear get() = year
val ViewModelHabitDetails.yearCompletions get() = notesAndLogs
val ViewModelHabitDetails.monthlyRecord get() = completedCount
val ViewModelHabitDetails.yearlyRecord get() = progress
val ViewModelHabitDetails.percentRecord get() = completionRate
val ViewModelHabitDetails.monthRecord get() = totalDuration
val ViewModelHabitDetails.yearRecord get() = percentage
val ViewModelHabitDetails.averageRecord get() = score
val ViewModelHabitDetails.streakRecord get() = average
val ViewHabitStatsRecordsBinding.containerMonth get() = containerVolThisMonth
val ViewHabitStatsRecordsBinding.containerYear get() = containerVolYear
val ViewHabitStatsRecordsBinding.containerAverage get() = containerDailyAvg
val ViewHabitStatsRecordsBinding.containerStreak get() = containerBestStreak
/**
 * The record row's sub content view is where the record's value text goes.
 */
val ViewHabitStatsRecordItemBinding.textViewRecordValue get() = subContent
