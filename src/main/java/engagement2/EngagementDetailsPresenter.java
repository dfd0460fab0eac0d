/*
 * Loads one engagement by id from DistributorEngagementApi.findById and hands the full
 * EngagementDTO to the ResultListener, tagged with requestId. loadDetails starts the call with
 * progress shown, and both callback paths hide progress. handleDetailsResponse validates the body
 * before delivering it.
 */
package engagement2;

import android.content.Context;

import com.dalveno.distributor.R;
import com.dalveno.generic.dto.EngagementDTO;
import com.dalveno.generic.response.EngagementDetailsResponse;
import com.dalveno.generic.response.EngagementDetailsResponseData;

import api.DistributorEngagementApi;

import app.dashboard.ApiClientProvider;

import base.ApiCallback;
import base.BasePresenter;
import base.EmptyResult;
import base.ResultEvent;
import base.ResultListener;

import common.UiHelper;


import exception.ResponseException;
import retrofit2.Call;
import retrofit2.Response;
import retrofit2.Retrofit;

public class EngagementDetailsPresenter extends BasePresenter {

    public static Integer requestId = EngagementDetailsPresenter.class.getName().hashCode();

    public EngagementDetailsPresenter(Context context, ResultListener listener) {
        super(context, listener);
    }

    /**
     * Requires a data block that holds an engagement. If either is missing, a ResponseException
     * labelled "Data" or "Details" is thrown; like checkResponse failures, it shows an error
     * dialog and sends an EmptyResult.
     */
    private void handleDetailsResponse(EngagementDetailsResponse dto) {
        try {
            checkResponse(dto);
            EngagementDetailsResponseData result = dto.getData();
            if (result == null) {
                throw new ResponseException(errorContext, "Data");
            }
            EngagementDTO details = result.getEngagement();
            if (details == null) {
                throw new ResponseException(errorContext, "Details");
            }
            if (listener != null) listener.onResult(new ResultEvent(details, requestId));
        } catch (Exception ex) {
            UiHelper.showMessageDialog(context, R.string.dialog_title_error, ex.getMessage());
            if (listener != null) listener.onResult(new ResultEvent(new EmptyResult(), requestId));
        }
    }

    public void loadDetails(EngagementDTO engagement) {
        // Only the id of the passed engagement is used. Without one, nothing is sent and the
        // listener receives no event.
        if (engagement == null || engagement.getId() == null) return;
        Retrofit client = ApiClientProvider.get(context);
        DistributorEngagementApi service = client.create(DistributorEngagementApi.class);
        Call<EngagementDetailsResponse> call = service.findById(engagement.getId());
        showProgress();
        addCall(call);
        call.enqueue(
                new ApiCallback<EngagementDetailsResponse>(context) {
                    @Override
                    public void onFailure(Throwable throwable) {
                        // Network failure sends an EmptyResult without a dialog from this class.
                        hideProgress();
                        if (listener != null) {
                            listener.onResult(new ResultEvent(new EmptyResult(), requestId));
                        }
                    }

                    @Override
                    public void onSuccess(Response<EngagementDetailsResponse> response) {
                        hideProgress();
                        // The body is passed on even when null. handleDetailsResponse's try block
                        // turns any exception from it into the error dialog plus EmptyResult.
                        handleDetailsResponse(response.body());
                    }
                });
    }
}
