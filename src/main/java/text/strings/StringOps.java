/*
 * Static string helpers that extend NumberParser. Where a method takes defaultsMask, a set bit for
 * ignoreCase resets it to false before any work is done. Case-insensitive prefix and suffix checks
 * go through regionMatches. replace finds occurrences with TextSearch.indexOf and copies the text
 * between them into one StringBuilder.
 */
package text.strings;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.Collection;

/**
 * Prefix, suffix, equality and region comparisons, blank checks and replacement for strings. The
 * trailing mask argument marks parameters left at their defaults.
 */
@SuppressWarnings("all")
public class StringOps extends NumberParser {

	public static boolean endsWith(
			@NonNull String string, @NonNull String suffix, boolean ignoreCase, int defaultsMask) {
		if ((defaultsMask & 2) != 0) ignoreCase = false;

		// When the suffix is longer than the string, the start offset is negative and
		// String.regionMatches returns false, not an exception.
		return (ignoreCase)
				? regionMatches(
						string,
						string.length() - suffix.length(),
						suffix,
						0,
						suffix.length(),
						true)
				: string.endsWith(suffix);
	}

	public static final boolean isBlank(@NonNull CharSequence text) {
		d3.b_2.k(text, "<this>");

		lf.a_2 range = new lf.c_2(0, text.length() - 1);

		boolean allWhitespace;
		if (range instanceof Collection && ((Collection) range).isEmpty()) {
			allWhitespace = true;
		} else {
			kotlin.collections.c_2 iterator = range.iterator();

			allWhitespace = false;
			do {
				if (!((lf.b_2) iterator).y) {
					allWhitespace = true;
					break;
				}
			} while (e9.a_2.r(text.charAt(iterator.a())));
		}
		// An empty text counts as blank whatever the scan found.
		return (text.length() == 0) || allWhitespace;
	}

	public static String replace(
			@NonNull String string,
			String oldValue,
			String newValue,
			boolean ignoreCase,
			int defaultsMask) {
		if ((defaultsMask & 4) != 0) ignoreCase = false;

		d3.b_2.k(string, "<this>");
		String source = string;
		int startIndex = 0;
		// If there is no first occurrence, the original string is returned without building a
		// copy.
		int index = TextSearch.indexOf((CharSequence) source, oldValue, 0, ignoreCase);
		if (index < 0) return string;

		int oldValueLength = oldValue.length();
		// An empty oldValue would otherwise be found at the same index forever; a step of at least
		// 1 moves the search forward.
		int searchStep = (searchStep = oldValueLength) >= 1 ? searchStep : 1;
		int newLength = string.length() - oldValueLength;
		int newLen = newLength + newValue.length();
		// The found oldValue cannot be longer than the string, so a negative capacity means the
		// int sum overflowed.
		if (newLen < 0) throw new OutOfMemoryError();

		StringBuilder sb = new StringBuilder(newLen);

		// With matches at 1 and 3, "aXbX" with "X" replaced by "--" appends "a--", then "b--",
		// then the empty tail, giving "a--b--".
		do {
			sb.append(source, startIndex, index).append(newValue);
			startIndex = index + oldValueLength;
			// An empty oldValue also matches at the end of the string; stopping there keeps the
			// search from going past the end.
			if (index >= string.length()) break;

			index = TextSearch.indexOf((CharSequence) source, oldValue, index + searchStep, ignoreCase);
		} while (index > 0);

		sb.append(source, startIndex, string.length());
		String result = sb.toString();
		d3.b_2.j(result, "stringBuilder.append(this, i, length).toString()");
		return result;
	}

	public static boolean startsWith(
			@NonNull String string, @NonNull String prefix, boolean ignoreCase, int defaultsMask) {
		if ((defaultsMask & 2) != 0) ignoreCase = false;

		d3.b_2.k(string, "<this>");
		return (ignoreCase)
				? regionMatches(string, 0, prefix, 0, prefix.length(), ignoreCase)
				: string.startsWith(prefix);
	}

	public static final boolean equalsMaybeIgnoreCase(
			@Nullable String string, @Nullable String other, boolean ignoreCase) {
		// A null receiver counts as equal only to another null.
		if (string == null) return other == null;

		return (ignoreCase) ? string.equalsIgnoreCase(other) : string.equals(other);
	}

	public static final boolean regionMatches(
			@NonNull String string,
			int thisOffset,
			@NonNull String other,
			int otherOffset,
			int length,
			boolean ignoreCase) {
		d3.b_2.k(string, "<this>");
		d3.b_2.k(other, "other");
		// String.regionMatches returns false for negative or out-of-range offsets, so callers can
		// pass unchecked offsets.
		return (ignoreCase)
				? string.regionMatches(
						ignoreCase, thisOffset, other, otherOffset, length)
				: string.regionMatches(thisOffset, other, otherOffset, length);
	}
}
