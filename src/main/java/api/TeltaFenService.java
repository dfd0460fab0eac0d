package api;

import com.dalveno.generic.dto.SearchCriteriaDTO;
import com.dalveno.generic.response.TeltaFenReportResponse;
import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.POST;

/** Target and achievement Service */
public interface TeltaFenService {

  /**
   * sales target and achievement report
   *
   * @param searchCriteria criteria
   * @return response
   */
  @POST("teltaFen/salesTeltaFen")
  Call<TeltaFenReportResponse> salesTeltaFen(
      @Body SearchCriteriaDTO searchCriteria);

  /**
   * misc sales target and achievement report
   *
   * @param searchCriteria criteria
   * @return response
   */
  @POST("teltaFen/miscSalesTeltaFen")
  Call<TeltaFenReportResponse> miscSalesTeltaFen(
          @Body SearchCriteriaDTO searchCriteria);

  /**
   * product sales target and achievement report
   *
   * @param searchCriteria criteria
   * @return response
   */
  @POST("teltaFen/productSalesTeltaFen")
  Call<TeltaFenReportResponse> productSalesTeltaFen(
      @Body SearchCriteriaDTO searchCriteria);
}
