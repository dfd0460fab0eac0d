package api;

import com.dalveno.generic.dto.RetailerToDealerDeliveryChallanDTO;
import com.dalveno.generic.dto.SearchCriteriaDTO;
import com.dalveno.generic.response.BaseAddResponse;
import com.dalveno.generic.response.BaseApproveResponse;
import com.dalveno.generic.response.RetailerToDealerDeliveryAdviceResponse;
import com.dalveno.generic.response.RetailerToDealerDeliveryDetailsResponse;
import com.dalveno.generic.response.RetailerToDealerDeliveryListResponse;

/**
 * Retailer-to-dealer delivery endpoints; the id-only calls put a Long into the path, and the rest
 * send a challan body.
 */
public interface RetailerToDealerDeliveryApi {

  @fa.o_2("retailerToDealerDelivery/list")
  da.b_2<RetailerToDealerDeliveryListResponse> listRetailerToDealerDeliveries(
      @fa.a_2 SearchCriteriaDTO searchCriteria);

  @fa.f_2("retailerToDealerDelivery/{id}")
  da.b_2<RetailerToDealerDeliveryDetailsResponse> getRetailerToDealerDeliveryDetails(
      @fa.s_2(value = "id", encoded = true) Long id);

  /**
   * Cancel needs only the delivery id in the path, while approve and advice send the whole challan
   * body.
   */
  @fa.f_2("retailerToDealerDelivery/cancel/{id}")
  da.b_2<BaseApproveResponse> cancelRetailerToDealerDelivery(
      @fa.s_2(value = "id", encoded = true) Long id);

  @fa.o_2("retailerToDealerDelivery/add")
  da.b_2<BaseAddResponse> addRetailerToDealerDelivery(@fa.a_2 RetailerToDealerDeliveryChallanDTO retailerToDealerDeliveryChallanDTO);

  @fa.o_2("retailerToDealerDelivery/approve")
  da.b_2<BaseApproveResponse> approveRetailerToDealerDelivery(@fa.a_2 RetailerToDealerDeliveryChallanDTO retailerToDealerDeliveryChallanDTO);

  /**
   * Shares the challan body with add and approve but returns the advice response type.
   */
  @fa.o_2("retailerToDealerDelivery/advice")
  da.b_2<RetailerToDealerDeliveryAdviceResponse> getRetailerToDealerDeliveryAdvice(@fa.a_2 RetailerToDealerDeliveryChallanDTO retailerToDealerDeliveryChallanDTO);
}
