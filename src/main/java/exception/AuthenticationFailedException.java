/*
 * Checked BaseException for failed authentication; the no-argument constructor supplies a default
 * message.
 */
package exception;

public class AuthenticationFailedException extends BaseException {

    public AuthenticationFailedException() {
        this("Authentication Failed");
    }

    public AuthenticationFailedException(String message) {
        super(message);
    }
}
