/*
 * Gson reads the lowercase key content into the attendance list; a body without content leaves
 * null rather than an empty list.
 */
package com.dalveno.generic.response;

import com.dalveno.generic.dto.UserAttendanceDTO;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Page of attendances.
 */
public class AttendanceListResponseData {
    @SerializedName("content")
    private List<UserAttendanceDTO> content;

    public List<UserAttendanceDTO> getContent() {
        return content;
    }
}
