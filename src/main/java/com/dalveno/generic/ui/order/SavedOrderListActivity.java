/*
 * Keeps draft orders as one JSON array in preferences, shared by all order kinds, and shows only
 * the drafts whose primary and dealer flags match this screen's. Tapping a dealer or
 * retailer-to-dealer draft parses its stored JSON into the matching DTO and hands it to a saver
 * together with the draft. When the saver reports an OrderSubmission, onResult removes that draft
 * by id from the full array and writes the array back.
 */
package com.dalveno.generic.ui.order;

import com.dalveno.distributor.R;
import com.dalveno.generic.dto.GalriMexDTO;
import com.dalveno.generic.dto.RetailerToGalriMexDTO;
import com.dalveno.generic.ui.common.ItemListActivity;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;

import app.dealer.order.RetailerOrderSaver;
import app.galrimex.GalriMexSaver;
import base.ResultEvent;
import base.ResultListener;
import common.PrefUtil;
import model.OrderSubmission;
import model.SavedOrder;

/**
 * Draft orders kept on the device (preference SAVED_ORDER_LIST, JSON) for the chosen order kind.
 * A tap submits a dealer or retailer-to-dealer draft; once the server stores it the draft is dropped.
 */
public class SavedOrderListActivity extends ItemListActivity<SavedOrder> implements ResultListener {
    static final String PREF_SAVED_ORDERS = "SAVED_ORDER_LIST";
    private boolean isPrimary;
    private boolean forDealer;

    @Override
    protected void readIntentExtras() {
        super.readIntentExtras();
        isPrimary = getIntent().getBooleanExtra("IS_PRIMARY_ORDER", true);
        forDealer = getIntent().getBooleanExtra("FOR_DEALER_ORDER", false);
    }

    private List<SavedOrder> readAll() {
        // A missing preference reads as an empty array; the null check also covers stored JSON
        // that parses to null.
        List<SavedOrder> all = new Gson().fromJson(PrefUtil.getString(this, PREF_SAVED_ORDERS, "[]"),
                new TypeToken<List<SavedOrder>>() { }.getType());
        return all == null ? new ArrayList<>() : all;
    }

    @Override
    protected List<SavedOrder> loadItems() {
        List<SavedOrder> mine = new ArrayList<>();
        for (SavedOrder order : readAll()) {
            // Both flags must match, so drafts of other kinds stay stored but hidden here.
            if (order.isPrimary() == isPrimary && order.isForDealerOrder() == forDealer) mine.add(order);
        }
        return mine;
    }

    @Override
    protected String resultKey() {
        return "SAVED_ORDER";
    }

    @Override
    protected String getTitleText(SavedOrder item) {
        return getString(R.string.order_validation_for_saved_order) + " #" + item.getId();
    }

    @Override
    protected String getSubtitleText(SavedOrder item) {
        return item.getSavedAt();
    }

    @Override
    protected void openItem(SavedOrder item) {
        // Customer-kind drafts (forDealer false) have no branch, so tapping one does nothing.
        if (forDealer && isPrimary) {
            new GalriMexSaver(this, this).saveWithOrder(new Gson().fromJson(item.getOrderJson(), GalriMexDTO.class), item);
        } else if (forDealer) {
            new RetailerOrderSaver(this, this).saveOrderWithDraft(new Gson().fromJson(item.getOrderJson(), RetailerToGalriMexDTO.class), item);
        }
    }

    @Override
    public void onResult(ResultEvent event) {
        if (event == null || !(event.getResult() instanceof OrderSubmission)) return;
        SavedOrder sent = ((OrderSubmission) event.getResult()).getSavedOrder();
        // The whole array is reread and rewritten, not just this screen's list, so drafts of other
        // kinds survive; a null saved order keeps every draft.
        List<SavedOrder> all = readAll();
        List<SavedOrder> kept = new ArrayList<>();
        for (SavedOrder order : all) {
            if (sent == null || !order.getId().equals(sent.getId())) kept.add(order);
        }
        PrefUtil.setString(this, PREF_SAVED_ORDERS, new Gson().toJson(kept));
        showToastResource(R.string.saved_order_submitted);
        updateUI();
    }
}
