package app.synovex

import com.pritedor.time.tracker.presentation.feature.tag_crud.DialogFragmentSynoVex

/**
 * Runs once the tag is deleted: the caller reloads its tags and the dialog closes.
 */
class TagDeleteCallback(private val fragment: DialogFragmentSynoVex) : () -> Unit {
    override fun invoke() {
        fragment.sendResult(null)
    }
}
