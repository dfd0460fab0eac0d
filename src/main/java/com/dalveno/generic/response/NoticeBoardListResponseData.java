/*
 * Gson fills content from the case-sensitive "content" key; a missing key leaves it null, and the
 * getter returns that same list.
 */
package com.dalveno.generic.response;

import com.dalveno.generic.dto.NoticeBoardDTO;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Page of notices under "content".
 */
public class NoticeBoardListResponseData {
    @SerializedName("content") private List<NoticeBoardDTO> content;

    public List<NoticeBoardDTO> getContent() {
        return content;
    }
}
