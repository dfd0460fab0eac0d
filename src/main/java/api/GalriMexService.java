package api;

import com.dalveno.generic.dto.ApproveDisapproveDTO;
import com.dalveno.generic.dto.GalriMexDTO;
import com.dalveno.generic.dto.SearchCriteriaDTO;
import com.dalveno.generic.response.BaseAddResponse;
import com.dalveno.generic.response.GalriMexDetailsResponse;
import com.dalveno.generic.response.GalriMexListResponse;
import com.dalveno.generic.response.OrderApproveResponse;
import com.dalveno.generic.response.OrderProductSummaryListResponse;
import da.b_2;
import fa.a_2;
import fa.f_2;
import fa.o_2;
import fa.s_2;

/** Dealer Order Service */
public interface GalriMexService {

  /**
   * list of dealer orders
   *
   * @param searchCriteria criteria
   * @return response
   */
  @o_2("galriMex/list")
  b_2<GalriMexListResponse> list(@a_2 SearchCriteriaDTO searchCriteria);

  /**
   * get details of a dealer order
   *
   * @param id dealer order id
   * @return response
   */
  @f_2("galriMex/{id}")
  b_2<GalriMexDetailsResponse> getDetails(@s_2(encoded = true, value = "id") Long id);

  /**
   * approve/disapprove an item
   *
   * @param approveDisapprove approve/disapprove
   * @return response
   */
  @o_2("galriMex/approve")
  b_2<OrderApproveResponse> approve(@a_2 ApproveDisapproveDTO approveDisapprove);

  /**
   * get dealer order product summary
   *
   * @param searchCriteria criteria
   * @return response
   */
  @o_2("galriMex/productSummary")
  b_2<OrderProductSummaryListResponse> productSummary(@a_2 SearchCriteriaDTO searchCriteria);

  /**
   * closes a dealer order
   *
   * @param id dealer order id
   * @return response
   */
  @f_2("galriMex/close/{id}")
  b_2<BaseAddResponse> close(@s_2(encoded = true, value = "id") Long id);

  /**
   * edit dealer order
   *
   * @param order dealer order
   * @return response
   */
  @o_2("galriMex/edit")
  b_2<BaseAddResponse> edit(@a_2 GalriMexDTO order);

  /**
   * get dealer order preview
   *
   * @param order dealer order
   * @return response
   */
  @o_2("galriMex/preview")
  b_2<GalriMexDetailsResponse> preview(@a_2 GalriMexDTO order);

  /**
   * add dealer order
   *
   * @param order dealer order
   * @return response
   */
  @o_2("galriMex/add")
  b_2<BaseAddResponse> add(@a_2 GalriMexDTO order);
}
