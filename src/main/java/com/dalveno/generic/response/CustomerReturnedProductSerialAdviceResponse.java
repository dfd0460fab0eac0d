package com.dalveno.generic.response;

import com.dalveno.generic.dto.ProductDeliveryAdviceDTO;
import com.google.gson.annotations.SerializedName;

/**
 * Response of the customer returned product serial advice endpoint; Gson reads the payload from "Data".
 */
public class CustomerReturnedProductSerialAdviceResponse extends BaseResponse {
    @SerializedName("Data")
    private ProductDeliveryAdviceDTO data;

    public ProductDeliveryAdviceDTO getData() {
        return data;
    }

    public void setData(ProductDeliveryAdviceDTO data) {
        this.data = data;
    }
}
