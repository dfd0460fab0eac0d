/*
 * Requests the product-group sales target list for the inherited search criteria and reports it to
 * a result listener. loadProductGroups takes the criteria from SalesTargetSearchPresenter, shows
 * progress and enqueues the call, and both callbacks hide progress before doing anything else. A
 * transport failure becomes an EmptyResult. A received body is unwrapped by
 * handleProductGroupResponse into a List of MiscSalesTeltaFenDTO. If any level is null, the result
 * is an error dialog plus an EmptyResult. Every event carries loaderId so a listener serving
 * several loaders can route it.
 */
package salestarget;

import android.content.Context;

import exception.ResponseException;

import com.dalveno.distributor.R;
import com.dalveno.generic.dto.MiscSalesTeltaFenDTO;
import com.dalveno.generic.dto.SearchCriteriaDTO;
import com.dalveno.generic.response.MiscSalesTargetProductGroupListResponse;
import com.dalveno.generic.response.MiscSalesTargetProductGroupListResponseData;

import common.UiHelper;


import app.dashboard.ApiClientProvider;

import app.target.api.MiscSalesTargetApi;

import app.salestarget.SalesTargetSearchPresenter;

import java.util.List;

import base.ApiCallback;
import base.EmptyResult;
import base.ResultEvent;
import base.ResultListener;
import retrofit2.Call;
import retrofit2.Response;
import retrofit2.Retrofit;

/**
 * Sales target by product group
 */
public class SalesTargetProductGroupLoader extends SalesTargetSearchPresenter {
    /**
     * Comes from String.hashCode of the class name; the field is public and not final, so the
     * value a listener compares against can be reassigned by other code.
     */
    public static Integer loaderId = SalesTargetProductGroupLoader.class.getName().hashCode();

    /**
     * Constructor
     *
     * @param context  context
     * @param listener listener
     */
    public SalesTargetProductGroupLoader(Context context, ResultListener listener) {
        super(context, listener);
    }

    /**
     * Loads product group sales target data
     */
    public void loadProductGroups() {
        Retrofit client = ApiClientProvider.get(context);
        SearchCriteriaDTO dto = createSearchCriteria();
        Call<MiscSalesTargetProductGroupListResponse> call = client.create(MiscSalesTargetApi.class).productGroupSalesTargetList(dto);
        showProgress();
        addCall(call);
        call.enqueue(new ApiCallback<MiscSalesTargetProductGroupListResponse>(context) {
            @Override
            public void onFailure(Throwable t) {
                SalesTargetProductGroupLoader.this.hideProgress();
                if (SalesTargetProductGroupLoader.this.listener != null) {
                    // Failures still produce an event, so a listener waiting on this loaderId
                    // always gets an answer.
                    SalesTargetProductGroupLoader.this.listener.onResult(new ResultEvent(new EmptyResult(), loaderId));
                }
            }

            @Override
            public void onSuccess(Response<MiscSalesTargetProductGroupListResponse> result) {
                SalesTargetProductGroupLoader.this.hideProgress();
                // A null body reaches the catch below through checkResponse or the getData call.
                handleProductGroupResponse(result.body());
            }
        });
    }

    /**
     * Handles response
     *
     * @param response response
     */
    private void handleProductGroupResponse(MiscSalesTargetProductGroupListResponse response) {
        try {
            checkResponse(response);
            MiscSalesTargetProductGroupListResponseData data = response.getData();
            if (data == null) {
                throw new ResponseException(errorContext, "Data");
            }
            List<MiscSalesTeltaFenDTO> list = data.getContent();
            if (list == null) {
                // Only a null list is an error; an empty list goes to the listener as a normal
                // result.
                throw new ResponseException(errorContext, "List");
            }
            if (listener != null) {
                listener.onResult(new ResultEvent(list, loaderId));
            }
        } catch (Exception ex) {
            UiHelper.showMessageDialog(context, R.string.dialog_title_error, ex.getMessage());
            if (listener != null) {
                listener.onResult(new ResultEvent(new EmptyResult(), loaderId));
            }
        }
    }
}
