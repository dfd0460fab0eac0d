package com.dalveno.generic.response;

import com.dalveno.generic.dto.GalriMexDTO;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Page of orders under "content", with the list totals of the base.
 */
public class GalriMexListResponseData extends BaseListStatResponseData {
    @SerializedName("content") private List<GalriMexDTO> content;

    public List<GalriMexDTO> getContent() {
        return content;
    }
}
