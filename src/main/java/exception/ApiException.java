/*
 * Exception that hands its message unchanged to the BaseException constructor.
 */
package exception;

public class ApiException extends BaseException {
    public ApiException(String message) {
        super(message);
    }
}
