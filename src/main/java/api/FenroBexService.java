package api;

import com.dalveno.generic.dto.ApproveDisapproveDTO;
import com.dalveno.generic.dto.SearchCriteriaDTO;
import com.dalveno.generic.dto.FenroBexDTO;
import com.dalveno.generic.response.BaseAddResponse;
import com.dalveno.generic.response.OrderAndDeliveryBySerialAddResponse;
import com.dalveno.generic.response.OrderApproveResponse;
import com.dalveno.generic.response.OrderCountAmountAndUnitResponse;
import com.dalveno.generic.response.OrderProductSummaryListResponse;
import com.dalveno.generic.response.FenroBexDetailsResponse;
import com.dalveno.generic.response.FenroBexListResponse;
import da.b_2;
import fa.a_2;
import fa.f_2;
import fa.o_2;
import fa.s_2;
import fa.t_2;

/** Order Service */
public interface FenroBexService {

  /**
   * list of orders
   *
   * @param searchCriteria criteria
   * @return response
   */
  @o_2("fenroBex/list")
  b_2<FenroBexListResponse> list(@a_2 SearchCriteriaDTO searchCriteria);

  /**
   * get details of an order
   *
   * @param id order id
   * @return response
   */
  @f_2("fenroBex/{id}")
  b_2<FenroBexDetailsResponse> getDetails(@s_2(encoded = true, value = "id") Long id);

  /**
   * approve/disapprove an item
   *
   * @param approveDisapprove approve/disapprove
   * @return result
   */
  @o_2("fenroBex/approve")
  b_2<OrderApproveResponse> approve(@a_2 ApproveDisapproveDTO approveDisapprove);

  /**
   * get order product summary
   *
   * @param searchCriteria search criteria
   * @return response
   */
  @o_2("fenroBex/productSummary")
  b_2<OrderProductSummaryListResponse> productSummary(@a_2 SearchCriteriaDTO searchCriteria);

  /**
   * closes an order
   *
   * @param id order id
   * @return response
   */
  @f_2("fenroBex/close/{id}")
  b_2<BaseAddResponse> close(@s_2(encoded = true, value = "id") Long id);

  /**
   * add order
   *
   * @param order secondary order dto
   * @return response
   */
  @o_2("fenroBex/add")
  b_2<BaseAddResponse> add(@a_2 FenroBexDTO order);

  /**
   * add order and delivery by serial
   *
   * @param order secondary order dto
   * @return response
   */
  @o_2("fenroBex/orderAndDeliveryBySerialForDistributor")
  b_2<OrderAndDeliveryBySerialAddResponse> addOrderAndDeliveryBySerial(
      @a_2 FenroBexDTO order);

  /**
   * edit order
   *
   * @param order secondary order dto
   * @return response
   */
  @o_2("fenroBex/edit")
  b_2<BaseAddResponse> edit(@a_2 FenroBexDTO order);

  /**
   * get order preview
   *
   * @param order secondary order dto
   * @return response
   */
  @o_2("fenroBex/preview")
  b_2<FenroBexDetailsResponse> preview(@a_2 FenroBexDTO order);

  /**
   * re-order
   *
   * @param order secondary order dto
   * @return response
   */
  @o_2("fenroBex/reOrder")
  b_2<BaseAddResponse> reOrder(@a_2 FenroBexDTO order);

  /**
   * get order count, amount and unit
   *
   * @param fromDate from date
   * @param toDate to date
   * @return response
   */
  @f_2("fenroBex/dbuser/orderCountAmountAndUnit")
  b_2<OrderCountAmountAndUnitResponse> getOrderCountAmountAndUnit(
      @t_2("FromDate") String fromDate, @t_2("ToDate") String toDate);

  /**
   * get order preview for order and delivery by serial
   *
   * @param order secondary order dto
   * @return response
   */
  @o_2("fenroBex/orderAndDeliveryBySerialPreview")
  b_2<FenroBexDetailsResponse> previewOrderAndDeliveryBySerial(
      @a_2 FenroBexDTO order);
}
