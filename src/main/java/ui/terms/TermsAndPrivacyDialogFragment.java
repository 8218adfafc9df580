package ui.terms;

import android.app.AlertDialog;
import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import binding.ErrorDisplayer;

import com.pritedor.time.tracker.R;

import d3.b_2;

import e.f_2;

public final class TermsAndPrivacyDialogFragment extends HiltDialogFragment {

	public ErrorDisplayer binding;

	@NonNull
	@Override
	public Dialog E0(@Nullable Bundle savedInstanceState) {
		View view = I().inflate(R.layout.fragment_terms_and_privacy, null, false);
		WebView contentView = (WebView) f_2.f(view, R.id.web_view_content);
		if (contentView == null) {
			String resourceName = view.getResources().getResourceName(R.id.web_view_content);
			throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
		}

		binding = new ErrorDisplayer((ConstraintLayout) view, contentView);
		WebView webView = (WebView) binding.contentView;
		// The argument is HTML shown as is; the MIME type and the encoding both say UTF-8 so
		// non-ASCII text displays correctly.
		String text = t0().getString("ARG_TEXT");
		b_2.h(text);
		webView.loadData(
				text,
				"text/html; charset=utf-8",
				"utf-8");

		return new AlertDialog.Builder(u0(), R.style.Theme_HabiTime_Dialog)
				.setView(binding.g())
				.setNegativeButton(R.string.fragment_terms_and_privacy_button_close, null)
				.create();
	}

	@Override
	public void d0() {
		super.d0();
		// The binding is dropped with the views; E0 creates a new one.
		binding = null;
	}
}
