package model;

import java.io.Serializable;

/**
 * A product line a site takes: the link's id and the product line's id and name.
 */
public class PropertyRelation implements Serializable {
    private final Long id;
    private final Long productLineId;
    private final String name;

    public PropertyRelation(Long id, Long productLineId, String name) {
        this.id = id;
        this.productLineId = productLineId;
        this.name = name;
    }

    public Long getId() {
        return id;
    }

    public Long getProductLineId() {
        return productLineId;
    }

    public String getName() {
        return name;
    }
}
