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
import da.b_2;
import fa.a_2;
import fa.f_2;
import fa.o_2;
import fa.t_2;

/** Tour Plan Service */
public interface TourPlanService {

  /**
   * list of tour plan users
   *
   * @param searchCriteria criteria
   * @return response
   */
  @o_2("tourPlan/userList")
  b_2<TourPlanUserListResponse> userList(@a_2 SearchCriteriaDTO searchCriteria);

  /**
   * approve/disapprove a tour plan
   *
   * @param approveDisapprove approve/disapprove
   * @return response
   */
  @o_2("tourPlan/approve")
  b_2<BaseApproveResponse> approve(@a_2 ApproveDisapproveDTO approveDisapprove);

  /**
   * approve a tour plan item
   *
   * @param tourPlanApproveDisapprove tour plan approve/disapprove
   * @return response
   */
  @o_2("tourPlan/approveItem")
  b_2<BaseApproveResponse> approveItem(
      @a_2 TourPlanApproveDisapproveDTO tourPlanApproveDisapprove);

  /**
   * add tour plan
   *
   * @param tourPlan tour plan
   * @return response
   */
  @o_2("tourPlan/add")
  b_2<BaseAddResponse> add(@a_2 TourPlanDTO tourPlan);

  /**
   * edit tour plan
   *
   * @param tourPlan tour plan
   * @return response
   */
  @o_2("tourPlan/edit")
  b_2<BaseAddResponse> edit(@a_2 TourPlanDTO tourPlan);

  /**
   * get tour plan details for a user
   *
   * @param userId user id
   * @param month month
   * @param year year
   * @return response
   */
  @f_2("tourPlan/details")
  b_2<TourPlanDetailsResponse> getDetails(
      @t_2("UserId") Long userId, @t_2("Month") int month, @t_2("Year") int year);

  /**
   * get plan of a user on a date
   *
   * @param searchCriteria search criteria
   * @return response
   */
  @o_2("tourPlan/planListByUserAndDate")
  b_2<TourPlanListByUserAndDateResponse> planListByUserAndDate(
      @a_2 SearchCriteriaDTO searchCriteria);
}
