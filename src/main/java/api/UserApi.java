/*
 * Declares the Retrofit user calls. They list roles and DSR users, read the caller's own record,
 * change a password, add a user, and update the profile picture and attendance location. Each call
 * except getSelf sends a body.
 */
package api;

import com.dalveno.generic.dto.AttendanceLocationUpdateReqDTO;
import com.dalveno.generic.dto.ChangePasswordDTO;
import com.dalveno.generic.dto.SearchCriteriaDTO;
import com.dalveno.generic.dto.UserDTO;
import com.dalveno.generic.response.BaseAddResponse;
import com.dalveno.generic.response.BaseSuccessResponse;
import com.dalveno.generic.response.UserListResponse;
import com.dalveno.generic.response.UserRoleListResponse;
import com.dalveno.generic.response.UserSelfResponse;
import com.dalveno.generic.response.UserUpdateProfilePictureResponse;
import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;

public interface UserApi {

  /**
   * Posts to userRole/list, so the reply is a list of user roles, not users; listDsrUsers is the
   * call that returns users.
   */
  @POST("userRole/list")
  Call<UserRoleListResponse> list(@Body SearchCriteriaDTO searchCriteria);

  /**
   * Sends no parameters, so the fixed user/self path alone selects the record returned.
   */
  @GET("user/self")
  Call<UserSelfResponse> getSelf();

  @POST("user/changePassword")
  Call<BaseSuccessResponse> changePassword(@Body ChangePasswordDTO passwordChangeRequest);

  @POST("dsrUser/list")
  Call<UserListResponse> listDsrUsers(@Body SearchCriteriaDTO searchCriteria);

  @POST("user/add")
  Call<BaseAddResponse> add(@Body UserDTO user);

  /**
   * The body here is a SearchCriteriaDTO, not a user or file type, and the reply has its own
   * UserUpdateProfilePictureResponse type.
   */
  @POST("user/updateProfilePicture")
  Call<UserUpdateProfilePictureResponse> updateProfilePicture(
      @Body SearchCriteriaDTO searchCriteria);

  /**
   * Replies with BaseSuccessResponse, as changePassword does.
   */
  @POST("user/updateAttendanceLocation")
  Call<BaseSuccessResponse> updateAttendanceLocation(
      @Body AttendanceLocationUpdateReqDTO locationUpdate);
}
