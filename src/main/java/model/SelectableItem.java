package model;

import java.io.Serializable;

/**
 * One choice of a pick list: an id and name, or a plain value; projectValueId is the id of the record that links it to a site.
 */
public class SelectableItem implements Serializable {
    private Long id;
    private String name;
    private String value;
    private Long projectValueId;

    public SelectableItem() {
    }

    public SelectableItem(Long id, String name) {
        this.id = id;
        this.name = name;
    }

    public Long getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public Long getProjectValueId() {
        return projectValueId;
    }

    public void setProjectValueId(Long projectValueId) {
        this.projectValueId = projectValueId;
    }

    @Override
    public String toString() {
        return name != null ? name : value != null ? value : "";
    }
}
