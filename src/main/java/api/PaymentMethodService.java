package api;

import com.dalveno.generic.dto.SearchCriteriaDTO;
import com.dalveno.generic.response.PaymentMethodListResponse;
import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.POST;

/** Payment Method Service */
public interface PaymentMethodService {

  /**
   * list of payment method
   *
   * @param searchCriteria criteria
   * @return response
   */
  @POST("paymentMethod/list")
  Call<PaymentMethodListResponse> list(@Body SearchCriteriaDTO searchCriteria);
}
