package productgroup;

import android.content.Context;

import com.dalveno.distributor.R;
import com.dalveno.generic.dto.SearchCriteriaDTO;
import com.dalveno.generic.response.ProductGroupListResponse;

import api.ProductGroupApi;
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
 * Loads the active product groups. The listener gets the list, or an EmptyResult on failure, under tag.
 */
public class ProductGroupLoader extends BasePresenter {
    public static Integer tag = ProductGroupLoader.class.getName().hashCode();

    public ProductGroupLoader(Context context, ResultListener listener) {
        super(context, listener);
    }

    public void load() {
        SearchCriteriaDTO criteria = new SearchCriteriaDTO();
        criteria.setActive(true);
        Call<ProductGroupListResponse> call = ApiClientProvider.get(context).create(ProductGroupApi.class).list(criteria);
        showProgress();
        addCall(call);
        call.enqueue(new ApiCallback<ProductGroupListResponse>(context) {
            @Override
            public void onFailure(Throwable t) {
                hideProgress();
                if (listener != null) listener.onResult(new ResultEvent(new EmptyResult(), tag));
            }

            @Override
            public void onSuccess(Response<ProductGroupListResponse> response) {
                hideProgress();
                handleResponse(response.body());
            }
        });
    }

    private void handleResponse(ProductGroupListResponse response) {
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
