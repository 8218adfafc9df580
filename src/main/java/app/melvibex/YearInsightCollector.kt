/*
 * Collects yearCompletions and repaints the yearly insight view from each emitted list. Each
 * emission refreshes the habit color, the day list and the per-progress paints, then clears the
 * draw cache and requests layout.
 */
package app.melvibex

import android.graphics.Paint
import com.pritedor.time.tracker.data.getColor
import kotlinx.coroutines.flow.FlowCollector
import com.pritedor.time.tracker.data.DayProgress

class YearInsightCollector(private val fragment: MelviBexFragment) {

    suspend operator fun invoke() {
        fragment.getViewModel().yearCompletions.collect(YearInsightUpdater(fragment))
    }

    class YearInsightUpdater(
        private val fragment: MelviBexFragment,
    ) : FlowCollector<ArrayList<DayProgress>> {
        override suspend fun emit(habitCompletionForDay: ArrayList<DayProgress>) {
            fragment.binding!!.yearlyInsightView.apply {
                // replayCache.first() throws if selectedYear has nothing cached yet, so a year
                // must have been emitted before completions arrive.
                val year = fragment.getViewModel().selectedYear.replayCache.first()
                val color = fragment.getHabit().getColor(fragment.requireContext())
                // The year layout is rebuilt only when the year changes.
                if (currentYear != year) {
                    currentYear = year
                    yearLayoutCache = null
                    initYear(currentYear)
                }
                habitColor = color
                // The list is copied, so later changes to the emitted list don't alter days.
                days = ArrayList(habitCompletionForDay)
                paintsByAlpha.clear()
                // one paint per distinct completion level, tinted with the habit color
                val newPaint = Paint(basePaint)
                newPaint.color = habitColor
                days.forEach { pr ->
                    if (paintsByAlpha[pr.progress] == null) {
                        // Paints are keyed by progress, so equal levels share one paint; alpha is
                        // truncated, so progress 0.5 gives 127.
                        paintsByAlpha.put(pr.progress, Paint(newPaint).apply { alpha = (255 * pr.progress).toInt() })
                    }
                }
                drawCache = null
                requestLayout()
            }
        }
    }
}
