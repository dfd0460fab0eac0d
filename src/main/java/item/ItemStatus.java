package item;

/**
 * The state of the record a form shows (a site's approval state name).
 */
public class ItemStatus {
    private String status;

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }
}
