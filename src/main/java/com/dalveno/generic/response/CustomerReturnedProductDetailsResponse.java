/*
 * Gson reads Data into the nested static class and CustomerReturnedProduct within it into a
 * ReturnedProductDTO; a missing key at either level leaves null, so getData needs a null check
 * before getReturnedProduct is called.
 */
package com.dalveno.generic.response;

import com.dalveno.generic.dto.ReturnedProductDTO;
import com.google.gson.annotations.SerializedName;

/**
 * Response of the customer returned product details endpoint; the product is Data.CustomerReturnedProduct.
 */
public class CustomerReturnedProductDetailsResponse extends BaseResponse {
    @SerializedName("Data")
    private Data data;

    public Data getData() {
        return data;
    }

    public static class Data {
        @SerializedName("CustomerReturnedProduct")
        private ReturnedProductDTO returnedProduct;

        public ReturnedProductDTO getReturnedProduct() {
            return returnedProduct;
        }
    }
}
