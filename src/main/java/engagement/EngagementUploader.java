/*
 * Chooses the add endpoint for an engagement from the visit purpose set beforehand, then hands the
 * call to AddCallPresenter's send, which reports under requestId. setVisitFor must be called
 * before upload. A missing or unknown purpose makes no request and reports through fail instead.
 */
package engagement;

import android.content.Context;

import com.dalveno.generic.dto.EngagementDTO;
import com.dalveno.generic.response.BaseAddResponse;

import api.CustomerEngagementApi;
import api.DistributorEngagementApi;
import api.ProjectEngagementApi;
import app.dashboard.ApiClientProvider;
import base.AddCallPresenter;
import base.ResultListener;
import common.ValueUtils;
import exception.ResponseException;
import retrofit2.Call;
import retrofit2.Retrofit;
import visit.VisitPurpose;

/**
 * Sends a stored engagement to the add endpoint of its visit purpose, without dialogs (VisitWorker
 * runs it in the background). The listener gets the new id, or an EmptyResult with the reason.
 */
public class EngagementUploader extends AddCallPresenter {
    public static Integer requestId = EngagementUploader.class.getName().hashCode();
    /**
     * Compared against the VisitPurpose names in upload; null until setVisitFor is called.
     */
    private String visitFor;

    public EngagementUploader(Context context, ResultListener listener) {
        super(context, listener, requestId);
    }

    public void setVisitFor(String visitFor) {
        this.visitFor = visitFor;
    }

    public void upload(EngagementDTO engagement) {
        Retrofit client = ApiClientProvider.get(context);
        Call<BaseAddResponse> call;
        // Each branch picks the API interface matching the purpose. Project engagements use
        // addProjectEngagement instead of add.
        if (ValueUtils.isEqual(visitFor, VisitPurpose.VISIT_FOR_DISTRIBUTOR.getName())) {
            call = client.create(DistributorEngagementApi.class).add(engagement);
        } else if (ValueUtils.isEqual(visitFor, VisitPurpose.VISIT_FOR_CUSTOMER.getName())) {
            call = client.create(CustomerEngagementApi.class).add(engagement);
        } else if (ValueUtils.isEqual(visitFor, VisitPurpose.VISIT_FOR_PROJECT.getName())) {
            call = client.create(ProjectEngagementApi.class).addProjectEngagement(engagement);
        } else {
            // A null or unrecognised purpose ends here, with the purpose itself as the exception
            // detail. The return keeps send from running without a call.
            fail(new ResponseException(errorContext, visitFor));
            return;
        }
        send(call);
    }
}
