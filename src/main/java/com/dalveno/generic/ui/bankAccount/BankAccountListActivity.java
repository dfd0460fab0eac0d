/*
 * Loads bank accounts from the server: onDataRefresh builds the search criteria and sends one of
 * two list requests, both replies funnel into onAccounts, which keeps the list in accounts and
 * rebuilds the screen, and any failure ends in onError. updateUI reads accounts through loadItems,
 * so the list stays empty until the first good reply arrives.
 */
package com.dalveno.generic.ui.bankAccount;

import android.widget.ArrayAdapter;

import com.dalveno.distributor.R;
import com.dalveno.generic.dto.BankAccountDTO;
import com.dalveno.generic.dto.DistributorDTO;
import com.dalveno.generic.dto.ProductLineDTO;
import com.dalveno.generic.dto.SearchCriteriaDTO;
import com.dalveno.generic.response.BaseResponse;
import com.dalveno.generic.response.DistributorBankAccountListResponse;
import com.dalveno.generic.response.OrganizationBankAccountListResponse;
import com.dalveno.generic.ui.common.ItemListActivity;

import java.util.ArrayList;
import java.util.List;

import api.DistributorBankAccountService;
import api.OrganizationBankAccountService;
import app.bankaccount.BankAccountAdapter;
import app.dashboard.ApiClientProvider;
import base.ApiCallback;
import exception.ResponseException;
import retrofit2.Call;
import retrofit2.Response;
import retrofit2.Retrofit;

/**
 * Picks the bank account a payment goes to: the organization's in primary mode (IS_PRIMARY), else
 * the distributor's, both for the product line. Returns BANK_ACCOUNT_DETAILS_KEY.
 */
public class BankAccountListActivity extends ItemListActivity<BankAccountDTO> {
    /**
     * Chooses the organization endpoint over the distributor one in onDataRefresh.
     */
    private boolean isPrimary;
    private DistributorDTO distributor;
    private ProductLineDTO productLine;
    /**
     * Replaced, not appended, on each successful load; it starts empty so the first render shows
     * no rows.
     */
    private List<BankAccountDTO> accounts = new ArrayList<>();

    @Override
    protected void readIntentExtras() {
        super.readIntentExtras();
        // Forced on so a tap returns the account to the caller instead of opening it, whatever the
        // extras said.
        selectOnly = true;
        isPrimary = getIntent().getBooleanExtra("IS_PRIMARY", false);
        distributor = (DistributorDTO) getIntent().getSerializableExtra("DISTRIBUTOR_DETAILS_KEY");
        productLine = (ProductLineDTO) getIntent().getSerializableExtra("PRODUCT_LINE_KEY");
    }

    @Override
    protected void onDataRefresh() {
        super.onDataRefresh();
        SearchCriteriaDTO criteria = new SearchCriteriaDTO();
        criteria.setActive(true);
        // Each filter is sent only when its extra was given; with neither, the request is narrowed
        // to active accounts alone.
        if (distributor != null) criteria.setDistributorId(distributor.getId());
        if (productLine != null) criteria.setProductLineId(productLine.getId());
        Retrofit client = ApiClientProvider.get(this);
        // Shown before the request; onAccounts and onError both hide it.
        showProgress();
        if (isPrimary) {
            // Each branch needs its own callback because the reply types differ; both hand the
            // body and its content to onAccounts.
            Call<OrganizationBankAccountListResponse> call = client.create(OrganizationBankAccountService.class).list(criteria);
            call.enqueue(new ApiCallback<OrganizationBankAccountListResponse>(this) {
                @Override
                public void onSuccess(Response<OrganizationBankAccountListResponse> response) {
                    OrganizationBankAccountListResponse body = response.body();
                    // A null body passes null content, so onAccounts reports it instead of
                    // dereferencing it.
                    onAccounts(body, body == null ? null : body.getContent());
                }

                @Override
                public void onFailure(Throwable t) {
                    onError(t);
                }
            });
        } else {
            Call<DistributorBankAccountListResponse> call = client.create(DistributorBankAccountService.class).list(criteria);
            call.enqueue(new ApiCallback<DistributorBankAccountListResponse>(this) {
                @Override
                public void onSuccess(Response<DistributorBankAccountListResponse> response) {
                    DistributorBankAccountListResponse body = response.body();
                    onAccounts(body, body == null ? null : body.getContent());
                }

                @Override
                public void onFailure(Throwable t) {
                    onError(t);
                }
            });
        }
    }

    private void onAccounts(BaseResponse response, List<? extends BankAccountDTO> content) {
        hideProgress();
        try {
            // Any exception from this status check or the null-content check below lands in
            // onError with its message.
            checkResponse(response);
            if (content == null) throw new ResponseException("Bank Account", "List");
            // Copied into a new list so the screen does not hold the reply's own list and the
            // element type widens to BankAccountDTO.
            accounts = new ArrayList<>(content);
            updateUI();
        } catch (Exception e) {
            onError(e);
        }
    }

    private void onError(Throwable t) {
        hideProgress();
        // Shows the throwable's message in an error dialog; accounts keeps whatever it held
        // before.
        showAlertText(R.string.dialog_title_error, t.getMessage());
    }

    @Override
    protected List<BankAccountDTO> loadItems() {
        return accounts;
    }

    @Override
    protected ArrayAdapter<BankAccountDTO> createAdapter(List<BankAccountDTO> items) {
        // The bank account rows replace the default two-line rows.
        return new BankAccountAdapter(this, items);
    }

    @Override
    protected String resultKey() {
        // The caller reads the chosen account back under this key.
        return "BANK_ACCOUNT_DETAILS_KEY";
    }

    @Override
    protected String getTitleText(BankAccountDTO item) {
        return item.getBankName();
    }

    @Override
    protected String getSubtitleText(BankAccountDTO item) {
        // Branch and account number joined by ", "; with no account number only the branch name
        // shows.
        return joinNonEmpty(item.getBranchName(), item.getAccountNo());
    }
}
