/*
 * Fetches the active credit options from the server and reports them to a ResultListener.
 * loadCreditOptions builds an active-only search, shows progress, registers the call with the base
 * presenter and enqueues it. The callback hides progress, then either reports an empty result on
 * failure or hands the body to handleCreditOptions. The listener receives each outcome as a
 * ResultEvent with this class's tag, carrying the list on success and an EmptyResult otherwise.
 */
package credit;

import android.content.Context;

import exception.ResponseException;

import com.dalveno.distributor.R;
import com.dalveno.generic.dto.CreditOptionDTO;
import com.dalveno.generic.dto.SearchCriteriaDTO;
import com.dalveno.generic.response.CreditOptionListResponse;
import com.dalveno.generic.response.CreditOptionListResponseData;

import api.CreditOptionApi;

import app.dashboard.ApiClientProvider;

import common.UiHelper;


import java.util.List;

import base.ApiCallback;
import base.BasePresenter;
import base.EmptyResult;
import base.ResultEvent;
import base.ResultListener;
import retrofit2.Call;
import retrofit2.Response;
import retrofit2.Retrofit;

public class CreditOptionLoader extends BasePresenter {
    /**
     * Derived from the class name so a listener shared by several loaders can tell which one sent
     * a ResultEvent.
     */
    public static Integer tag = CreditOptionLoader.class.getName().hashCode();

    public CreditOptionLoader(Context context, ResultListener listener) {
        super(context, listener);
    }

    public void loadCreditOptions() {
        Retrofit client = ApiClientProvider.get(context);
        SearchCriteriaDTO criteria = new SearchCriteriaDTO();
        criteria.setActive(true);
        Call<CreditOptionListResponse> call = client.create(CreditOptionApi.class).list(criteria);
        // Progress is shown only after the call is built, and both callback branches hide it
        // again, so each request pairs one show with one hide.
        showProgress();
        addCall(call);
        call.enqueue(new ApiCallback<CreditOptionListResponse>(context) {
            @Override
            public void onFailure(final Throwable throwable) {
                hideProgress();
                if (CreditOptionLoader.this.listener != null) {
                    CreditOptionLoader.this.listener.onResult(new ResultEvent(new EmptyResult(), tag));
                }
            }

            @Override
            public void onSuccess(Response<CreditOptionListResponse> response) {
                hideProgress();
                CreditOptionListResponse data = response.body();
                handleCreditOptions(data);
            }
        });
    }

    private void handleCreditOptions(final CreditOptionListResponse data) {
        // Any exception thrown in this block, whether from checkResponse or from the explicit null
        // checks, shows an error dialog and still sends an EmptyResult, so the listener is
        // answered either way.
        try {
            checkResponse(data);
            final CreditOptionListResponseData responseData = data.getData();
            if (responseData == null) {
                throw new ResponseException(errorContext, "Data");
            }
            List<CreditOptionDTO> list = responseData.getContent();
            if (list == null) {
                throw new ResponseException(errorContext, "List");
            }
            if(listener!=null) {listener.onResult(new ResultEvent(list, tag));}
        } catch (Exception ex) {
            UiHelper.showMessageDialog(context, R.string.dialog_title_error, ex.getMessage());
            if(listener!=null) {listener.onResult(new ResultEvent(new EmptyResult(), tag));}
        }
    }
}
