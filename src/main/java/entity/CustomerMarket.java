package entity;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * A stored visit type row, as VisitTypeDTO's JSON keys hold it.
 */
public class CustomerMarket {
    @SerializedName("Id") private Long id;
    @SerializedName("Name") private String name;
    @SerializedName("FieldList") private List<VisitField> fields;

    public Long getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public List<VisitField> getFields() {
        return fields;
    }
}
