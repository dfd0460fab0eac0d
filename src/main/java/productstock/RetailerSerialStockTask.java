/*
 * Loads serialized product stock held by retailers, optionally narrowed to one customer and
 * product, and reports the content list under taskId. Unlike the other stock tasks it does not set
 * the active flag; instead it asks for a fixed set of response fields. load rebuilds the criteria
 * from the stored filter on every call, then registers and enqueues retailerStock with progress
 * shown. handleResponse requires a data block with non-null content and otherwise shows an error
 * dialog and reports an EmptyResult.
 */
package productstock;

import android.content.Context;

import com.dalveno.distributor.R;
import com.dalveno.generic.dto.ProductSerialInfoDTO;
import com.dalveno.generic.dto.SearchCriteriaDTO;
import com.dalveno.generic.response.RetailerSerializedProductStockListResponse;
import com.dalveno.generic.response.RetailerSerializedProductStockListResponseData;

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

import java.util.List;
import retrofit2.Call;
import retrofit2.Response;
import retrofit2.Retrofit;


public class RetailerSerialStockTask extends BasePresenter {
    /**
     * Derived from the class name's hash and shared by every instance.
     */
    public static Integer taskId = RetailerSerialStockTask.class.getName().hashCode();
    /**
     * Null until setFilter is called; then only the response fields are sent.
     */
    private CustomerProductFilter filter;

    public RetailerSerialStockTask(Context context, ResultListener resultListener) {
        super(context, resultListener);
    }

    public void load() {
        SearchCriteriaDTO searchCriteriaDTO = new SearchCriteriaDTO();
        // Parentheses nest sub-fields of Product, ProductType, ProductGroup and Customer; a field
        // left out of this list is not requested.
        String responseFields = "Id,Active,Product(Id,Name,Code,ProductType(Id,Name),ProductGroup(Id,Name)),Customer(Id,CustomerName,CustomerCode),SerialOne,SerialTwo";
        searchCriteriaDTO.setResponseFields(responseFields);
        // Only the customer and product are read from the filter; its distributor and product line
        // are not used here.
        if (filter != null) {
            if (filter.getCustomer() != null) {
                searchCriteriaDTO.setCustomerId(filter.getCustomer().getId());
            }
            if (filter.getProduct() != null) {
                searchCriteriaDTO.setProductId(filter.getProduct().getId());
            }
        }

        Retrofit retrofitClient = ApiClientProvider.get(context);
        ProductSerialInfoApi service = retrofitClient.create(ProductSerialInfoApi.class);
        Call<RetailerSerializedProductStockListResponse> call = service.retailerStock(searchCriteriaDTO);
        showProgress();
        addCall(call);
        call.enqueue(new ApiCallback<RetailerSerializedProductStockListResponse>(context) {
            @Override
            public void onFailure(Throwable error) {
                RetailerSerialStockTask.this.hideProgress();
                if (RetailerSerialStockTask.this.listener != null) {
                    RetailerSerialStockTask.this.listener.onResult(new ResultEvent(new EmptyResult(), taskId));
                }
            }

            @Override
            public void onSuccess(Response<RetailerSerializedProductStockListResponse> response) {
                RetailerSerialStockTask.this.hideProgress();
                // A null body reaches handleResponse, whose catch reports it as an error.
                handleResponse(response.body());
            }
        });
    }

    private void handleResponse(RetailerSerializedProductStockListResponse response) {
        try {
            checkResponse(response);
            RetailerSerializedProductStockListResponseData data = response.getData();
            if (data == null) {
                throw new ResponseException(this.errorContext, "Data");
            }
            List<ProductSerialInfoDTO> content = data.getContent();
            // Only a null list is rejected; an empty one is reported as a success, e.g. a customer
            // with no serialized stock.
            if (content == null) {
                throw new ResponseException(this.errorContext, "List");
            }
            if (listener != null) {
                // The content list is passed directly, not the data wrapper.
                listener.onResult(new ResultEvent(content, taskId));
            }
        } catch (Exception e) {
            UiHelper.showMessageDialog(context, R.string.dialog_title_error, e.getMessage());
            if (listener != null) {
                listener.onResult(new ResultEvent(new EmptyResult(), taskId));
            }
        }
    }

    /**
     * Replaces the stored filter for the next load without reloading.
     */
    public void setFilter(CustomerProductFilter filter) {
        this.filter = filter;
    }
}
