package base;

/**
 * Payload of a ResultEvent for a request that failed or returned nothing; a failure may carry its
 * message.
 */
public class EmptyResult {
    private String message;

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }
}
