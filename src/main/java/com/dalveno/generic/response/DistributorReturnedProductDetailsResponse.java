/*
 * Maps the returned product details response, whose "Data" object nests the product under
 * "DistributorReturnedProduct", into this response and its nested Data class.
 */
package com.dalveno.generic.response;

import com.dalveno.generic.dto.ReturnedProductDTO;
import com.google.gson.annotations.SerializedName;

/**
 * Response of the distributor returned product details endpoint; the product is Data.DistributorReturnedProduct.
 */
public class DistributorReturnedProductDetailsResponse extends BaseResponse {
    @SerializedName("Data")
    private Data data;

    public Data getData() {
        return data;
    }

    /**
     * Static, so Gson can create it on its own without an enclosing response instance.
     */
    public static class Data {
        @SerializedName("DistributorReturnedProduct")
        private ReturnedProductDTO returnedProduct;

        public ReturnedProductDTO getReturnedProduct() {
            return returnedProduct;
        }
    }
}
