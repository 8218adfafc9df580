/*
 * Finds the first position, at or after a start index, where any stored delimiter begins in a char
 * sequence, and returns that position with the delimiter's length as a Kotlin Pair. The delimiters
 * and the case flag are fixed at construction. invoke receives the sequence and start index as
 * untyped Function2 arguments. A single case-sensitive delimiter goes straight to
 * StringsKt.indexOf; otherwise each index is tried against the delimiters in order.
 */
package text.strings;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.Iterator;
import java.util.List;
import java.util.NoSuchElementException;

import kotlin.Pair;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.ranges.IntProgression;
import kotlin.ranges.IntRange;
import kotlin.text.StringsKt;

/**
 * Finds the first of the delimiters that occurs in a char sequence at or after a start index and
 * returns its index paired with its length, or {@code null} if none occurs.
 */
public final class IndexOfAnyFunction extends Lambda implements Function2 {
	/**
	 * Tried in list order at each index, so the earlier delimiter wins when two begin at the same
	 * place: for ["ab", "a"] and input "xab" the result is (1, 2).
	 */
	public final List<String> delimiters;
	public final boolean ignoreCase;

	@Nullable
	@Override
	public Object invoke(@NonNull Object o1, Object o2) {
		CharSequence input = (CharSequence) o1;
		int startIndex = ((Number) o2).intValue();
		Intrinsics.checkNotNullParameter(input, "$this$$receiver");
		List<String> delimiters = this.delimiters;
		boolean ignoreCase = this.ignoreCase;
		Pair pair = null;

		Pair match;
		search:
		{
			// Only one delimiter compared case-sensitively takes this shortcut; an empty list or a
			// case-insensitive search goes to the scan below, where an empty list matches nothing.
			if (!ignoreCase && delimiters.size() == 1) {
				Intrinsics.checkNotNullParameter(delimiters, "<this>");
				Intrinsics.checkNotNullParameter(delimiters, "<this>");
				int size = delimiters.size();
				if (size == 0) {
					throw new NoSuchElementException("List is empty.");
				}
				if (size != 1) {
					throw new IllegalArgumentException("List has more than one element.");
				}
				String delimiter = delimiters.get(0);
				int index = StringsKt.indexOf(input, delimiter, startIndex, false);
				match = (index >= 0) ? new Pair<>(index, delimiter) : null;
			} else {
				// A negative start is clamped to 0; a start past the end gives an empty range and
				// a null result.
				int start = startIndex < 0 ? 0 : startIndex;

				// IntRange is inclusive, so index input.length() is tried as well, where only an
				// empty delimiter can match.
				IntProgression range = new IntRange(start, input.length());
				if (input instanceof String) {
					int index = start;
					int last = range.getLast();
					int step = range.getStep();

					if ((step > 0 && index <= last) || (step < 0 && last <= index)) {
						while (true) {
							Iterator<String> iterator = delimiters.iterator();
							String found = null;
							while (iterator.hasNext()) {
								String delimiter = iterator.next();
								if (StringsKt.regionMatches(
										delimiter, 0, (String) input, index, delimiter.length(), ignoreCase)) {
									found = delimiter;
									break;
								}
							}
							if (found != null) {
								match = new Pair<>(index, found);
								break search;
							}

							if (index == last) {
								break;
							}

							index += step;
						}
					}

					match = null;
				} else {
					int index = start;
					int last = range.getLast();
					int step = range.getStep();

					if ((step > 0 && index <= last) || (step < 0 && last <= index)) {
						while (true) {
							Iterator<String> iterator = delimiters.iterator();
							String found = null;
							while (iterator.hasNext()) {
								String delimiter = iterator.next();
								if (StringsKt.regionMatchesImpl(
										delimiter, 0, input, index, delimiter.length(), ignoreCase)) {
									found = delimiter;
									break;
								}
							}
							if (found != null) {
								match = new Pair<>(index, found);
								break search;
							}

							if (index == last) {
								break;
							}

							index += step;
						}
					}

					match = null;
				}
			}
		}
		// Swaps the matched delimiter for its length, so (3, ";") becomes (3, 1).
		if (match != null) {
			Object first = match.getFirst();
			Integer length = ((String) match.getSecond()).length();
			pair = new Pair<>(first, length);
		}
		return pair;
	}

	public IndexOfAnyFunction(List<String> delimiters, boolean ignoreCase) {
		super(2);
		this.delimiters = delimiters;
		this.ignoreCase = ignoreCase;
	}
}
