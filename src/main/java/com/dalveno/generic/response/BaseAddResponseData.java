package com.dalveno.generic.response;

import com.google.gson.annotations.SerializedName;

/**
 * Id of the stored record; null when nothing was stored.
 */
public class BaseAddResponseData {
    @SerializedName("Id")
    private Long id;

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }
}
