/*
 * Base checked exception whose getMessage never returns null.
 */
package exception;

public class BaseException extends Exception {
    public BaseException(String message) {
        super(message);
    }

    @Override
    public String getMessage() {
        String message = super.getMessage();
        // A null message is replaced by a fixed placeholder, so callers can show it directly.
        if (message == null) {
            return "Custom Exception!!!";
        }
        return message;
    }
}
