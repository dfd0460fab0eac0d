/*
 * Gson maps the "Data" object of the tour type list reply onto this holder, which exposes only its
 * content list.
 */
package com.dalveno.generic.response;

import com.dalveno.generic.dto.TourTypeDTO;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Tour types under "content".
 */
public class TourTypeListResponseData {
    @SerializedName("content") private List<TourTypeDTO> content;

    /**
     * Null when the reply lacks "content"; an empty JSON array gives an empty list.
     */
    public List<TourTypeDTO> getContent() {
        return content;
    }
}
