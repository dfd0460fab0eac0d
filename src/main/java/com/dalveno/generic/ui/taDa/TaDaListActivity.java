/*
 * Lists daily TA-DA claims through RemoteListActivity. The TYPE extra, checked by isPendingType,
 * sets pendingOnly, and subordinatesOnly follows it. Each row's title is the formatted amount plus
 * the note. The subtitle is the date plus the period, status and maker text.
 */
package com.dalveno.generic.ui.taDa;

import com.dalveno.generic.dto.DailyTaDaClaimDTO;
import com.dalveno.generic.dto.SearchCriteriaDTO;
import com.dalveno.generic.response.DailyTaDaClaimListResponse;
import com.dalveno.generic.ui.common.RemoteListActivity;

import java.util.List;

import api.DailyTaDaClaimService;
import common.AmountFormatter;
import common.DateUtils;
import retrofit2.Call;
import retrofit2.Retrofit;

/**
 * Daily TA-DA claims: the user's own (TYPE MY_TA_DA) or the team's pending ones (FIELD_FORCE_PENDING_TA_DA).
 */
public class TaDaListActivity extends RemoteListActivity<DailyTaDaClaimDTO, DailyTaDaClaimListResponse> {

    @Override
    protected void readIntentExtras() {
        super.readIntentExtras();
        pendingOnly = isPendingType(getIntent().getStringExtra("TYPE"));
        // Both flags move together: the pending view asks for subordinates' records only, and the
        // user's own view leaves both off.
        subordinatesOnly = pendingOnly;
    }

    @Override
    protected Call<DailyTaDaClaimListResponse> createCall(Retrofit client, SearchCriteriaDTO criteria) {
        return client.create(DailyTaDaClaimService.class).list(criteria);
    }

    @Override
    protected List<DailyTaDaClaimDTO> readItems(DailyTaDaClaimListResponse response) {
        return response.getContent();
    }

    @Override
    protected String getTitleText(DailyTaDaClaimDTO item) {
        // AmountFormatter turns a null amount into 0.00, so every title starts with an amount.
        return joinNonEmpty(AmountFormatter.format(item.getAmount()), item.getNote());
    }

    @Override
    protected String getSubtitleText(DailyTaDaClaimDTO item) {
        // No month or year is passed, so only the claim's date comes before the status and maker
        // parts.
        return joinNonEmpty(DateUtils.formatDate(item.getDate()), periodStatusAndMaker(null, null, item));
    }
}
