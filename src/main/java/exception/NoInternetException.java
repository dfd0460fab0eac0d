/*
 * Extends IOException rather than BaseException, so catch blocks for IOException also catch it;
 * the default message is user-facing.
 */
package exception;

import java.io.IOException;

public class NoInternetException extends IOException {
    public NoInternetException(){
        this("No Internet Connectivity. Please check your Wifi or Data connection.");
    }

    public NoInternetException(String message) {
        super(message);
    }
}
