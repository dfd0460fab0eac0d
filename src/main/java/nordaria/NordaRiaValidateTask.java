/*
 * Builds search criteria from a customer, a list of serials and a distributor, then sends the
 * customer-return lookup through ValidateSerialTask's send with this class's KEY.
 */
package nordaria;

import android.content.Context;

import com.dalveno.generic.dto.CustomerDTO;
import com.dalveno.generic.dto.DistributorDTO;
import com.dalveno.generic.dto.SearchCriteriaDTO;

import java.util.List;

import api.CustomerReturnedProductApi;
import app.dashboard.ApiClientProvider;
import base.ResultListener;
import serial.ValidateSerialTask;

/**
 * Looks up serials a customer may return to the distributor; reports like ValidateSerialTask
 * under its own KEY.
 */
public class NordaRiaValidateTask extends ValidateSerialTask {
    public static Integer KEY = NordaRiaValidateTask.class.getName().hashCode();

    public NordaRiaValidateTask(Context context, ResultListener listener) {
        super(context, listener);
    }

    public void validate(CustomerDTO customer, List<String> serials, DistributorDTO distributor) {
        SearchCriteriaDTO criteria = new SearchCriteriaDTO();
        criteria.setSerialList(serials);
        // A null customer or distributor leaves that id unset on the criteria instead of failing,
        // so the request still goes out with the serials.
        if (customer != null) criteria.setCustomerId(customer.getId());
        if (distributor != null) criteria.setDistributorId(distributor.getId());
        send(ApiClientProvider.get(context).create(CustomerReturnedProductApi.class).findProductAndSerialForCustomerReturn(criteria), KEY);
    }
}
