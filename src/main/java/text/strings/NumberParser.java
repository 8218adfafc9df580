package text.strings;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * Parses a string as a decimal {@link Integer} and returns the result, or {@code null} if the
 * string is not a valid representation of a number.
 */
@SuppressWarnings("all")
public class NumberParser extends TextHelperBase {

	@Nullable
	public static final Integer parseIntOrNull(@NonNull String string) {
		e9.a_2.i(10);
		int length = string.length();
		if (length == 0) return null;

		int start;
		boolean isNegative;
		int limit;
		char firstChar = string.charAt(0);
		int firstCharComparison = firstChar < '0' ? -1 : (firstChar == '0' ? 0 : 1);
		// A first character below '0' can only be a sign, and a lone sign is not a number.
		if (firstCharComparison < 0) {
			if (length == 1) return null;

			start = 1;
			if (firstChar == '-') {
				isNegative = true;
				// Digits are summed as a negative number because the negative range is one larger,
				// so "-2147483648" fits.
				limit = Integer.MIN_VALUE;
			} else {
				if (firstChar != '+') return null;

				isNegative = false;
				limit = -Integer.MAX_VALUE;
			}
		} else {
			start = 0;
			isNegative = false;
			limit = -Integer.MAX_VALUE;
		}

		int result = 0;
		// Integer.MIN_VALUE / 36; narrowed to limit / 10 the first time the result passes it
		int limitForMaxRadix = -59652323;

		while (start < length) {
			int digit = Character.digit(string.charAt(start), 10);
			if (digit < 0) return null;
			if (result < limitForMaxRadix) {
				// Passing the threshold a second time means multiplying by 10 would overflow.
				if (limitForMaxRadix != -59652323) return null;

				limitForMaxRadix = limit / 10;
				if (result < limitForMaxRadix) return null;
			}
			result *= 10;
			// The check comes before the subtraction, so the result never wraps past the limit.
			if (result < limit + digit) return null;

			result -= digit;
			++start;
		}
		return isNegative ? result : -result;
	}
}
