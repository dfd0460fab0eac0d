package model;

import java.io.Serializable;

/**
 * An order kept on the device as a draft (its JSON and mode) until it is submitted.
 */
public class SavedOrder implements Serializable {
    private Long id;
    private boolean primary;
    private boolean forDealerOrder;
    private String savedAt;
    private String orderJson;

    public Long getId() {
        return id;
    }

    public boolean isPrimary() {
        return primary;
    }

    public boolean isForDealerOrder() {
        return forDealerOrder;
    }

    public String getSavedAt() {
        return savedAt;
    }

    public String getOrderJson() {
        return orderJson;
    }
}
