package api;

import com.dalveno.generic.dto.SearchCriteriaDTO;
import com.dalveno.generic.response.AttendanceCountResponse;
import com.dalveno.generic.response.CustomerOrderInvoicePaymentResponse;
import com.dalveno.generic.response.CustomerVisitSummaryResponse;
import com.dalveno.generic.response.DayWiseCustomerOrderResponse;
import com.dalveno.generic.response.DistributorOrderInvoicePaymentResponse;
import com.dalveno.generic.response.DistributorVisitSummaryResponse;
import com.dalveno.generic.response.NewCustomerCountResponse;
import com.dalveno.generic.response.NewDistributorCountResponse;
import da.b_2;
import fa.a_2;
import fa.o_2;

/** Dashboard Service */
public interface DashboardService {
  /**
   * get new distributor count
   *
   * @param searchCriteria criteria
   * @return response
   */
  @o_2("dashBoard/newDistributorCount")
  b_2<NewDistributorCountResponse> newDistributorCount(@a_2 SearchCriteriaDTO searchCriteria);

  /**
   * get customer visit summary
   *
   * @param searchCriteria criteria
   * @return response
   */
  @o_2("dashBoard/customerVisitSummary")
  b_2<CustomerVisitSummaryResponse> customerVisitSummary(@a_2 SearchCriteriaDTO searchCriteria);

  /**
   * get new customer count
   *
   * @param searchCriteria criteria
   * @return response
   */
  @o_2("dashBoard/newCustomerCount")
  b_2<NewCustomerCountResponse> newCustomerCount(@a_2 SearchCriteriaDTO searchCriteria);

  /**
   * get customer order/invoice/payment count
   *
   * @param searchCriteria criteria
   * @return data
   */
  @o_2("dashBoard/customerOrderInvoicePayment")
  b_2<CustomerOrderInvoicePaymentResponse> customerOrderInvoicePayment(
      @a_2 SearchCriteriaDTO searchCriteria);

  /**
   * get distributor order/invoice/payment count
   *
   * @param searchCriteria criteria
   * @return data
   */
  @o_2("dashBoard/distributorOrderInvoicePayment")
  b_2<DistributorOrderInvoicePaymentResponse> distributorOrderInvoicePayment(
      @a_2 SearchCriteriaDTO searchCriteria);

  /** get distributor visit summary */
  @o_2("dashBoard/distributorVisitSummary")
  b_2<DistributorVisitSummaryResponse> distributorVisitSummary(@a_2 SearchCriteriaDTO searchCriteria);

  /**
   * get day wise customer order info
   *
   * @param searchCriteria criteria
   * @return response
   */
  @o_2("dashBoard/customerOrder")
  b_2<DayWiseCustomerOrderResponse> customerOrder(@a_2 SearchCriteriaDTO searchCriteria);

  /**
   * get attendance count
   *
   * @param searchCriteria criteria
   * @return response
   */
  @o_2("dashBoard/attendanceCount")
  b_2<AttendanceCountResponse> attendanceCount(@a_2 SearchCriteriaDTO searchCriteria);
}
