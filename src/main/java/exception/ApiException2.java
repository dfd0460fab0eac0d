package exception;

/**
 * Parent for API response failures, so callers can catch them together.
 */
public class ApiException2 extends BaseException {
    public ApiException2(String message) {
        super(message);
    }
}
