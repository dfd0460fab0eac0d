/*
 * Gson sets the only field from the "NoticeBoard" key; with no setter, a missing key leaves
 * getNoticeBoard returning null.
 */
package com.dalveno.generic.response;

import com.dalveno.generic.dto.NoticeBoardDTO;
import com.google.gson.annotations.SerializedName;

/**
 * Payload holding one notice under "NoticeBoard".
 */
public class NoticeBoardDetailsResponseData {
    @SerializedName("NoticeBoard") private NoticeBoardDTO noticeBoard;

    public NoticeBoardDTO getNoticeBoard() {
        return noticeBoard;
    }
}
