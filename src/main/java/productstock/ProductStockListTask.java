/*
 * Loads distributor main stock, optionally narrowed by a CustomerProductFilter, and reports the
 * data wrapper under taskId. setFilter only stores the filter; each load builds a fresh
 * SearchCriteriaDTO from it, copying distributor, product and product line ids only when each is
 * set. The call then goes to distributorMainStock with progress shown and the call registered.
 * handleResponse requires a data block with non-null content; otherwise it shows an error dialog
 * and reports an EmptyResult, as a transport failure does.
 */
package productstock;

import android.content.Context;

import com.dalveno.distributor.R;
import com.dalveno.generic.dto.SearchCriteriaDTO;
import com.dalveno.generic.response.ProductSerialInfoDistributorMainStockListResponse;
import com.dalveno.generic.response.ProductSerialInfoDistributorMainStockListResponseData;

import api.ProductSerialInfoApi;

import base.ApiCallback;
import base.BasePresenter;
import base.EmptyResult;
import base.ResultEvent;
import base.ResultListener;

import app.dashboard.ApiClientProvider;

import common.UiHelper;

import exception.ResponseException;

import app.filter.CustomerProductFilter;
import retrofit2.Call;
import retrofit2.Response;
import retrofit2.Retrofit;


public class ProductStockListTask extends BasePresenter {
    /**
     * Class-name hash shared by every instance, used to match results to this task.
     */
    public static Integer taskId = ProductStockListTask.class.getName().hashCode();
    /**
     * Null until setFilter is called; then load sends only the active criterion.
     */
    private CustomerProductFilter filter;

    public ProductStockListTask(Context context, ResultListener resultListener) {
        super(context, resultListener);
    }

    public void load() {
        SearchCriteriaDTO searchCriteriaDTO = new SearchCriteriaDTO();
        searchCriteriaDTO.setActive(true);
        if (filter != null) {
            // Each part is checked on its own, e.g. a filter with only a product sends the product
            // id and leaves distributor and product line unset.
            if (filter.getDistributor() != null) {
                searchCriteriaDTO.setDistributorId(filter.getDistributor().getId());
            }
            if (filter.getProduct() != null) {
                searchCriteriaDTO.setProductId(filter.getProduct().getId());
            }
            if (filter.getProductLine() != null) {
                searchCriteriaDTO.setProductLineId(filter.getProductLine().getId());
            }
        }

        Retrofit retrofitClient = ApiClientProvider.get(context);
        ProductSerialInfoApi service = retrofitClient.create(ProductSerialInfoApi.class);
        Call<ProductSerialInfoDistributorMainStockListResponse> call = service.distributorMainStock(searchCriteriaDTO);
        showProgress();
        addCall(call);
        call.enqueue(new ApiCallback<ProductSerialInfoDistributorMainStockListResponse>(context) {
            @Override
            public void onFailure(Throwable error) {
                ProductStockListTask.this.hideProgress();
                if (ProductStockListTask.this.listener != null) {
                    ProductStockListTask.this.listener.onResult(new ResultEvent(new EmptyResult(), taskId));
                }
            }

            @Override
            public void onSuccess(Response<ProductSerialInfoDistributorMainStockListResponse> response) {
                ProductStockListTask.this.hideProgress();
                // A null body is handled in handleResponse's catch, not here.
                handleResponse(response.body());
            }
        });
    }

    private void handleResponse(ProductSerialInfoDistributorMainStockListResponse response) {
        try {
            checkResponse(response);
            ProductSerialInfoDistributorMainStockListResponseData data = response.getData();
            if (data == null) {
                throw new ResponseException(this.errorContext, "Data");
            }
            if (data.getContent() == null) {
                // A missing list is rejected, but an empty list passes as a success.
                throw new ResponseException(this.errorContext, "List");
            }
            if (listener != null) {
                // Listeners get the data wrapper and read getContent themselves.
                listener.onResult(new ResultEvent(data, taskId));
            }
        } catch (Exception e) {
            UiHelper.showMessageDialog(context, R.string.dialog_title_error, e.getMessage());
            if (listener != null) {
                listener.onResult(new ResultEvent(new EmptyResult(), taskId));
            }
        }
    }

    /**
     * Stored for the next load; calling it does not start a request.
     */
    public void setFilter(CustomerProductFilter filter) {
        this.filter = filter;
    }
}
