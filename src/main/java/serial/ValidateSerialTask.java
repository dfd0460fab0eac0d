package serial;

import android.content.Context;

import com.dalveno.distributor.R;
import com.dalveno.generic.dto.ProductAndSerialDTO;
import com.dalveno.generic.dto.SearchCriteriaDTO;
import com.dalveno.generic.response.ProductAndSerialListResponse;

import java.util.List;

import api.DistributorReturnedProductApi;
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
 * Looks up serials a distributor may return; the listener gets the products and serials found,
 * or an EmptyResult, under KEY. NordaRiaValidateTask does the same for customer returns.
 */
public class ValidateSerialTask extends BasePresenter {
    public static Integer KEY = ValidateSerialTask.class.getName().hashCode();

    public ValidateSerialTask(Context context, ResultListener listener) {
        super(context, listener);
    }

    public void validate(List<String> serials) {
        SearchCriteriaDTO criteria = new SearchCriteriaDTO();
        criteria.setSerialList(serials);
        send(ApiClientProvider.get(context).create(DistributorReturnedProductApi.class).findBySerialForReturn(criteria), KEY);
    }

    protected void send(Call<ProductAndSerialListResponse> call, Integer key) {
        showProgress();
        addCall(call);
        call.enqueue(new ApiCallback<ProductAndSerialListResponse>(context) {
            @Override
            public void onFailure(Throwable t) {
                hideProgress();
                UiHelper.showMessageDialog(context, R.string.dialog_title_error, t.getMessage());
                if (listener != null) listener.onResult(new ResultEvent(new EmptyResult(), key));
            }

            @Override
            public void onSuccess(Response<ProductAndSerialListResponse> response) {
                hideProgress();
                ProductAndSerialListResponse body = response.body();
                try {
                    checkResponse(body);
                    if (body.getData() == null) throw new ResponseException(errorContext, "Data");
                    List<ProductAndSerialDTO> list = body.getData().getContent();
                    if (list == null) throw new ResponseException(errorContext, "List");
                    if (listener != null) listener.onResult(new ResultEvent(list, key));
                } catch (Exception e) {
                    UiHelper.showMessageDialog(context, R.string.dialog_title_error, e.getMessage());
                    if (listener != null) listener.onResult(new ResultEvent(new EmptyResult(), key));
                }
            }
        });
    }
}
