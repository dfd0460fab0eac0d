package com.dalveno.generic.response;

import com.dalveno.generic.dto.OrganizationBankAccountDTO;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Response of the organization bank account list; the accounts are in Data.content.
 */
public class OrganizationBankAccountListResponse extends BaseResponse {
    @SerializedName("Data")
    private Data data;

    public Data getData() {
        return data;
    }

    public static class Data {
        @SerializedName("content")
        private List<OrganizationBankAccountDTO> content;

        public List<OrganizationBankAccountDTO> getContent() {
            return content;
        }
    }
}
