package api;

import com.dalveno.generic.dto.DistributorStockTransactionDTO;
import com.dalveno.generic.dto.SearchCriteriaDTO;
import com.dalveno.generic.response.BaseAddResponse;
import com.dalveno.generic.response.BaseSuccessResponse;
import com.dalveno.generic.response.CurrentStockOfProductsListResponse;
import com.dalveno.generic.response.DistributorReturnStockListResponse;
import com.dalveno.generic.response.DistributorStockListResponse;
import com.dalveno.generic.response.DistributorStockSummaryByProductAndGroupResponse;

/**
 * Distributor stock endpoints; set and adjust send the same transaction body but differ in path
 * and response type.
 */
public interface DistributorStockApi {

	/**
	 * Answers with a plain success response, while adjust returns an add response.
	 */
	@fa.o_2("distributorStock/set")
	da.b_2<BaseSuccessResponse> setDistributorStock(@fa.a_2 DistributorStockTransactionDTO distributorStockTransactionDTO);
	
	@fa.o_2("distributorStock/currentStockOfProducts")
	da.b_2<CurrentStockOfProductsListResponse> getCurrentStockOfProducts(@fa.a_2 SearchCriteriaDTO searchCriteria);
	
	/**
	 * Same body as set, but returns the add response rather than the success response.
	 */
	@fa.o_2("distributorStock/adjust")
	da.b_2<BaseAddResponse> adjustDistributorStock(@fa.a_2 DistributorStockTransactionDTO distributorStockTransactionDTO);

	@fa.o_2("distributorStock/stockList")
	da.b_2<DistributorStockListResponse> getDistributorStockList(@fa.a_2 SearchCriteriaDTO searchCriteria);

	@fa.o_2("distributorStock/stockSummaryByProductAndGroup")
	da.b_2<DistributorStockSummaryByProductAndGroupResponse> getStockSummaryByProductAndGroup(@fa.a_2 SearchCriteriaDTO searchCriteria);

	/**
	 * Return stock has its own list path and response type, separate from stockList.
	 */
	@fa.o_2("distributorStock/returnStockList")
	da.b_2<DistributorReturnStockListResponse> getDistributorReturnStockList(@fa.a_2 SearchCriteriaDTO searchCriteria);
}
