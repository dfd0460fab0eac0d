package visit;

/**
 * Status of a delivery challan as the server reports it.
 */
public enum DeliveryStatus {
    DELIVERED, IN_PROGRESS;

    public String getName() {
        return name();
    }
}
