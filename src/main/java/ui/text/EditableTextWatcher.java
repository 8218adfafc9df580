/*
 * A text watcher that passes each afterTextChanged Editable to the given function; the other
 * callbacks keep the behaviour of TextWatcherAdapter.
 */
package ui.text;

import android.text.Editable;

import androidx.annotation.NonNull;

import com.google.android.material.internal.TextWatcherAdapter;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public class EditableTextWatcher extends TextWatcherAdapter {

	public final Function1<Editable, Unit> listener;

	public EditableTextWatcher(@NonNull Function1<? super Editable, Unit> listener) {
		super();
		this.listener = (Function1<Editable, Unit>) listener;
	}

	@Override
	public void afterTextChanged(Editable editable) {
		listener.invoke(editable);
	}
}
