package dealerinvoice;

import android.content.Context;

import com.dalveno.generic.response.BaseAddResponse;
import com.dalveno.generic.response.BaseAddResponseData;

import api.RetailerToDealerInvoiceApi;
import app.dashboard.ApiClientProvider;
import base.ResultEvent;
import base.ResultListener;
import exception.ResponseException;
import invoice2.InvoiceFetchTask;

/**
 * Creates a retailer-to-dealer invoice from an order; the listener gets the new invoice id or an
 * EmptyResult under requestId. The "m of n" progress comes from InvoiceFetchTask.
 */
public class DealerInvoiceTask extends InvoiceFetchTask {
    public static Integer requestId = DealerInvoiceTask.class.getName().hashCode();

    public DealerInvoiceTask(Context context, ResultListener listener) {
        super(context, listener == null ? null : event -> listener.onResult(new ResultEvent(event.getResult(), requestId)));
    }

    @Override
    public void createFromOrder(Long orderId) {
        enqueue(ApiClientProvider.get(context).create(RetailerToDealerInvoiceApi.class).createRetailerToDealerInvoiceFromOrder(orderId),
                BaseAddResponse.class, requestId, false, body -> {
                    BaseAddResponseData data = body.getData();
                    if (data == null) throw new ResponseException(errorContext, "Data");
                    if (data.getId() == null) throw new ResponseException(errorContext, "Details");
                    return data.getId();
                });
    }
}
