package api;

import com.dalveno.generic.dto.SearchCriteriaDTO;
import com.dalveno.generic.response.SiteOwnerTypeListResponse;
import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.POST;

/** Project Owner Type Service */
public interface ProjectOwnerTypeService {

  /**
   * list of project owner types
   *
   * @param searchCriteria criteria
   * @return response
   */
  @POST("projectOwnerType/list")
  Call<SiteOwnerTypeListResponse> list(@Body SearchCriteriaDTO searchCriteria);
}
