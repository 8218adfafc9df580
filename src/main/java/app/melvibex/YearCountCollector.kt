/*
 * Collects the view model's selectedYear flow and pushes each year number to the year button text
 * and then to the three this-year displays, in that order.
 */
package app.melvibex

import kotlinx.coroutines.flow.FlowCollector

class YearCountCollector(private val fragment: MelviBexFragment) {

    suspend operator fun invoke() {
        fragment.getViewModel().selectedYear.collect(YearCountUpdater(fragment))
    }

    class YearCountUpdater(private val fragment: MelviBexFragment) : FlowCollector<Number> {
        override suspend fun emit(value: Number) {
            // toInt truncates any fraction, so 5.9 would show as 5.
            value.toInt().also { newCount ->
                fragment.binding!!.buttonYear.apply { text = newCount.toString() }
                fragment.showDoneThisYear(newCount)
                fragment.showVolThisYear(newCount)
                fragment.showOverallYear(newCount)
            }
        }
    }
}
