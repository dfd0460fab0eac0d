package com.dalveno.generic.response;

import com.dalveno.generic.dto.CustomerDTO;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Page of customers; Last is true on the last page.
 */
public class CustomerListResponseData {
    @SerializedName("content")
    private List<CustomerDTO> content;

    @SerializedName("last")
    private Boolean last;

    public List<CustomerDTO> getContent() {
        return content;
    }

    public Boolean getLast() {
        return last;
    }
}
