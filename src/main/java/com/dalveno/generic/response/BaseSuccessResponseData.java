/*
 * Success is a boxed Boolean, so a missing key leaves null, and unboxing that null throws
 * NullPointerException.
 */
package com.dalveno.generic.response;

import com.google.gson.annotations.SerializedName;

public class BaseSuccessResponseData {
    @SerializedName("Success")
    private Boolean success;

    public Boolean getSuccess() {
        return success;
    }

    public void setSuccess(Boolean success) {
        this.success = success;
    }
}
