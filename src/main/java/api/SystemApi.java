/*
 * Declares a GET to check with no parameters, and a multipart upload that sends one file part.
 */
package api;

import com.dalveno.generic.response.BaseAddResponse;
import com.dalveno.generic.response.CheckResponse;
import okhttp3.MultipartBody;
import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;

public interface SystemApi {

  @GET("check")
  Call<CheckResponse> check();

  @Multipart
  @POST("file/upload")
  Call<BaseAddResponse> uploadFile(@Part MultipartBody.Part file);
}
