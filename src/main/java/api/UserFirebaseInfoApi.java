/*
 * Declares two Retrofit calls that post a UserFirebaseInfoDTO, one to add it and one to
 * deleteToken. The same body type is used for registering and removing.
 */
package api;

import com.dalveno.generic.dto.UserFirebaseInfoDTO;
import com.dalveno.generic.response.BaseAddResponse;
import com.dalveno.generic.response.BaseApproveResponse;
import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.POST;

/**
 * Delete replies with BaseApproveResponse and add with BaseAddResponse, so their results are read
 * differently.
 */
public interface UserFirebaseInfoApi {

  @POST("userFirebaseInfo/deleteToken")
  Call<BaseApproveResponse> deleteToken(@Body UserFirebaseInfoDTO userFirebaseInfo);

  @POST("userFirebaseInfo/add")
  Call<BaseAddResponse> add(@Body UserFirebaseInfoDTO userFirebaseInfo);
}
