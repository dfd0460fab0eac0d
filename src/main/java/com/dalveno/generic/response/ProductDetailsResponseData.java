/*
 * Gson sets product from the capitalised "Product" key; a missing key leaves it null.
 */
package com.dalveno.generic.response;

import com.dalveno.generic.dto.ProductDTO;
import com.google.gson.annotations.SerializedName;

/**
 * Payload holding one product under "Product".
 */
public class ProductDetailsResponseData {
    @SerializedName("Product") private ProductDTO product;

    public ProductDTO getProduct() {
        return product;
    }
}
