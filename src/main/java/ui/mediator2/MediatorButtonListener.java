/*
 * A dialog button listener that passes a click on to the fragment's sendResult, with true for
 * action 0 and false otherwise; the dialog and button index are not used.
 */
package ui.mediator2;

import android.content.DialogInterface;

import androidx.annotation.NonNull;

public final class MediatorButtonListener implements DialogInterface.OnClickListener {

	// 0 answers "yes", any other value answers "no"
	public final int action;

	public final MediatorDialogFragment fragment;

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		switch (action) {
			case 0:
				fragment.sendResult(true);
				return;
			default:
				fragment.sendResult(false);
				return;
		}
	}

	public MediatorButtonListener(@NonNull MediatorDialogFragment fragment, int action) {
		this.action = action;
		this.fragment = fragment;
	}

}
