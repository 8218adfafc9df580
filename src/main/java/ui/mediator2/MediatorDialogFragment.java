/*
 * Yes/no confirmation dialog about one or more habits. onCreateDialog inflates the message layout
 * and reads the habit list from the "ARG_HABITS" argument. It then builds an AlertDialog whose two
 * buttons both report through sendResult. sendResult posts a fragment result under the request
 * code taken from the "ARG_REQUEST_CODE" argument and dismisses the dialog. Both arguments must be
 * present, or the checks throw. The view binding lives only between onCreateDialog and
 * onDestroyView.
 */
package ui.mediator2;

import android.app.AlertDialog;
import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import app.ui.base.BaseDialogFragment;

import com.pritedor.time.tracker.databinding.DialogFragmentMediatorBinding;

import com.pritedor.time.tracker.R;
import com.pritedor.time.tracker.data.Habit;

import kotlin.jvm.internal.Intrinsics;

import androidx.fragment.app.FragmentKt;
import androidx.viewbinding.ViewBindings;

import java.util.ArrayList;

import kotlin.collections.CollectionsKt;

public final class MediatorDialogFragment extends BaseDialogFragment {
	public static final int DEFAULT_CODE = 0;

	/**
	 * Set in onCreateDialog and cleared in onDestroyView, so it is null outside that span.
	 */
	public DialogFragmentMediatorBinding binding;

	public final String tag;

	@NonNull
	@Override
	public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
		super.onCreateDialog(savedInstanceState);
		View view = getLayoutInflater().inflate(R.layout.dialog_fragment_mediator, null, false);
		// Confirms that the message view exists before binding, so a layout without it fails with
		// the view's resource name.
		AppCompatTextView messageView = (AppCompatTextView) ViewBindings.findChildViewById(view, R.id.text_view_message);
		if (messageView == null) {
			String resourceName = view.getResources().getResourceName(R.id.text_view_message);
			throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
		}
		binding = DialogFragmentMediatorBinding.bind(view);
		ArrayList habits = requireArguments().getParcelableArrayList("ARG_HABITS");
		Intrinsics.checkNotNull(habits);

		TextView messageText;
		String message;
		// Exactly one habit puts that habit's name into the message; zero or several habits get
		// the generic message.
		if (habits.size() == 1) {
			messageText = (AppCompatTextView) binding.textViewMessage;
			Object[] formatArgs = new Object[1];
			ArrayList singleHabit = requireArguments().getParcelableArrayList("ARG_HABITS");
			Intrinsics.checkNotNull(singleHabit);
			formatArgs[0] = ((Habit) CollectionsKt.first(singleHabit)).getName();
			message = getString(R.string.dialog_fragment_mediator_message_one_habit, formatArgs);
		} else {
			messageText = (AppCompatTextView) binding.textViewMessage;
			message = getString(R.string.dialog_fragment_mediator_message_more_than_one_habit);
		}
		messageText.setText(message);

		AlertDialog dialog =
				new AlertDialog.Builder(requireContext(), R.style.Theme_HabiTime_Dialog)
						.setView(binding.getRoot())
						.setTitle(R.string.dialog_fragment_mediator_title)
						.setPositiveButton(
								R.string.dialog_fragment_mediator_button_yes,
								new MediatorButtonListener(this, 0))
						.setNegativeButton(
								R.string.dialog_fragment_mediator_button_no,
								new MediatorButtonListener(this, 1))
						.create();
		// A touch outside the dialog does not close it.
		dialog.setCanceledOnTouchOutside(false);
		return dialog;
	}

	/** Hands the answer to the requester under the request code and closes the dialog. */
	public final void sendResult(boolean resultOk) {
		// The caller must supply the request code; the listener registered under that key receives
		// the Bundle.
		String requestCode = requireArguments().getString("ARG_REQUEST_CODE");
		Intrinsics.checkNotNull(requestCode);
		Bundle result = new Bundle();
		result.putBoolean("BUNDLE_KEY_RESULT_OK", resultOk);
		FragmentKt.setFragmentResult(this, requestCode, result);
		// The result is posted before the dialog is dismissed, so it is delivered even though the
		// fragment closes.
		dismiss();
	}

	@Override public String getScreenName() { return tag; }

	public MediatorDialogFragment() {
		super();
		tag = "DialogFragmentMediator";
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
		binding = null;
	}
}
