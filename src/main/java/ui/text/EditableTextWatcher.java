package ui.text;

import android.text.Editable;

import androidx.annotation.NonNull;

import gf.l_2;

import ye.p_2;

/**
 * Each finished edit is handed to the listener as the edited text itself.
 */
public class EditableTextWatcher extends TextWatcherBase {

	public final l_2<Editable, p_2> listener;

	public EditableTextWatcher(@NonNull l_2<? super Editable, p_2> listener) {
		super();
		this.listener = (l_2<Editable, p_2>) listener;
	}

	@Override
	public void afterTextChanged(Editable editable) {
		listener.m(editable);
	}
}
