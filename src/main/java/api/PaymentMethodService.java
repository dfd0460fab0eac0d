package api;

import com.dalveno.generic.dto.SearchCriteriaDTO;
import com.dalveno.generic.response.PaymentMethodListResponse;
import da.b_2;
import fa.a_2;
import fa.o_2;

/** Payment Method Service */
public interface PaymentMethodService {

  /**
   * list of payment method
   *
   * @param searchCriteria criteria
   * @return response
   */
  @o_2("paymentMethod/list")
  b_2<PaymentMethodListResponse> list(@a_2 SearchCriteriaDTO searchCriteria);
}
