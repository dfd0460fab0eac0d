/*
 * Retrofit endpoints for customer records: listing by search criteria, lookup by id, add, edit,
 * location update, approval, and a count of pending retailers. Each method only builds a Call, and
 * nothing is sent until the caller runs execute or enqueue on it.
 */
package api;

import com.dalveno.generic.dto.ApproveDisapproveDTO;
import com.dalveno.generic.dto.CustomerDTO;
import com.dalveno.generic.dto.SearchCriteriaDTO;
import com.dalveno.generic.response.BaseAddResponse;
import com.dalveno.generic.response.BaseApproveResponse;
import com.dalveno.generic.response.CustomerAddResponse;
import com.dalveno.generic.response.CustomerDetailsResponse;
import com.dalveno.generic.response.CustomerListResponse;
import com.dalveno.generic.response.PendingRetailerCountResponse;
import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;

public interface CustomerApi {

  @POST("customer/list")
  Call<CustomerListResponse> listCustomers(@Body SearchCriteriaDTO searchCriteria);

  /**
   * The id goes into the path unescaped because encoded is true, and a null id makes Retrofit
   * throw IllegalArgumentException while it builds the request.
   */
  @GET("customer/{id}")
  Call<CustomerDetailsResponse> getCustomerDetails(@Path(value = "id", encoded = true) Long id);

  @POST("customer/approve")
  Call<BaseApproveResponse> approveCustomer(@Body ApproveDisapproveDTO approveDisapprove);

  @POST("customer/edit")
  Call<BaseAddResponse> editCustomer(@Body CustomerDTO customerDTO);

  @POST("customer/updateLocation")
  Call<BaseAddResponse> updateCustomerLocation(@Body CustomerDTO customerDTO);

  @GET("customer/pendingRetailerCount")
  Call<PendingRetailerCountResponse> getPendingRetailerCount();

  @POST("customer/add")
  Call<CustomerAddResponse> addCustomer(@Body CustomerDTO customerDTO);
}
