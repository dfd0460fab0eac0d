package com.dalveno.generic.response;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * A list endpoint's envelope whose "Data" is one page of T under "content".
 */
public class PageResponse<T> extends BaseResponse {
    @SerializedName("Data")
    private Page<T> data;

    public List<T> getContent() {
        return data == null ? null : data.content;
    }

    private static class Page<T> {
        @SerializedName("content")
        private List<T> content;
    }
}
