/*
 * Gson fills the three fields from the OAuth 2 snake_case keys, alongside the base envelope; none
 * of them has a setter.
 */
package com.dalveno.generic.response;

import com.google.gson.annotations.SerializedName;

/**
 * Token of the OAuth 2 token endpoint, under the standard OAuth keys.
 */
public class OAuthTokenResponse extends BaseResponse {
    @SerializedName("access_token") private String accessToken;
    @SerializedName("refresh_token") private String refreshToken;
    /**
     * Sent in OAuth 2 error replies, where the two token fields stay null.
     */
    @SerializedName("error_description") private String errorDescription;

    public String getAccessToken() {
        return accessToken;
    }

    public String getRefreshToken() {
        return refreshToken;
    }

    public String getErrorDescription() {
        return errorDescription;
    }
}
