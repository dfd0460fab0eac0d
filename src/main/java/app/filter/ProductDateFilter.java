/*
 * Serializable filter pairing a product with a from/to date range. All fields start null, and the
 * setters assign without checks or copies.
 */
package app.filter;

import com.dalveno.generic.dto.ProductDTO;

import java.io.Serializable;
import java.util.Calendar;

public class ProductDateFilter implements Serializable {
    private ProductDTO product;
    /**
     * The caller's Calendar is kept by reference, so changes made to it later show up here.
     */
    private Calendar toDate;
    private Calendar fromDate;

    public Calendar getToDate() {
        return toDate;
    }

    public ProductDTO getProduct() {
        return product;
    }

    public Calendar getFromDate() {
        return fromDate;
    }

    public void setToDate(Calendar toDate) {
        this.toDate = toDate;
    }

    public void setProduct(ProductDTO product) {
        this.product = product;
    }

    public void setFromDate(Calendar fromDate) {
        this.fromDate = fromDate;
    }
}
