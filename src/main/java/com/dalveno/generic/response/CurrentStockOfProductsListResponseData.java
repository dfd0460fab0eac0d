/*
 * Gson maps the lowercase key content onto a list of ProductStockDTO; the getter returns that list
 * itself, or null if the key was absent.
 */
package com.dalveno.generic.response;

import com.dalveno.generic.dto.ProductStockDTO;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Current stock of the products.
 */
public class CurrentStockOfProductsListResponseData {
    @SerializedName("content")
    private List<ProductStockDTO> content;

    public List<ProductStockDTO> getContent() {
        return content;
    }
}
