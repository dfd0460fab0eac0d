/*
 * validate puts the serials into search criteria and sends the distributor returned-product
 * lookup. send passes the call to BasePresenter.enqueue together with the response class, the key
 * and a mapper. The mapper unwraps the data and its content and throws ResponseException when
 * either is null. Reporting success or failure to the listener is left to enqueue.
 */
package serial;

import android.content.Context;

import com.dalveno.generic.dto.ProductAndSerialDTO;
import com.dalveno.generic.dto.SearchCriteriaDTO;
import com.dalveno.generic.response.ProductAndSerialListResponse;

import java.util.List;

import api.DistributorReturnedProductApi;
import app.dashboard.ApiClientProvider;
import base.BasePresenter;
import base.ResultListener;
import exception.ResponseException;
import retrofit2.Call;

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
        // The serial list is the only criterion set; the server matches against it.
        criteria.setSerialList(serials);
        send(ApiClientProvider.get(context).create(DistributorReturnedProductApi.class).findBySerialForReturn(criteria), KEY);
    }

    /**
     * Protected and takes the key as a parameter, so any call returning
     * ProductAndSerialListResponse can reuse this unwrapping under its own key.
     */
    protected void send(Call<ProductAndSerialListResponse> call, Integer key) {
        enqueue(call, ProductAndSerialListResponse.class, key, true, body -> {
            if (body.getData() == null) throw new ResponseException(errorContext, "Data");
            List<ProductAndSerialDTO> list = body.getData().getContent();
            // A null list is treated as an error, but an empty list is returned as a valid result.
            if (list == null) throw new ResponseException(errorContext, "List");
            return list;
        });
    }
}
