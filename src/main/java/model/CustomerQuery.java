package model;

import java.io.Serializable;

/**
 * A picked field-force user as the order filter passes it on: id and display name.
 */
public class CustomerQuery implements Serializable {
    private final Long id;
    private final String displayName;

    public CustomerQuery(Long id, String displayName) {
        this.id = id;
        this.displayName = displayName;
    }

    public Long getId() {
        return id;
    }

    public String getDisplayName() {
        return displayName;
    }
}
