package com.dalveno.generic.response;

import com.dalveno.generic.dto.DistributorBankAccountDTO;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Response of the distributor bank account list; the accounts are in Data.content.
 */
public class DistributorBankAccountListResponse extends BaseResponse {
    @SerializedName("Data")
    private Data data;

    public Data getData() {
        return data;
    }

    public static class Data {
        @SerializedName("content")
        private List<DistributorBankAccountDTO> content;

        public List<DistributorBankAccountDTO> getContent() {
            return content;
        }
    }
}
