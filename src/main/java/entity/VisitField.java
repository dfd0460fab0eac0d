package entity;

import com.google.gson.annotations.SerializedName;

/**
 * A field definition of a stored visit type, filled in on the visit form.
 */
public class VisitField {
    @SerializedName("Id") private Long id;
    @SerializedName("Name") private String name;
    @SerializedName("DataType") private String type;
    @SerializedName("IsRequired") private Boolean required;

    public Long getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getType() {
        return type;
    }

    public Boolean isRequired() {
        return required;
    }
}
