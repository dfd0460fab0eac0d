/*
 * Fetches the returned-product serial advice for an optional customer and product and passes it to
 * a result listener. Callers set the customer and product through the setters, then call
 * loadSerials. It builds active-only search criteria from whichever of the two is set, enqueues
 * one Retrofit call, and shows progress until that call ends. A successful reply goes through
 * handleResponse, which forwards the advice object under taskId. If that handling fails, or the
 * request itself fails, the listener gets an EmptyResult under the same id.
 */
package nordaria;

import android.content.Context;

import com.dalveno.distributor.R;
import com.dalveno.generic.dto.CustomerDTO;
import com.dalveno.generic.dto.ProductDTO;
import com.dalveno.generic.dto.ProductDeliveryAdviceDTO;
import com.dalveno.generic.dto.SearchCriteriaDTO;
import com.dalveno.generic.response.CustomerReturnedProductSerialAdviceResponse;

import api.CustomerReturnedProductApi;

import app.dashboard.ApiClientProvider;

import common.UiHelper;


import exception.ResponseException;

import base.ApiCallback;
import base.BasePresenter;
import base.EmptyResult;
import base.ResultEvent;
import base.ResultListener;
import retrofit2.Call;
import retrofit2.Response;
import retrofit2.Retrofit;

/**
 * 
 * <p>
 * Load customer returned serial numbers
 * </p>
 *
 */
public class NordaRiaTask extends BasePresenter {

    /**
     * Computed from the class name, so every instance of this class tags its ResultEvents with the
     * same id, which lets a shared listener see which kind of task answered.
     */
    public static Integer taskId = NordaRiaTask.class.getName().hashCode();
    /**
     * Both fields start null, and a null one is simply left out of the criteria, so loadSerials
     * with neither set asks only for active entries.
     */
    private CustomerDTO customer;
    private ProductDTO product;

    public NordaRiaTask(Context context, ResultListener listener) {
        super(context, listener);
    }

    /**
     * A failed checkResponse, a missing data object or an exception thrown by the listener itself
     * all land in the catch. The catch shows the message in an error dialog and sends an
     * EmptyResult, so in that last case the listener sees a second, empty event.
     */
    private void handleResponse(CustomerReturnedProductSerialAdviceResponse response) {
        try {
            checkResponse(response);
            ProductDeliveryAdviceDTO advice = response.getData();
            if (advice == null) throw new ResponseException(errorContext, "Data");
            if (this.listener != null) {
                this.listener.onResult(new ResultEvent(advice, taskId));
            }
        } catch (Exception ex) {
            UiHelper.showMessageDialog(context, R.string.dialog_title_error, ex.getMessage());
            if (this.listener != null) {
                this.listener.onResult(new ResultEvent(new EmptyResult(), taskId));
            }
        }
    }

    public void loadSerials() {
        Retrofit apiClient = ApiClientProvider.get(context);
        SearchCriteriaDTO criteria = new SearchCriteriaDTO();
        criteria.setActive(true);
        if (this.customer != null) criteria.setCustomerId(this.customer.getId());
        if (this.product != null) criteria.setProductId(this.product.getId());
        Call<CustomerReturnedProductSerialAdviceResponse> call =
                apiClient.create(CustomerReturnedProductApi.class).getCustomerReturnedProductSerialAdvice(criteria);
        // Progress is shown before the call is enqueued and hidden in both callback branches, so
        // it stays visible for the whole request.
        showProgress();
        addCall(call);
        ApiCallback<CustomerReturnedProductSerialAdviceResponse> callback =
                new ApiCallback<CustomerReturnedProductSerialAdviceResponse>(context) {
                    @Override
                    public void onFailure(Throwable t) {
                        hideProgress();
                        if (listener != null) {
                            listener.onResult(new ResultEvent(new EmptyResult(), taskId));
                        }
                    }

                    @Override
                    public void onSuccess(
                            Response<CustomerReturnedProductSerialAdviceResponse> response) {
                        hideProgress();
                        handleResponse(response.body());
                    }
                };
        // Returns at once; the listener hears about the outcome later, through the callback.
        call.enqueue(callback);
    }

    /**
     *
     * @param customer the customer to set
     */
    public void setCustomer(CustomerDTO customer) {
        this.customer = customer;
    }

    /**
     * @param product the product to set
     */
    public void setProduct(ProductDTO product) {
        this.product = product;
    }
}
