package api;

import com.dalveno.generic.dto.SearchCriteriaDTO;
import com.dalveno.generic.response.TeltaFenReportResponse;
import da.b_2;
import fa.a_2;
import fa.o_2;

/** Target and achievement Service */
public interface TeltaFenService {

  /**
   * sales target and achievement report
   *
   * @param searchCriteria criteria
   * @return response
   */
  @o_2("teltaFen/salesTeltaFen")
  b_2<TeltaFenReportResponse> salesTeltaFen(
      @a_2 SearchCriteriaDTO searchCriteria);

  /**
   * misc sales target and achievement report
   *
   * @param searchCriteria criteria
   * @return response
   */
  @o_2("teltaFen/miscSalesTeltaFen")
  b_2<TeltaFenReportResponse> miscSalesTeltaFen(
          @a_2 SearchCriteriaDTO searchCriteria);

  /**
   * product sales target and achievement report
   *
   * @param searchCriteria criteria
   * @return response
   */
  @o_2("teltaFen/productSalesTeltaFen")
  b_2<TeltaFenReportResponse> productSalesTeltaFen(
      @a_2 SearchCriteriaDTO searchCriteria);
}
