/*
 * Lists the ordered quantity and total amount per product for one order kind. A summary task
 * chosen from the flags loads the data, narrowed by an optional filter. The task reports back
 * through onResult, which replaces the list and redraws it from loadItems.
 */
package com.dalveno.generic.ui.order;

import com.dalveno.generic.dto.OrderedProductSummaryDTO;
import com.dalveno.generic.ui.common.ItemListActivity;

import java.util.ArrayList;
import java.util.List;

import app.filter.OrderSearch;
import base.ResultEvent;
import base.ResultListener;
import common.AmountFormatter;
import ordersummary.OrderSummaryTask;
import ordersummary.RetailerOrderSummaryTask;

/**
 * Ordered quantity and amount per product for one order kind (IS_PRIMARY, FOR_DEALER_ORDER,
 * MERGED_RETAILER_ORDER), narrowed by the order list's FILTER when it comes from there (TYPE 2).
 */
public class OrderSummaryActivity extends ItemListActivity<OrderedProductSummaryDTO> implements ResultListener {
    private boolean isPrimary;
    private boolean forDealer;
    private boolean merged;
    /**
     * Null when no FILTER extra was passed; it is handed to the task as it is.
     */
    private OrderSearch filter;
    private List<OrderedProductSummaryDTO> summaries = new ArrayList<>();

    @Override
    protected void readIntentExtras() {
        super.readIntentExtras();
        isPrimary = getIntent().getBooleanExtra("IS_PRIMARY", true);
        forDealer = getIntent().getBooleanExtra("FOR_DEALER_ORDER", false);
        merged = getIntent().getBooleanExtra("MERGED_RETAILER_ORDER", false);
        filter = (OrderSearch) getIntent().getSerializableExtra("FILTER");
    }

    @Override
    protected void onDataRefresh() {
        super.onDataRefresh();
        // A merged retailer summary ignores isPrimary and forDealer, while the other task takes
        // both flags.
        if (merged) {
            RetailerOrderSummaryTask task = new RetailerOrderSummaryTask(this, this);
            task.setFilter(filter);
            task.loadSummaries();
        } else {
            OrderSummaryTask task = new OrderSummaryTask(this, this);
            task.setFilter(filter);
            task.loadSummaries(isPrimary, forDealer);
        }
    }

    @SuppressWarnings("unchecked")
    @Override
    public void onResult(ResultEvent event) {
        // Any List result is taken as the summaries; its element type is not checked, which is why
        // the cast is unchecked.
        if (event != null && event.getResult() instanceof List) {
            summaries = (List<OrderedProductSummaryDTO>) event.getResult();
            updateUI();
        }
    }

    @Override
    protected List<OrderedProductSummaryDTO> loadItems() {
        return summaries;
    }

    @Override
    protected String resultKey() {
        return "PRODUCT_SUMMARY";
    }

    @Override
    protected String getTitleText(OrderedProductSummaryDTO item) {
        // A missing product gives an empty title instead of failing on getName.
        return item.getProduct() == null ? "" : joinNonEmpty(item.getProduct().getName(), item.getProduct().getCode());
    }

    @Override
    protected String getSubtitleText(OrderedProductSummaryDTO item) {
        // A null quantity is passed as null rather than as the text "null".
        return joinNonEmpty(item.getQuantity() == null ? null : String.valueOf(item.getQuantity()),
                AmountFormatter.format(item.getTotalAmount()));
    }
}
