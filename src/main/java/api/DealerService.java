package api;

import com.dalveno.generic.dto.DealerDTO;
import com.dalveno.generic.dto.SearchCriteriaDTO;
import com.dalveno.generic.response.BaseAddResponse;
import com.dalveno.generic.response.DealerDetailsResponse;
import com.dalveno.generic.response.DealerListResponse;
import da.b_2;
import fa.a_2;
import fa.f_2;
import fa.o_2;
import fa.s_2;

/** Dealer Service */
public interface DealerService {

  /**
   * list of dealers
   *
   * @param searchCriteria criteria
   * @return response
   */
  @o_2("dealer/list")
  b_2<DealerListResponse> list(@a_2 SearchCriteriaDTO searchCriteria);

  /**
   * get details of a dealer
   *
   * @param id dealer id
   * @return response
   */
  @f_2("dealer/{id}")
  b_2<DealerDetailsResponse> getDetails(@s_2(encoded = true, value = "id") Long id);

  /**
   * add dealer
   *
   * @param dealer dealer
   * @return response
   */
  @o_2("dealer/add")
  b_2<BaseAddResponse> add(@a_2 DealerDTO dealer);

  /**
   * edit dealer
   *
   * @param dealer dealer
   * @return response
   */
  @o_2("dealer/edit")
  b_2<BaseAddResponse> edit(@a_2 DealerDTO dealer);
}
