package dealer;

import android.content.Context;

import com.dalveno.distributor.R;
import com.dalveno.generic.dto.SearchCriteriaDTO;
import com.dalveno.generic.response.DealerListResponse;

import api.DealerService;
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

import java.util.List;

/**
 * Loads the active dealers. The listener gets the list, or an EmptyResult on failure, under tag.
 */
public class DealerLoader extends BasePresenter {
    public static Integer tag = DealerLoader.class.getName().hashCode();

    public DealerLoader(Context context, ResultListener listener) {
        super(context, listener);
    }

    public void load() {
        SearchCriteriaDTO criteria = new SearchCriteriaDTO();
        criteria.setActive(true);
        Call<DealerListResponse> call = ApiClientProvider.get(context).create(DealerService.class).list(criteria);
        showProgress();
        addCall(call);
        call.enqueue(new ApiCallback<DealerListResponse>(context) {
            @Override
            public void onFailure(Throwable t) {
                hideProgress();
                if (listener != null) listener.onResult(new ResultEvent(new EmptyResult(), tag));
            }

            @Override
            public void onSuccess(Response<DealerListResponse> response) {
                hideProgress();
                handleResponse(response.body());
            }
        });
    }

    private void handleResponse(DealerListResponse response) {
        try {
            checkResponse(response);
            if (response.getData() == null) throw new ResponseException(errorContext, "Data");
            List<?> list = response.getData().getContent();
            if (list == null) throw new ResponseException(errorContext, "List");
            if (listener != null) listener.onResult(new ResultEvent(list, tag));
        } catch (Exception e) {
            UiHelper.showMessageDialog(context, R.string.dialog_title_error, e.getMessage());
            if (listener != null) listener.onResult(new ResultEvent(new EmptyResult(), tag));
        }
    }
}
