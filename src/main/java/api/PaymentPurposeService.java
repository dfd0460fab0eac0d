package api;

import com.dalveno.generic.dto.SearchCriteriaDTO;
import com.dalveno.generic.response.PaymentPurposeListResponse;
import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.POST;

/** Payment Purpose Service */
public interface PaymentPurposeService {

  /**
   * list of payment purposes
   *
   * @param searchCriteria criteria
   * @return response
   */
  @POST("paymentPurpose/list")
  Call<PaymentPurposeListResponse> list(@Body SearchCriteriaDTO searchCriteria);
}
