/*
 * Declares the Retrofit calls for user leave: list by criteria, and add or edit from a
 * UserLeaveDTO.
 */
package api;

import com.dalveno.generic.dto.SearchCriteriaDTO;
import com.dalveno.generic.dto.UserLeaveDTO;
import com.dalveno.generic.response.BaseAddResponse;
import com.dalveno.generic.response.UserLeaveListResponse;
import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.POST;

public interface UserLeaveApi {

  @POST("userLeave/list")
  Call<UserLeaveListResponse> list(@Body SearchCriteriaDTO searchCriteria);

  @POST("userLeave/add")
  Call<BaseAddResponse> add(@Body UserLeaveDTO userLeave);

  /**
   * Edit takes the same body and reply types as add; only the path differs between creating and
   * changing a leave record.
   */
  @POST("userLeave/edit")
  Call<BaseAddResponse> edit(@Body UserLeaveDTO userLeave);
}
