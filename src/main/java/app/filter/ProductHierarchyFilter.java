/*
 * Serializable filter over four product classification levels: brand, group, line and type. Each
 * starts null and is set independently.
 */
package app.filter;

import com.dalveno.generic.dto.ProductBrandDTO;
import com.dalveno.generic.dto.ProductGroupDTO;
import com.dalveno.generic.dto.ProductLineDTO;
import com.dalveno.generic.dto.ProductTypeDTO;

import java.io.Serializable;

public class ProductHierarchyFilter implements Serializable {
    /**
     * The levels are not kept consistent: setting a brand does not clear a group, line or type
     * chosen earlier.
     */
    private ProductBrandDTO brand;
    private ProductGroupDTO group;
    private ProductLineDTO line;
    private ProductTypeDTO type;

    public ProductBrandDTO getBrand() {
        return brand;
    }

    public ProductGroupDTO getGroup() {
        return group;
    }

    public ProductLineDTO getLine() {
        return line;
    }

    public ProductTypeDTO getType() {
        return type;
    }

    public void setBrand(ProductBrandDTO brand) {
        this.brand = brand;
    }

    public void setGroup(ProductGroupDTO group) {
        this.group = group;
    }

    public void setLine(ProductLineDTO line) {
        this.line = line;
    }

    public void setType(ProductTypeDTO type) {
        this.type = type;
    }
}
