/*
 * Looks up product and serial records for one distributor by a list of serial numbers and reports
 * the matching list under taskId. loadBySerials builds active criteria with the distributor id and
 * serials, then registers and enqueues findBySerialForFenroBex with progress shown. On success
 * handleResponse checks the data block and its content, then passes the content list itself to the
 * listener. Failures and invalid bodies report an EmptyResult.
 */
package productstock;

import android.content.Context;

import com.dalveno.distributor.R;
import com.dalveno.generic.dto.DistributorDTO;
import com.dalveno.generic.dto.ProductAndSerialDTO;
import com.dalveno.generic.dto.SearchCriteriaDTO;
import com.dalveno.generic.response.ProductAndSerialListResponse;
import com.dalveno.generic.response.ProductAndSerialListResponseData;

import api.ProductSerialInfoApi;

import base.ApiCallback;
import base.BasePresenter;
import base.EmptyResult;
import base.ResultEvent;
import base.ResultListener;

import app.dashboard.ApiClientProvider;

import common.UiHelper;
import common.ValueUtils;

import exception.ResponseException;

import java.util.List;
import retrofit2.Call;
import retrofit2.Response;
import retrofit2.Retrofit;


public class ProductSerialSearchTask extends BasePresenter {
    /**
     * Shared by every instance, from the class name's hash, to tag this task's results.
     */
    public static Integer taskId = ProductSerialSearchTask.class.getName().hashCode();

    public ProductSerialSearchTask(Context context, ResultListener resultListener) {
        super(context, resultListener);
    }

    public void loadBySerials(DistributorDTO distributor, List<String> serialList) {
        // A null distributor returns before any progress or listener event, so a caller waiting
        // for a result gets none.
        if (distributor == null) {
            return;
        }
        // An empty or null serial list, as judged by ValueUtils.isEmpty, also returns silently
        // without a request.
        if (ValueUtils.isEmpty(serialList)) {
            return;
        }
        SearchCriteriaDTO searchCriteriaDTO = new SearchCriteriaDTO();
        searchCriteriaDTO.setActive(true);
        searchCriteriaDTO.setDistributorId(distributor.getId());
        searchCriteriaDTO.setSerialList(serialList);

        Retrofit retrofitClient = ApiClientProvider.get(context);
        ProductSerialInfoApi service = retrofitClient.create(ProductSerialInfoApi.class);
        Call<ProductAndSerialListResponse> call = service.findBySerialForFenroBex(searchCriteriaDTO);
        showProgress();
        addCall(call);
        call.enqueue(new ApiCallback<ProductAndSerialListResponse>(context) {
            @Override
            public void onFailure(Throwable error) {
                ProductSerialSearchTask.this.hideProgress();
                if (ProductSerialSearchTask.this.listener != null) {
                    ProductSerialSearchTask.this.listener.onResult(new ResultEvent(new EmptyResult(), taskId));
                }
            }

            @Override
            public void onSuccess(Response<ProductAndSerialListResponse> response) {
                ProductSerialSearchTask.this.hideProgress();
                // A null body from Retrofit ends up in handleResponse's catch with the other
                // failures.
                handleResponse(response.body());
            }
        });
    }

    private void handleResponse(ProductAndSerialListResponse response) {
        try {
            checkResponse(response);
            ProductAndSerialListResponseData data = response.getData();
            if (data == null) {
                throw new ResponseException(this.errorContext, "Data");
            }
            List<ProductAndSerialDTO> content = data.getContent();
            // Only null is rejected; an empty list means no serials matched and is reported as a
            // success. A null list gives e.g. "Response [ctx]: null. List".
            if (content == null) {
                throw new ResponseException(this.errorContext, "List");
            }
            if (listener != null) {
                // The content list is passed, not the data wrapper, unlike the stock list task.
                listener.onResult(new ResultEvent(content, taskId));
            }
        } catch (Exception e) {
            UiHelper.showMessageDialog(context, R.string.dialog_title_error, e.getMessage());
            if (listener != null) {
                listener.onResult(new ResultEvent(new EmptyResult(), taskId));
            }
        }
    }
}
