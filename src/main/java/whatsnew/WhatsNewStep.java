/*
 * Builds a one-button What's New dialog whose message gains an extra paragraph when
 * hasIntermediateVersions is set, and keeps that flag in the saved state so a recreated dialog
 * shows the same text.
 */
package whatsnew;

import android.app.Dialog;
import android.os.Bundle;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

import com.pritedor.time.tracker.R;

/**
 * The What's New dialog of one version; with intermediate versions it says that earlier updates
 * brought more.
 */
public final class WhatsNewStep extends DialogFragment {
    private static final String KEY_HAS_INTERMEDIATE_VERSIONS = "hasIntermediateVersions";

    /**
     * Read in onCreateDialog; a saved instance state overrides it.
     */
    public boolean hasIntermediateVersions;

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Without this, a dialog rebuilt after a configuration change would drop the extra
        // paragraph.
        outState.putBoolean(KEY_HAS_INTERMEDIATE_VERSIONS, hasIntermediateVersions);
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        if (savedInstanceState != null) {
            // The current field value is the fallback when the key is absent.
            hasIntermediateVersions = savedInstanceState.getBoolean(KEY_HAS_INTERMEDIATE_VERSIONS, hasIntermediateVersions);
        }
        String message = getString(R.string.whats_new_message);
        if (hasIntermediateVersions) {
            // A blank line separates the two paragraphs.
            message = message + "\n\n" + getString(R.string.whats_new_intermediate_versions);
        }
        return new AlertDialog.Builder(requireContext(), R.style.Theme_HabiTime_Dialog)
                .setTitle(R.string.whats_new_title)
                .setMessage(message)
                .setPositiveButton(R.string.ok, null)
                .create();
    }
}
