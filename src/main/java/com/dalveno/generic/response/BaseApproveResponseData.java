package com.dalveno.generic.response;

import com.google.gson.annotations.SerializedName;

public class BaseApproveResponseData {
    @SerializedName("Success")
    private Boolean success;

    public Boolean getSuccess() {
        return success;
    }

    public void setSuccess(Boolean success) {
        this.success = success;
    }
}
