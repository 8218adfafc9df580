package text.strings;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.Iterator;
import java.util.List;
import java.util.NoSuchElementException;

/**
 * Finds the first of the delimiters that occurs in a char sequence at or after a start index and
 * returns its index paired with its length, or {@code null} if none occurs.
 */
public final class IndexOfAnyFunction extends hf.i_2 implements gf.p_2 {
	public final List<String> delimiters;
	public final boolean ignoreCase;

	/**
	 * The earliest index wins, and among delimiters at the same index the first in the list wins.
	 */
	@Nullable
	@Override
	public Object i(@NonNull Object o1, Object o2) {
		CharSequence input = (CharSequence) o1;
		int startIndex = ((Number) o2).intValue();
		d3.b_2.k(input, "$this$$receiver");
		List<String> delimiters = this.delimiters;
		boolean ignoreCase = this.ignoreCase;
		ye.i_2 pair = null;

		ye.i_2 match;
		search:
		{
			// A single delimiter matched with case goes to the plain substring search instead of
			// being tried at every position.
			if (!ignoreCase && delimiters.size() == 1) {
				d3.b_2.k(delimiters, "<this>");
				d3.b_2.k(delimiters, "<this>");
				int size = delimiters.size();
				if (size == 0) {
					throw new NoSuchElementException("List is empty.");
				}
				if (size != 1) {
					throw new IllegalArgumentException("List has more than one element.");
				}
				String delimiter = delimiters.get(0);
				int index = TextSearch.indexOfDefault(input, delimiter, startIndex, false, 4);
				match = (index >= 0) ? new ye.i_2<>(index, delimiter) : null;
			} else {
				// A negative start index is clamped to 0.
				int start = startIndex < 0 ? 0 : startIndex;

				lf.a_2 range = new lf.c_2(start, input.length());
				if (input instanceof String) {
					int index = start;
					int last = range.x;
					int step = range.y;

					if ((step > 0 && index <= last) || (step < 0 && last <= index)) {
						while (true) {
							Iterator<String> iterator = delimiters.iterator();
							String found = null;
							while (iterator.hasNext()) {
								String delimiter = iterator.next();
								// Delimiters are tried in list order, so a shorter one listed
								// earlier beats a longer one listed later at the same index.
								if (StringOps.regionMatches(
										delimiter, 0, (String) input, index, delimiter.length(), ignoreCase)) {
									found = delimiter;
									break;
								}
							}
							if (found != null) {
								match = new ye.i_2<>(index, found);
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
					int last = range.x;
					int step = range.y;

					if ((step > 0 && index <= last) || (step < 0 && last <= index)) {
						while (true) {
							Iterator<String> iterator = delimiters.iterator();
							String found = null;
							while (iterator.hasNext()) {
								String delimiter = iterator.next();
								if (TextSearch.regionMatchesImpl(
										delimiter, 0, input, index, delimiter.length(), ignoreCase)) {
									found = delimiter;
									break;
								}
							}
							if (found != null) {
								match = new ye.i_2<>(index, found);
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
		// With no match the result stays null.
		if (match != null) {
			Object first = match.w;
			Integer length = ((String) match.x).length();
			pair = new ye.i_2<>(first, length);
		}
		return pair;
	}

	public IndexOfAnyFunction(List<String> delimiters, boolean ignoreCase) {
		super(2);
		this.delimiters = delimiters;
		this.ignoreCase = ignoreCase;
	}
}
