package text.strings;

import androidx.annotation.NonNull;

/**
 * Maps an index range to that part of the input this function holds.
 */
public final class SubstringFunction extends hf.i_2 implements gf.l_2 {

	public final CharSequence input;

	public SubstringFunction(CharSequence input) {
		super(1);
		this.input = input;
	}

	@Override
	public Object m(@NonNull Object o) {
		lf.c_2 it = (lf.c_2) o;
		d3.b_2.k(it, "it");
		return TextSearch.substring(input, it);
	}
}
