/*
 * Shared int check that accepts exactly 0 and 1.
 */
package ads.internal;

public final class ValidModeFilter implements IntVerifier {
    public static final IntVerifier instance = new ValidModeFilter();

    @Override
    public final boolean isValid(int i) {
        return i == 0 || i == 1;
    }
}
