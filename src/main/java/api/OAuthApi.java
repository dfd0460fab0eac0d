/*
 * Declares the two OAuth token requests. Both post form-encoded fields to oauth/token with an
 * Authorization header and reply with OAuthTokenResponse. requestToken sends user credentials plus
 * client and app details. refreshToken sends a refresh token, so it needs a token reply obtained
 * earlier.
 */
package api;

import com.dalveno.generic.response.OAuthTokenResponse;
import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.Header;
import retrofit2.http.POST;

/**
 * Interface for OAuth related APIs
 */
public interface OAuthApi {

  /**
   * Retrofit leaves out any form field whose argument is null, so device and app details that are
   * not known can be passed as null.
   */
  @FormUrlEncoded
  @POST("oauth/token")
  Call<OAuthTokenResponse> requestToken(
      @Header("Authorization") String authorization,
      @Field("grant_type") String grantType,
      @Field("username") String username,
      @Field("password") String password,
      @Field("client_type") String clientType,
      @Field("client_uuid") String clientUuid,
      @Field("os") String os,
      @Field("os_version") String osVersion,
      @Field("app_version") String appVersion,
      @Field("app_version_name") String appVersionName);

  /**
   * Uses the same endpoint as requestToken; the grant_type value and the refresh_token field are
   * what tell the server which flow is meant.
   */
  @FormUrlEncoded
  @POST("oauth/token")
  Call<OAuthTokenResponse> refreshToken(
      @Header("Authorization") String authorization,
      @Field("grant_type") String grantType,
      @Field("refresh_token") String refreshToken);
}
