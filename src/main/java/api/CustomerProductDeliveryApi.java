package api;

import com.dalveno.generic.dto.CustomerDeliveryChallanDTO;
import com.dalveno.generic.response.BaseAddResponse;
import com.dalveno.generic.response.BaseApproveResponse;
import com.dalveno.generic.response.CustomerDeliveryAdviceResponse;
import com.dalveno.generic.response.CustomerDeliveryDetailsResponse;

public interface CustomerProductDeliveryApi {

  /**
   * This path id is an order id; getCustomerDelivery returns the same response type for a delivery
   * id.
   */
  @fa.f_2("customerProductDelivery/byOrder/{id}")
  da.b_2<CustomerDeliveryDetailsResponse> getCustomerDeliveryByOrder(@fa.s_2(value = "id", encoded = true) Long orderId);
  
  @fa.f_2("customerProductDelivery/{id}")
  da.b_2<CustomerDeliveryDetailsResponse> getCustomerDelivery(@fa.s_2(value = "id", encoded = true) Long customerDeliveryId);
  
  /**
   * Cancel needs only the delivery id in the path, while approve sends the full challan body.
   */
  @fa.f_2("customerProductDelivery/cancel/{id}")
  da.b_2<BaseApproveResponse> cancelCustomerDelivery(@fa.s_2(value = "id", encoded = true) Long customerDeliveryId);
  
  @fa.o_2("customerProductDelivery/approve")
  da.b_2<BaseApproveResponse> approveCustomerDelivery(@fa.a_2 CustomerDeliveryChallanDTO customerDeliveryChallanDTO);

  /**
   * Sends the same challan body as approve and add, but returns the advice response type.
   */
  @fa.o_2("customerProductDelivery/advice")
  da.b_2<CustomerDeliveryAdviceResponse> getCustomerDeliveryAdvice(@fa.a_2 CustomerDeliveryChallanDTO customerDeliveryChallanDTO);

  @fa.o_2("customerProductDelivery/add")
  da.b_2<BaseAddResponse> addCustomerDelivery(@fa.a_2 CustomerDeliveryChallanDTO customerDeliveryChallanDTO);
}
