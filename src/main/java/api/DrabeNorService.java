package api;

import com.dalveno.generic.dto.DrabeNorDTO;
import com.dalveno.generic.dto.SearchCriteriaDTO;
import com.dalveno.generic.response.BaseAddResponse;
import com.dalveno.generic.response.DrabeNorDetailsResponse;
import com.dalveno.generic.response.DrabeNorListResponse;
import da.b_2;
import fa.a_2;
import fa.f_2;
import fa.o_2;
import fa.s_2;

/** Dealer Payment Service */
public interface DrabeNorService {
  /**
   * list all payments
   *
   * @param searchCriteria criteria
   * @return response
   */
  @o_2("drabeNor/list")
  b_2<DrabeNorListResponse> list(@a_2 SearchCriteriaDTO searchCriteria);

  /**
   * get details
   *
   * @param id payment id
   * @return payment details
   */
  @f_2("drabeNor/{id}")
  b_2<DrabeNorDetailsResponse> getDetails(@s_2(encoded = true, value = "id") Long id);

  /**
   * add a dealer payment
   *
   * @param drabeNor dealer payment
   * @return response
   */
  @o_2("drabeNor/add")
  b_2<BaseAddResponse> add(@a_2 DrabeNorDTO drabeNor);

  /**
   * edit a dealer payment
   *
   * @param drabeNor dealer payment
   * @return response
   */
  @o_2("drabeNor/edit")
  b_2<BaseAddResponse> edit(@a_2 DrabeNorDTO drabeNor);
}
