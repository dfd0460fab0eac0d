/*
 * Retrofit calls for attendance: one lists records matching the search criteria, and one adds a
 * single attendance record.
 */
package api;

import com.dalveno.generic.dto.SearchCriteriaDTO;
import com.dalveno.generic.dto.UserAttendanceDTO;
import com.dalveno.generic.response.BaseAddResponse;
import com.dalveno.generic.response.AttendanceListResponse;
import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.POST;

public interface AttendanceApi {

  @POST("userAttendance/list")
  Call<AttendanceListResponse> list(@Body SearchCriteriaDTO searchCriteria);

  /**
   * The record is posted as the JSON body; the response is the generic add result.
   */
  @POST("userAttendance/add")
  Call<BaseAddResponse> add(@Body UserAttendanceDTO attendance);
}
