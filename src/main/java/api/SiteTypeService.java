package api;

import com.dalveno.generic.dto.SearchCriteriaDTO;
import com.dalveno.generic.response.SiteTypeListResponse;
import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.POST;

/** Site Type Service */
public interface SiteTypeService {

  /**
   * list of all site type
   *
   * @param searchCriteria criteria
   * @return response
   */
  @POST("projectType/list")
  Call<SiteTypeListResponse> list(@Body SearchCriteriaDTO searchCriteria);
}
