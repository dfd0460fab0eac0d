package api;

import com.dalveno.generic.dto.ApproveDisapproveDTO;
import com.dalveno.generic.dto.SearchCriteriaDTO;
import com.dalveno.generic.dto.TourPlanApproveDisapproveDTO;
import com.dalveno.generic.dto.TourPlanDTO;
import com.dalveno.generic.response.BaseAddResponse;
import com.dalveno.generic.response.BaseApproveResponse;
import com.dalveno.generic.response.TourPlanDetailsResponse;
import com.dalveno.generic.response.TourPlanListByUserAndDateResponse;
import com.dalveno.generic.response.TourPlanUserListResponse;
import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

/** Tour Plan Service */
public interface TourPlanService {

  /**
   * list of tour plan users
   *
   * @param searchCriteria criteria
   * @return response
   */
  @POST("tourPlan/userList")
  Call<TourPlanUserListResponse> userList(@Body SearchCriteriaDTO searchCriteria);

  /**
   * approve/disapprove a tour plan
   *
   * @param approveDisapprove approve/disapprove
   * @return response
   */
  @POST("tourPlan/approve")
  Call<BaseApproveResponse> approve(@Body ApproveDisapproveDTO approveDisapprove);

  /**
   * approve a tour plan item
   *
   * @param tourPlanApproveDisapprove tour plan approve/disapprove
   * @return response
   */
  @POST("tourPlan/approveItem")
  Call<BaseApproveResponse> approveItem(
      @Body TourPlanApproveDisapproveDTO tourPlanApproveDisapprove);

  /**
   * add tour plan
   *
   * @param tourPlan tour plan
   * @return response
   */
  @POST("tourPlan/add")
  Call<BaseAddResponse> add(@Body TourPlanDTO tourPlan);

  /**
   * edit tour plan
   *
   * @param tourPlan tour plan
   * @return response
   */
  @POST("tourPlan/edit")
  Call<BaseAddResponse> edit(@Body TourPlanDTO tourPlan);

  /**
   * get tour plan details for a user
   *
   * @param userId user id
   * @param month month
   * @param year year
   * @return response
   */
  @GET("tourPlan/details")
  Call<TourPlanDetailsResponse> getDetails(
      @Query("UserId") Long userId, @Query("Month") int month, @Query("Year") int year);

  /**
   * get plan of a user on a date
   *
   * @param searchCriteria search criteria
   * @return response
   */
  @POST("tourPlan/planListByUserAndDate")
  Call<TourPlanListByUserAndDateResponse> planListByUserAndDate(
      @Body SearchCriteriaDTO searchCriteria);
}
