package api;

import com.dalveno.generic.dto.ApproveDisapproveDTO;
import com.dalveno.generic.dto.RetailerToGalriMexDTO;
import com.dalveno.generic.dto.SearchCriteriaDTO;
import com.dalveno.generic.response.BaseAddResponse;
import com.dalveno.generic.response.OrderApproveResponse;
import com.dalveno.generic.response.OrderProductSummaryListResponse;
import com.dalveno.generic.response.RetailerToGalriMexDetailsResponse;
import com.dalveno.generic.response.RetailerToGalriMexListResponse;

public interface RetailerToGalriMexApi {

  @fa.o_2("retailerToGalriMex/list")
  da.b_2<RetailerToGalriMexListResponse> listRetailerToDealOrders(
      @fa.a_2 SearchCriteriaDTO searchCriteria);

  @fa.f_2("retailerToGalriMex/{id}")
  da.b_2<RetailerToGalriMexDetailsResponse> getRetailerToGalriMexDetails(
      @fa.s_2(value = "id", encoded = true) Long id);

  /**
   * Approval answers with OrderApproveResponse, not the base approve response used by other
   * approvals.
   */
  @fa.o_2("retailerToGalriMex/approve")
  da.b_2<OrderApproveResponse> approveRetailerToGalriMex(@fa.a_2 ApproveDisapproveDTO approval);

  @fa.o_2("retailerToGalriMex/productSummary")
  da.b_2<OrderProductSummaryListResponse> getRetailerToGalriMexProductSummary(
      @fa.a_2 SearchCriteriaDTO criteria);

  /**
   * Close takes only the order id in the path, yet returns an add response.
   */
  @fa.f_2("retailerToGalriMex/close/{id}")
  da.b_2<BaseAddResponse> closeRetailerToGalriMex(@fa.s_2(value = "id", encoded = true) Long id);

  @fa.o_2("retailerToGalriMex/add")
  da.b_2<BaseAddResponse> addRetailerToGalriMex(@fa.a_2 RetailerToGalriMexDTO retailerToGalriMexDTO);

  /**
   * Edit sends the same body type as add to a different path.
   */
  @fa.o_2("retailerToGalriMex/edit")
  da.b_2<BaseAddResponse> editRetailerToGalriMex(@fa.a_2 RetailerToGalriMexDTO retailerToGalriMexDTO);

  /**
   * Preview sends the same body as add and edit but returns the details response type.
   */
  @fa.o_2("retailerToGalriMex/preview")
  da.b_2<RetailerToGalriMexDetailsResponse> previewRetailerToGalriMex(
      @fa.a_2 RetailerToGalriMexDTO retailerToGalriMexDTO);
}
