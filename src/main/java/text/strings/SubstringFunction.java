/*
 * A one-argument function that maps an IntRange to the part of the captured input the range
 * covers, with both ends inclusive, through StringsKt.substring.
 */
package text.strings;

import androidx.annotation.NonNull;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.ranges.IntRange;
import kotlin.text.StringsKt;

public final class SubstringFunction extends Lambda implements Function1 {

	public final CharSequence input;

	public SubstringFunction(CharSequence input) {
		super(1);
		this.input = input;
	}

	@Override
	public Object invoke(@NonNull Object o) {
		IntRange it = (IntRange) o;
		Intrinsics.checkNotNullParameter(it, "it");
		return StringsKt.substring(input, it);
	}
}
