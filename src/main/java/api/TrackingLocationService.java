package api;

import com.dalveno.generic.dto.SearchCriteriaDTO;
import com.dalveno.generic.dto.TrackingLocationListDTO;
import com.dalveno.generic.response.DataResponse;
import com.dalveno.generic.response.LocationLastLocationListResponse;
import com.dalveno.generic.response.LocationUserLocationListResponse;
import da.b_2;
import fa.a_2;
import fa.o_2;

/** Tracking Location Service */
public interface TrackingLocationService {

  /**
   * add location
   *
   * @param trackingLocationList tracking location list
   * @return response
   */
  @o_2("location/add")
  b_2<DataResponse> add(@a_2 TrackingLocationListDTO trackingLocationList);

  /**
   * get last location list
   *
   * @param searchCriteriaDTO criteria
   * @return response
   */
  @o_2("location/getLastLocationList")
  b_2<LocationLastLocationListResponse> getLastLocationList(
      @a_2 SearchCriteriaDTO searchCriteriaDTO);

  /**
   * get user location list
   *
   * @param searchCriteriaDTO criteria
   * @return response
   */
  @o_2("location/userLocationList")
  b_2<LocationUserLocationListResponse> userLocationList(
      @a_2 SearchCriteriaDTO searchCriteriaDTO);
}
