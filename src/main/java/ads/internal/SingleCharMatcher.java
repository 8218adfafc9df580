/*
 * CharMatcher that matches exactly one character and prints it as a four-digit Unicode escape.
 */
package ads.internal;

import com.google.common.base.CharMatcher;

public final class SingleCharMatcher extends CharMatcher {
    public final char value;

    public SingleCharMatcher(char c) {
        this.value = c;
    }

    @Override
    public final boolean matches(char c) {
        return c == this.value;
    }

    @Override
    public final String toString() {
        StringBuilder builder = new StringBuilder("CharMatcher.is('");
        int remaining = this.value;
        // Unicode escape of the character: backslash, 'u' and four hex digits.
        char[] escaped = {'\\', 'u', '\0', '\0', '\0', '\0'};
        // Digits fill positions 5 down to 2, lowest nibble first. For 'A' (0x41), this gives
        // backslash u0041 inside CharMatcher.is('...').
        for (int i = 0; i < 4; i++) {
            escaped[5 - i] = "0123456789ABCDEF".charAt(remaining & 0xf);
            remaining >>= 4;
        }
        return builder.append(String.copyValueOf(escaped)).append("')").toString();
    }
}
