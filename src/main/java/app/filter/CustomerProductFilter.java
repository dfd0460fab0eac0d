/*
 * Serializable holder for four independent selections: customer, distributor, product and product
 * line. Each starts null and is set by plain assignment, with no check that the selections belong
 * together.
 */
package app.filter;

import com.dalveno.generic.dto.CustomerDTO;
import com.dalveno.generic.dto.DistributorDTO;
import com.dalveno.generic.dto.ProductDTO;
import com.dalveno.generic.dto.ProductLineDTO;

import java.io.Serializable;

public class CustomerProductFilter implements Serializable {
    private CustomerDTO customer;
    private DistributorDTO distributor;
    /**
     * Product and product line are stored separately, so setting one leaves the other as it was,
     * possibly pointing to an unrelated line.
     */
    private ProductDTO product;
    private ProductLineDTO productLine;

    public CustomerDTO getCustomer() {
        return customer;
    }

    public DistributorDTO getDistributor() {
        return distributor;
    }

    public ProductDTO getProduct() {
        return product;
    }

    public ProductLineDTO getProductLine() {
        return productLine;
    }

    public void setCustomer(CustomerDTO customer) {
        this.customer = customer;
    }

    public void setDistributor(DistributorDTO distributor) {
        this.distributor = distributor;
    }

    public void setProduct(ProductDTO product) {
        this.product = product;
    }

    public void setProductLine(ProductLineDTO productLine) {
        this.productLine = productLine;
    }
}
