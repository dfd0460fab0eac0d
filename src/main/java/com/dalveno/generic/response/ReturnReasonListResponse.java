package com.dalveno.generic.response;

import com.dalveno.generic.dto.ReturnReasonDTO;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Response of the return reason lists; the reasons are in Data.content.
 */
public class ReturnReasonListResponse extends BaseResponse {
    @SerializedName("Data")
    private Data data;

    public Data getData() {
        return data;
    }

    public static class Data {
        @SerializedName("content")
        private List<ReturnReasonDTO> content;

        public List<ReturnReasonDTO> getContent() {
            return content;
        }
    }
}
