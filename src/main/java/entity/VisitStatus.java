package entity;

import com.google.gson.annotations.SerializedName;

/**
 * A stored visit status row, as VisitStatusDTO's JSON keys hold it.
 */
public class VisitStatus {
    @SerializedName("Id") private Long id;
    @SerializedName("Name") private String name;

    public Long getId() {
        return id;
    }

    public String getName() {
        return name;
    }
}
