/*
 * Fetches the sales targets that match the inherited search criteria and reports them to a result
 * listener. loadList gets the criteria from SalesTargetSearchPresenter, shows progress and
 * enqueues the list request, and both callbacks hide progress before anything else. A transport
 * failure produces an EmptyResult. A received body goes through handleListResponse, which sends
 * the List of MiscSalesTeltaFenDTO or, after an error dialog, an EmptyResult. Every event carries
 * loaderId.
 */
package salestarget;

import android.content.Context;

import exception.ResponseException;

import com.dalveno.distributor.R;
import com.dalveno.generic.dto.MiscSalesTeltaFenDTO;
import com.dalveno.generic.dto.SearchCriteriaDTO;
import com.dalveno.generic.response.MiscSalesTargetListResponse;
import com.dalveno.generic.response.MiscSalesTargetListResponseData;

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
 * Loads list of sales target
 */
public class SalesTargetListLoader extends SalesTargetSearchPresenter {
    /**
     * String.hashCode of the fully qualified class name; because it is public and not final, it
     * can be reassigned elsewhere.
     */
    public static Integer loaderId = SalesTargetListLoader.class.getName().hashCode();

    /**
     * Constructor
     *
     * @param context  context
     * @param listener listener
     */
    public SalesTargetListLoader(Context context, ResultListener listener) {
        super(context, listener);
    }

    /**
     * Loads sales target list
     */
    public void loadList() {
        Retrofit client = ApiClientProvider.get(context);
        // The superclass supplies the criteria, so its current settings decide which targets this
        // request returns.
        SearchCriteriaDTO dto = createSearchCriteria();
        Call<MiscSalesTargetListResponse> call = client.create(MiscSalesTargetApi.class).list(dto);
        showProgress();
        addCall(call);
        call.enqueue(new ApiCallback<MiscSalesTargetListResponse>(context) {
            @Override
            public void onFailure(Throwable t) {
                SalesTargetListLoader.this.hideProgress();
                if (SalesTargetListLoader.this.listener != null) {
                    SalesTargetListLoader.this.listener.onResult(new ResultEvent(new EmptyResult(), loaderId));
                }
            }

            @Override
            public void onSuccess(Response<MiscSalesTargetListResponse> result) {
                SalesTargetListLoader.this.hideProgress();
                // A null body makes checkResponse or getData throw, so it ends in the catch below.
                handleListResponse(result.body());
            }
        });
    }

    /**
     * Handles list response
     * @param response response data
     */
    private void handleListResponse(MiscSalesTargetListResponse response) {
        try {
            checkResponse(response);
            MiscSalesTargetListResponseData data = response.getData();
            if(data == null) {
                throw new ResponseException(errorContext, "Data");
            }
            List<MiscSalesTeltaFenDTO> list = data.getContent();
            if(list == null) {
                // A null list is an error, while an empty list is passed on as a normal result.
                throw new ResponseException(errorContext, "List");
            }
            if(listener !=null) {
                listener.onResult(new ResultEvent(list, loaderId));
            }
        } catch (Exception ex) {
            UiHelper.showMessageDialog(context, R.string.dialog_title_error, ex.getMessage());
            // Any exception in the try leads here, including one thrown by the listener, so the
            // listener can be sent an EmptyResult right after a list.
            if(listener != null) {
                listener.onResult(new ResultEvent(new EmptyResult(), loaderId));
            }
        }
    }
}
