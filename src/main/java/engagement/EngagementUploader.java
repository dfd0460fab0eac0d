package engagement;

import android.content.Context;

import com.dalveno.generic.dto.EngagementDTO;
import com.dalveno.generic.response.BaseAddResponse;

import api.CustomerEngagementApi;
import api.DistributorEngagementApi;
import api.ProjectEngagementApi;
import app.dashboard.ApiClientProvider;
import base.ApiCallback;
import base.BasePresenter;
import base.EmptyResult;
import base.ResultEvent;
import base.ResultListener;
import common.ValueUtils;
import exception.ResponseException;
import retrofit2.Call;
import retrofit2.Response;
import retrofit2.Retrofit;
import visit.VisitPurpose;

/**
 * Sends a stored engagement to the add endpoint of its visit purpose, without dialogs (VisitWorker
 * runs it in the background). The listener gets the new id, or an EmptyResult with the reason.
 */
public class EngagementUploader extends BasePresenter {
    public static Integer requestId = EngagementUploader.class.getName().hashCode();
    private String visitFor;

    public EngagementUploader(Context context, ResultListener listener) {
        super(context, listener);
    }

    public void setVisitFor(String visitFor) {
        this.visitFor = visitFor;
    }

    public void upload(EngagementDTO engagement) {
        Retrofit client = ApiClientProvider.get(context);
        Call<BaseAddResponse> call;
        if (ValueUtils.isEqual(visitFor, VisitPurpose.VISIT_FOR_DISTRIBUTOR.getName())) {
            call = client.create(DistributorEngagementApi.class).add(engagement);
        } else if (ValueUtils.isEqual(visitFor, VisitPurpose.VISIT_FOR_CUSTOMER.getName())) {
            call = client.create(CustomerEngagementApi.class).add(engagement);
        } else if (ValueUtils.isEqual(visitFor, VisitPurpose.VISIT_FOR_PROJECT.getName())) {
            call = client.create(ProjectEngagementApi.class).addProjectEngagement(engagement);
        } else {
            deliver(new ResponseException(errorContext, visitFor));
            return;
        }
        showProgress();
        addCall(call);
        call.enqueue(new ApiCallback<BaseAddResponse>(context) {
            @Override
            public void onFailure(Throwable throwable) {
                hideProgress();
                deliver(throwable);
            }

            @Override
            public void onSuccess(Response<BaseAddResponse> response) {
                hideProgress();
                try {
                    checkResponse(response.body());
                    if (response.body().getData() == null || response.body().getData().getId() == null)
                        throw new ResponseException(errorContext, "Data");
                    if (listener != null) listener.onResult(new ResultEvent(response.body().getData().getId(), requestId));
                } catch (Exception e) {
                    deliver(e);
                }
            }
        });
    }

    private void deliver(Throwable error) {
        EmptyResult result = new EmptyResult();
        result.setMessage(error.getMessage());
        if (listener != null) listener.onResult(new ResultEvent(result, requestId));
    }
}
