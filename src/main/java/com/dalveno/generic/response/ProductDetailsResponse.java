package com.dalveno.generic.response;

import com.google.gson.annotations.SerializedName;

/**
 * Response wrapping the product details payload, read from "Data".
 */
public class ProductDetailsResponse extends BaseResponse {
    @SerializedName("Data")
    private ProductDetailsResponseData data;

    public ProductDetailsResponseData getData() {
        return data;
    }

    public void setData(ProductDetailsResponseData data) {
        this.data = data;
    }
}
