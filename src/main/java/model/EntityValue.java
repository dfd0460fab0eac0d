package model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * An id and name, as stored by the sync and picked on the site screens: a project status as it is;
 * the site types, owner types, consultants and markets (search.*) extend it.
 */
public class EntityValue implements Serializable {
    @SerializedName("Id") private Long id;
    @SerializedName("Name") private String name;

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    @Override
    public String toString() {
        return name == null ? "" : name;
    }
}
