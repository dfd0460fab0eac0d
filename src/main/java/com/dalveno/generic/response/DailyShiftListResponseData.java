package com.dalveno.generic.response;

import com.dalveno.generic.dto.DailyShiftDTO;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Page of work shifts.
 */
public class DailyShiftListResponseData {
    @SerializedName("content")
    private List<DailyShiftDTO> content;

    public List<DailyShiftDTO> getContent() {
        return content;
    }
}
