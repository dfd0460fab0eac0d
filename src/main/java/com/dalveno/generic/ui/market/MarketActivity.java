/*
 * A picker list of markets from MarketService. It is always in select mode, and the tapped market
 * is returned under MARKET_DETAILS_KEY.
 */
package com.dalveno.generic.ui.market;

import com.dalveno.generic.dto.MarketDTO;
import com.dalveno.generic.dto.SearchCriteriaDTO;
import com.dalveno.generic.response.MarketListResponse;
import com.dalveno.generic.ui.common.RemoteListActivity;

import java.util.List;

import api.MarketService;
import retrofit2.Call;
import retrofit2.Retrofit;

/**
 * Market picker: the active markets; a tap returns the market as MARKET_DETAILS_KEY.
 */
public class MarketActivity extends RemoteListActivity<MarketDTO, MarketListResponse> {

    @Override
    protected void readIntentExtras() {
        super.readIntentExtras();
        // Select mode is forced whatever extras the caller passes, so a tap always returns a
        // result instead of opening a detail screen.
        selectOnly = true;
    }

    /**
     * Left empty so that no month or year is added; the criteria are sent as prepared before this
     * call.
     */
    @Override
    protected void fillCriteria(SearchCriteriaDTO criteria) {
    }

    @Override
    protected String resultKey() {
        return "MARKET_DETAILS_KEY";
    }

    @Override
    protected Call<MarketListResponse> createCall(Retrofit client, SearchCriteriaDTO criteria) {
        return client.create(MarketService.class).list(criteria);
    }

    @Override
    protected List<MarketDTO> readItems(MarketListResponse response) {
        // A response without a data part gives null instead of failing.
        return response.getData() == null ? null : response.getData().getContent();
    }

    @Override
    protected String getTitleText(MarketDTO item) {
        // Rows show the market name, with the code below it.
        return item.getMarketName();
    }

    @Override
    protected String getSubtitleText(MarketDTO item) {
        return item.getMarketCode();
    }
}
