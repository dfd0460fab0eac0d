/*
 * Declares the Retrofit calls for distributors. They list distributors by criteria or by market,
 * fetch one by id, edit one, list transactions and read a balance. Every list-style call takes the
 * same SearchCriteriaDTO body, so only the endpoint path sets what kind of result comes back.
 */
package api;

import com.dalveno.generic.dto.DistributorDTO;
import com.dalveno.generic.dto.SearchCriteriaDTO;
import com.dalveno.generic.response.BaseAddResponse;
import com.dalveno.generic.response.DistributorDbUserBalanceResponse;
import com.dalveno.generic.response.DistributorDetailsResponse;
import com.dalveno.generic.response.DistributorListResponse;
import com.dalveno.generic.response.DistributorTransactionListResponse;
import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;

public interface DistributorApi {

  @POST("distributor/list")
  Call<DistributorListResponse> list(@Body SearchCriteriaDTO searchCriteria);

  @GET("distributor/{id}")
  Call<DistributorDetailsResponse> findById(@Path(value = "id", encoded = true) Long distributorId);

  /**
   * Edit reuses BaseAddResponse, the reply type of the add calls elsewhere.
   */
  @POST("distributor/edit")
  Call<BaseAddResponse> edit(@Body DistributorDTO distributor);

  /**
   * listByMarket posts the same criteria type as list and returns the same
   * DistributorListResponse, so the two differ only by path.
   */
  @POST("distributor/listByMarket")
  Call<DistributorListResponse> listByMarket(@Body SearchCriteriaDTO searchCriteria);

  @POST("distributor/transactions")
  Call<DistributorTransactionListResponse> listTransactions(
      @Body SearchCriteriaDTO searchCriteria);

  /**
   * Sends no parameters and no body, so the fixed path alone identifies what is read.
   */
  @GET("distributor/dbUser/balance")
  Call<DistributorDbUserBalanceResponse> getDbUserBalance();
}
