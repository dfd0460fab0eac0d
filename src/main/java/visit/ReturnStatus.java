package visit;

/**
 * Status of a return as the server reports it.
 */
public enum ReturnStatus {
    RETURNED;

    public String getName() {
        return name();
    }
}
