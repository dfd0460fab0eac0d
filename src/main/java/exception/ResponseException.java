/*
 * Builds messages of the form "Response [module]: null", with an optional detail appended.
 */
package exception;

public class ResponseException extends ApiException {
    public ResponseException() {
        this("");
    }

    public ResponseException(String module) {
        super("Response [" + module + "]: null");
    }

    public ResponseException(String module, String message) {
        // Example: module "Orders" and message "Data" give "Response [Orders]: null. Data".
        super("Response [" + module + "]: null. " + message);
    }
}
