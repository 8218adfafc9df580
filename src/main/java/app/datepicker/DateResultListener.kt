/*
 * Fragment-result callback that ignores other request keys. For its own key it casts
 * BUNDLE_KEY_SELECTED_DATE to a non-null Date, which throws if the entry is missing, and passes it
 * to onDateSelected.
 */
package app.datepicker

import android.os.Bundle
import java.util.Date

class DateResultListener(
    private val requestKey: String,
    private val onDateSelected: (date: Date) -> Unit
) : (String, Bundle) -> Unit {

    override fun invoke(requestKey: String, bundle: Bundle) {
        if (requestKey == this.requestKey) {
            val selectedDate = bundle.getSerializable("BUNDLE_KEY_SELECTED_DATE") as Date
            onDateSelected.invoke(selectedDate)
        }
    }
}
