/*
 * Posts a customer returned product to the customer return endpoint, reusing
 * DistributorReturnAddTask's send and result handling.
 */
package nordaria;

import android.content.Context;

import com.dalveno.generic.dto.ReturnedProductDTO;

import api.CustomerReturnedProductApi;
import app.dashboard.ApiClientProvider;
import base.ResultListener;
import distributorreturn.DistributorReturnAddTask;

/**
 * Submits a customer return by serial; reports like DistributorReturnAddTask under its own KEY.
 */
public class ReturnedProductAddTask extends DistributorReturnAddTask {
    public static Integer KEY = ReturnedProductAddTask.class.getName().hashCode();

    public ReturnedProductAddTask(Context context, ResultListener listener) {
        super(context, listener);
    }

    /**
     * Overrides the parent's submit so the product goes to addCustomerReturnedProduct and the
     * result is tagged with this class's KEY.
     */
    @Override
    public void submit(ReturnedProductDTO returnedProduct) {
        send(ApiClientProvider.get(context).create(CustomerReturnedProductApi.class).addCustomerReturnedProduct(returnedProduct), KEY);
    }
}
