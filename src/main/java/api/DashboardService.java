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
import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.POST;

/** Dashboard Service */
public interface DashboardService {
  /**
   * get new distributor count
   *
   * @param searchCriteria criteria
   * @return response
   */
  @POST("dashBoard/newDistributorCount")
  Call<NewDistributorCountResponse> newDistributorCount(@Body SearchCriteriaDTO searchCriteria);

  /**
   * get customer visit summary
   *
   * @param searchCriteria criteria
   * @return response
   */
  @POST("dashBoard/customerVisitSummary")
  Call<CustomerVisitSummaryResponse> customerVisitSummary(@Body SearchCriteriaDTO searchCriteria);

  /**
   * get new customer count
   *
   * @param searchCriteria criteria
   * @return response
   */
  @POST("dashBoard/newCustomerCount")
  Call<NewCustomerCountResponse> newCustomerCount(@Body SearchCriteriaDTO searchCriteria);

  /**
   * get customer order/invoice/payment count
   *
   * @param searchCriteria criteria
   * @return data
   */
  @POST("dashBoard/customerOrderInvoicePayment")
  Call<CustomerOrderInvoicePaymentResponse> customerOrderInvoicePayment(
      @Body SearchCriteriaDTO searchCriteria);

  /**
   * get distributor order/invoice/payment count
   *
   * @param searchCriteria criteria
   * @return data
   */
  @POST("dashBoard/distributorOrderInvoicePayment")
  Call<DistributorOrderInvoicePaymentResponse> distributorOrderInvoicePayment(
      @Body SearchCriteriaDTO searchCriteria);

  /** get distributor visit summary */
  @POST("dashBoard/distributorVisitSummary")
  Call<DistributorVisitSummaryResponse> distributorVisitSummary(@Body SearchCriteriaDTO searchCriteria);

  /**
   * get day wise customer order info
   *
   * @param searchCriteria criteria
   * @return response
   */
  @POST("dashBoard/customerOrder")
  Call<DayWiseCustomerOrderResponse> customerOrder(@Body SearchCriteriaDTO searchCriteria);

  /**
   * get attendance count
   *
   * @param searchCriteria criteria
   * @return response
   */
  @POST("dashBoard/attendanceCount")
  Call<AttendanceCountResponse> attendanceCount(@Body SearchCriteriaDTO searchCriteria);
}
