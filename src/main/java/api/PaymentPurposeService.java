package api;

import com.dalveno.generic.dto.SearchCriteriaDTO;
import com.dalveno.generic.response.PaymentPurposeListResponse;
import da.b_2;
import fa.a_2;
import fa.o_2;

/** Payment Purpose Service */
public interface PaymentPurposeService {

  /**
   * list of payment purposes
   *
   * @param searchCriteria criteria
   * @return response
   */
  @o_2("paymentPurpose/list")
  b_2<PaymentPurposeListResponse> list(@a_2 SearchCriteriaDTO searchCriteria);
}
