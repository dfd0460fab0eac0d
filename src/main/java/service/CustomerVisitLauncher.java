package service;

import android.content.Context;
import android.content.Intent;

import com.dalveno.generic.ui.order.OrderAddActivity;

import model.CustomerVisitRequest;

/**
 * After a customer visit, opens the secondary order screen for that customer (as the dashboard's
 * customer button does). Without a customer nothing opens.
 */
public class CustomerVisitLauncher {
    private final Context context;

    public CustomerVisitLauncher(Context context) {
        this.context = context;
    }

    public void launch(CustomerVisitRequest request) {
        if (request == null || request.getCustomer() == null) return;
        Intent intent = new Intent(context, OrderAddActivity.class);
        intent.putExtra("IS_PRIMARY_ORDER", false);
        intent.putExtra("CUSTOMER_DETAILS_KEY", request.getCustomer());
        intent.putExtra("ORDER_TYPE", "ORDER_BY_SERIAL");
        context.startActivity(intent);
    }
}
