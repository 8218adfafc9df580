/*
 * Checked exception that carries only a message.
 */
package ads.internal;

public final class ValidationException extends Exception {
    public ValidationException(String str) {
        super(str);
    }
}
