/*
 * Dialog that shows HTML text from the "ARG_TEXT" argument in a WebView, with a single close
 * button. The argument must be present.
 */
package ui.terms;

import android.app.AlertDialog;
import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.pritedor.time.tracker.databinding.FragmentTermsAndPrivacyBinding;

import com.pritedor.time.tracker.R;

import androidx.viewbinding.ViewBindings;

import kotlin.jvm.internal.Intrinsics;

public final class TermsAndPrivacyDialogFragment extends HiltDialogFragment {

	public FragmentTermsAndPrivacyBinding binding;

	@NonNull
	@Override
	public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
		View view = getLayoutInflater().inflate(R.layout.fragment_terms_and_privacy, null, false);
		WebView contentView = ViewBindings.findChildViewById(view, R.id.web_view_content);
		// Fails with the view's resource name when the layout has no web view, before binding.
		if (contentView == null) {
			String resourceName = view.getResources().getResourceName(R.id.web_view_content);
			throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
		}

		binding = FragmentTermsAndPrivacyBinding.bind(view);
		WebView webView = binding.webViewContent;
		String text = requireArguments().getString("ARG_TEXT");
		Intrinsics.checkNotNull(text);
		// The text is given as UTF-8 HTML, so non-ASCII characters show as written.
		webView.loadData(
				text,
				"text/html; charset=utf-8",
				"utf-8");

		return new AlertDialog.Builder(requireContext(), R.style.Theme_HabiTime_Dialog)
				.setView(binding.getRoot())
				.setNegativeButton(R.string.fragment_terms_and_privacy_button_close, null)
				.create();
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
		// The binding is dropped with the views; onCreateDialog creates a new one.
		binding = null;
	}
}
