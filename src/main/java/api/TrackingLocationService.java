package api;

import com.dalveno.generic.dto.SearchCriteriaDTO;
import com.dalveno.generic.dto.TrackingLocationListDTO;
import com.dalveno.generic.response.DataResponse;
import com.dalveno.generic.response.LocationLastLocationListResponse;
import com.dalveno.generic.response.LocationUserLocationListResponse;
import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.POST;

/** Tracking Location Service */
public interface TrackingLocationService {

  /**
   * add location
   *
   * @param trackingLocationList tracking location list
   * @return response
   */
  @POST("location/add")
  Call<DataResponse> add(@Body TrackingLocationListDTO trackingLocationList);

  /**
   * get last location list
   *
   * @param searchCriteriaDTO criteria
   * @return response
   */
  @POST("location/getLastLocationList")
  Call<LocationLastLocationListResponse> getLastLocationList(
      @Body SearchCriteriaDTO searchCriteriaDTO);

  /**
   * get user location list
   *
   * @param searchCriteriaDTO criteria
   * @return response
   */
  @POST("location/userLocationList")
  Call<LocationUserLocationListResponse> userLocationList(
      @Body SearchCriteriaDTO searchCriteriaDTO);
}
