package search;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * A site (project) type, as stored by the sync and picked on the site screens: id and name.
 */
public class DateSelection implements Serializable {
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
