package dealerinvoice;

import android.app.ProgressDialog;
import android.content.Context;

import com.dalveno.distributor.R;
import com.dalveno.generic.response.BaseAddResponse;
import com.dalveno.generic.response.BaseAddResponseData;

import api.RetailerToDealerInvoiceApi;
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

/**
 * Creates a retailer-to-dealer invoice from an order; the listener gets the new invoice id or an EmptyResult.
 */
public class DealerInvoiceTask extends BasePresenter {
    public static Integer requestId = DealerInvoiceTask.class.getName().hashCode();

    private Integer currentIndex;
    private Integer totalCount;

    public DealerInvoiceTask(Context context, ResultListener listener) {
        super(context, listener);
    }

    private void handleResponse(BaseAddResponse response) {
        try {
            checkResponse(response);
            BaseAddResponseData data = response.getData();
            if (data == null) throw new ResponseException(errorContext, "Data");
            if (data.getId() == null) throw new ResponseException(errorContext, "Details");
            if (listener != null) listener.onResult(new ResultEvent(data.getId(), requestId));
        } catch (Exception ex) {
            UiHelper.showMessageDialog(context, R.string.dialog_title_error, ex.getMessage());
            if (listener != null) listener.onResult(new ResultEvent(new EmptyResult(), requestId));
        }
    }

    public void fetchById(Long orderId) {
        RetailerToDealerInvoiceApi api = ApiClientProvider.get(context).create(RetailerToDealerInvoiceApi.class);
        Call<BaseAddResponse> call = api.createRetailerToDealerInvoiceFromOrder(orderId);
        showProgress();
        addCall(call);
        call.enqueue(new ApiCallback<BaseAddResponse>(context) {
            @Override
            public void onFailure(Throwable t) {
                hideProgress();
                if (listener != null) listener.onResult(new ResultEvent(new EmptyResult(), requestId));
            }

            @Override
            public void onSuccess(Response<BaseAddResponse> response) {
                hideProgress();
                handleResponse(response.body());
            }
        });
    }

    public DealerInvoiceTask setProgress(Integer currentIndex, Integer totalCount) {
        this.currentIndex = currentIndex;
        this.totalCount = totalCount;
        return this;
    }

    @Override
    protected void showProgress() {
        if (!isProgressEnabled()) return;
        if (currentIndex != null && totalCount != null) {
            progressDialog = ProgressDialog.show(context, "",
                    context.getResources().getString(R.string.creating_invoice_m_of_n, currentIndex, totalCount), true, false);
        } else {
            super.showProgress();
        }
    }
}
