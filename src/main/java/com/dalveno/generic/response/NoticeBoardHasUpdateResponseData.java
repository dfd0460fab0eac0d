package com.dalveno.generic.response;

import com.google.gson.annotations.SerializedName;

/**
 * Whether a notice newer than the last one seen exists.
 */
public class NoticeBoardHasUpdateResponseData {
    @SerializedName("HasUpdate") private Boolean hasUpdate;

    public Boolean getHasUpdate() {
        return hasUpdate;
    }
}
