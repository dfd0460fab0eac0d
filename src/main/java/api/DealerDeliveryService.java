package api;

import com.dalveno.generic.dto.DealerDeliveryChallanDTO;
import com.dalveno.generic.dto.SearchCriteriaDTO;
import com.dalveno.generic.response.BaseAddResponse;
import com.dalveno.generic.response.BaseApproveResponse;
import com.dalveno.generic.response.DealerDeliveryAdviceResponse;
import com.dalveno.generic.response.DealerDeliveryDetailsResponse;
import com.dalveno.generic.response.DealerDeliveryListResponse;
import da.b_2;
import fa.a_2;
import fa.f_2;
import fa.o_2;
import fa.s_2;

/**
 * Delivery Service
 */
public interface DealerDeliveryService {

  /**
   * list of deliveries
   *
   * @param searchCriteria criteria
   * @return response
   */
  @o_2("dealerDelivery/list")
  b_2<DealerDeliveryListResponse> list(@a_2 SearchCriteriaDTO searchCriteria);

  /**
   * get details of a delivery
   *
   * @param id delivery id
   * @return response
   */
  @f_2("dealerDelivery/{id}")
  b_2<DealerDeliveryDetailsResponse> getDetails(@s_2(encoded = true, value = "id") Long id);

  /**
   * cancel a delivery
   *
   * @param id delivery id
   * @return response
   */
  @f_2("dealerDelivery/cancel/{id}")
  b_2<BaseApproveResponse> cancel(@s_2(encoded = true, value = "id") Long id);

  /**
   * get delivery advice
   *
   * @param delivery dealer delivery
   * @return response
   */
  @o_2("dealerDelivery/advice")
  b_2<DealerDeliveryAdviceResponse> advice(
          @a_2 DealerDeliveryChallanDTO delivery);

  /**
   * approve a delivery
   *
   * @param dealerDeliveryChallan dealer delivery
   * @return response
   */
  @o_2("dealerDelivery/approve")
  b_2<BaseApproveResponse> approve(@a_2 DealerDeliveryChallanDTO dealerDeliveryChallan);

  /**
   * add delivery
   *
   * @param dealerDeliveryChallan dealer delivery
   * @return response
   */
  @o_2("dealerDelivery/add")
  b_2<BaseAddResponse> add(@a_2 DealerDeliveryChallanDTO dealerDeliveryChallan);
}
