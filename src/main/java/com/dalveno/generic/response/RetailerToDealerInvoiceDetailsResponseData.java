/*
 * Gson sets the single field from the "RetailerToDealerInvoice" key, matched exactly; with no
 * setter, a reply without that key leaves getRetailerToDealerInvoice returning null.
 */
package com.dalveno.generic.response;

import com.dalveno.generic.dto.RetailerToDealerInvoiceDTO;
import com.google.gson.annotations.SerializedName;

/**
 * Payload holding one invoice under "RetailerToDealerInvoice".
 */
public class RetailerToDealerInvoiceDetailsResponseData {
    @SerializedName("RetailerToDealerInvoice") private RetailerToDealerInvoiceDTO retailerToDealerInvoice;

    public RetailerToDealerInvoiceDTO getRetailerToDealerInvoice() {
        return retailerToDealerInvoice;
    }
}
