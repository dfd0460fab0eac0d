package api;

import com.dalveno.generic.dto.ApproveDisapproveDTO;
import com.dalveno.generic.dto.ProjectDTO;
import com.dalveno.generic.dto.SearchCriteriaDTO;
import com.dalveno.generic.response.BaseAddResponse;
import com.dalveno.generic.response.BaseApproveResponse;
import com.dalveno.generic.response.SiteDetailsResponse;
import com.dalveno.generic.response.SiteListResponse;
import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;

/** Site Service */
public interface SiteService {

  /**
   * list of all site
   *
   * @param searchCriteria criteria
   * @return response
   */
  @POST("project/list")
  Call<SiteListResponse> list(@Body SearchCriteriaDTO searchCriteria);

  /**
   * get details of a site
   *
   * @param id site id
   * @return response
   */
  @GET("project/{id}")
  Call<SiteDetailsResponse> getDetails(@Path(encoded = true, value = "id") Long id);

  /**
   * approve an item
   *
   * @param approveDisapprove approve/disapprove
   * @return response
   */
  @POST("project/approve")
  Call<BaseApproveResponse> approve(@Body ApproveDisapproveDTO approveDisapprove);

  /**
   * add site
   *
   * @param project project
   * @return response
   */
  @POST("project/add")
  Call<BaseAddResponse> add(@Body ProjectDTO project);

  /**
   * update location
   *
   * @param project project
   * @return response
   */
  @POST("project/updateLocation")
  Call<BaseAddResponse> updateLocation(@Body ProjectDTO project);

  /**
   * edit site
   *
   * @param project project
   * @return response
   */
  @POST("project/edit")
  Call<BaseAddResponse> edit(@Body ProjectDTO project);
}
