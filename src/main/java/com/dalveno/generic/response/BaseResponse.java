package com.dalveno.generic.response;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.google.gson.annotations.SerializedName;

/**
 * Envelope of every response: status, message and error. Each subclass declares its own "Data".
 * Jackson reads error bodies into subclasses, so the status keys carry @JsonProperty.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class BaseResponse {
    @JsonProperty("StatusCode")
    @SerializedName("StatusCode")
    private int statusCode;

    @JsonProperty("StatusMessage")
    @SerializedName("StatusMessage")
    private String statusMessage;

    @JsonProperty("Error")
    @SerializedName(value = "Error", alternate = "error")
    private String error;

    public int getStatusCode() {
        return statusCode;
    }

    public void setStatusCode(int statusCode) {
        this.statusCode = statusCode;
    }

    public String getStatusMessage() {
        return statusMessage;
    }

    public void setStatusMessage(String statusMessage) {
        this.statusMessage = statusMessage;
    }

    public String getError() {
        return error;
    }

    public void setError(String error) {
        this.error = error;
    }
}
