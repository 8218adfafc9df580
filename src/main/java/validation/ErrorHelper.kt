package validation

import android.view.View
import androidx.core.widget.NestedScrollView
import crud.CrudError

/**
 * Shows the text of every error in the list under its field, hides the others and scrolls to the
 * first field in error.
 */
class ErrorHelper(private val scrollView: NestedScrollView, private val crudErrors: List<CrudError<*>>) {

    fun showErrors(errors: List<Any?>) {
        var firstContainer: View? = null
        for (crudError in crudErrors) {
            // Several errors may share one text view; one that is shown stays shown.
            if (crudError.value in errors) {
                crudError.textView.text = crudError.text
                crudError.textView.visibility = View.VISIBLE
                if (firstContainer == null) firstContainer = crudError.container
            } else if (crudErrors.none { it.textView == crudError.textView && it.value in errors }) {
                crudError.textView.visibility = View.GONE
            }
        }
        firstContainer?.let { scrollView.smoothScrollTo(0, it.top) }
    }
}
