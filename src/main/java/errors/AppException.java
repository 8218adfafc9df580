/*
 * Checked exception base with two concrete kinds, each carrying only a message.
 */
package errors;

public abstract class AppException extends Exception {

    /**
     * Being private, this constructor lets only the nested classes extend AppException.
     */
    private AppException(String message) {
        super(message);
    }

    public static final class PlainException extends AppException {
        public PlainException(String message) {
            super(message);
        }
    }

    public static final class SecondaryException extends AppException {
        public SecondaryException(String message) {
            super(message);
        }
    }
}
