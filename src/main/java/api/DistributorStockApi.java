/*
 * Retrofit endpoints for distributor stock, all of them POSTs. Two take a
 * DistributorStockTransactionDTO to change stock, and four take search criteria to read current
 * stock of products, the stock list, a summary by product and group, and the return stock list.
 */
package api;

import com.dalveno.generic.dto.DistributorStockTransactionDTO;
import com.dalveno.generic.dto.SearchCriteriaDTO;
import com.dalveno.generic.response.BaseAddResponse;
import com.dalveno.generic.response.BaseSuccessResponse;
import com.dalveno.generic.response.CurrentStockOfProductsListResponse;
import com.dalveno.generic.response.DistributorReturnStockListResponse;
import com.dalveno.generic.response.DistributorStockListResponse;
import com.dalveno.generic.response.DistributorStockSummaryByProductAndGroupResponse;
import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.POST;

public interface DistributorStockApi {

	/**
	 * Set and adjust post the same transaction DTO, and only the path decides which operation
	 * runs. Set answers with BaseSuccessResponse, while adjust answers with BaseAddResponse.
	 */
	@POST("distributorStock/set")
	Call<BaseSuccessResponse> setDistributorStock(@Body DistributorStockTransactionDTO distributorStockTransactionDTO);
	
	@POST("distributorStock/currentStockOfProducts")
	Call<CurrentStockOfProductsListResponse> getCurrentStockOfProducts(@Body SearchCriteriaDTO searchCriteria);
	
	@POST("distributorStock/adjust")
	Call<BaseAddResponse> adjustDistributorStock(@Body DistributorStockTransactionDTO distributorStockTransactionDTO);

	@POST("distributorStock/stockList")
	Call<DistributorStockListResponse> getDistributorStockList(@Body SearchCriteriaDTO searchCriteria);

	@POST("distributorStock/stockSummaryByProductAndGroup")
	Call<DistributorStockSummaryByProductAndGroupResponse> getStockSummaryByProductAndGroup(@Body SearchCriteriaDTO searchCriteria);

	@POST("distributorStock/returnStockList")
	Call<DistributorReturnStockListResponse> getDistributorReturnStockList(@Body SearchCriteriaDTO searchCriteria);
}
