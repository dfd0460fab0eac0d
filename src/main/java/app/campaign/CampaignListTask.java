/*
 * Fetches active campaigns from one of four CampaignApi endpoints and passes a non-empty list to
 * the listener. Callers set the two flags through the chained setters and then call
 * fetchCampaigns. That method picks the endpoint, shows progress and enqueues the call, so it
 * returns before the server answers. The callback sends every body it can obtain, including one
 * parsed from an error response, through handleCampaignList. The listener hears nothing on an
 * empty list, a transport failure or a 401; those cases produce dialogs.
 */
package app.campaign;

import android.content.Context;

import exception.ResponseException;

import com.dalveno.distributor.R;
import com.dalveno.generic.dto.CampaignDTO;
import com.dalveno.generic.dto.SearchCriteriaDTO;
import com.dalveno.generic.response.CampaignListResponse;
import com.dalveno.generic.response.CampaignListResponseData;
import com.fasterxml.jackson.databind.ObjectMapper;

import api.CampaignApi;


import app.dashboard.ApiClientProvider;

import java.util.List;

import base.BasePresenter;
import base.ResultEvent;
import base.ResultListener;
import base.TokenRefresher;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;

public class CampaignListTask extends BasePresenter {
    /**
     * Tag attached to every ResultEvent this class sends, taken from the hash code of the class
     * name, so a listener shared by several tasks can tell whose result arrived.
     */
    public static Integer taskTag = CampaignListTask.class.getName().hashCode();
    /**
     * Read together with mineOnly when fetchCampaigns runs. Both start false, which selects
     * listDistributorCampaigns.
     */
    private boolean withSubordinates;
    private boolean mineOnly;

    public CampaignListTask(Context context, ResultListener listener) {
        super(context, listener);
    }

    /**
     * Checks run in order: checkResponse, then the data wrapper, then its content list. Any
     * exception from these steps lands in the catch, and its message is shown in an error dialog.
     * An empty list shows a success dialog with the no-data text and sends no result, so the
     * listener only ever receives a non-empty list.
     */
    private void handleCampaignList(CampaignListResponse response) {
        try {
            checkResponse(response);
            CampaignListResponseData data = response.getData();
            if (data == null) throw new ResponseException("Data");
            List<CampaignDTO> campaignList = data.getContent();
            if (campaignList == null) throw new ResponseException("Campaign List");
            if (campaignList.size() == 0) {
                showDialog(R.string.dialog_title_success, R.string.common_no_data);
            } else {
                if (listener != null) {
                    listener.onResult(new ResultEvent(campaignList, taskTag));
                }
            }
        } catch (Exception ex) {
            showDialog(R.string.dialog_title_error, ex.getMessage());
        }
    }

    /**
     * The criteria ask only for active campaigns. Flag pairs map to endpoints as follows: both
     * true gives listRetailerToDealerCampaigns, withSubordinates alone gives listDealerCampaigns,
     * mineOnly alone gives listCustomerCampaigns, and neither gives listDistributorCampaigns.
     */
    public void fetchCampaigns() {
        Retrofit client = ApiClientProvider.get(context);
        SearchCriteriaDTO searchCriteria = new SearchCriteriaDTO();
        searchCriteria.setActive(true);
        CampaignApi campaignApi = client.create(CampaignApi.class);
        Call<CampaignListResponse> call;
        if(withSubordinates) {
            if(mineOnly) {
                call = campaignApi.listRetailerToDealerCampaigns(searchCriteria);
            } else {
                call = campaignApi.listDealerCampaigns(searchCriteria);
            }
        } else {
            if(mineOnly) {
                call = campaignApi.listCustomerCampaigns(searchCriteria);
            } else {
                call = campaignApi.listDistributorCampaigns(searchCriteria);
            }

        }
        showProgress();
        if (call == null) return;
        call.enqueue(new Callback<CampaignListResponse>() {
            @Override
            public void onResponse(Call<CampaignListResponse> call, Response<CampaignListResponse> response) {
                hideProgress();
                // When code() reports 401, the token is refreshed and the user is told so. The
                // response is not handled further, so the user has to fetch again.
                if (response.code() == 401) {
                    try {
                        TokenRefresher.refresh(context);
                        showDialog(R.string.dialog_title_error, R.string.common_refresh_token_updated);
                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }
                    return;
                }
                // Otherwise, if isSuccessful() is false and body() is null, the body from errorBody() is parsed as the
                // same response type. That body then goes through the same checks and dialogs.
                if (response.isSuccessful() || response.body() != null) {
                    // A successful response with no body also takes this branch and reaches
                    // handleCampaignList as null.
                    handleCampaignList(response.body());
                } else {
                    try {
                        String json = response.errorBody().string();
                        ObjectMapper mapper = new ObjectMapper();
                        CampaignListResponse responseData = mapper.readValue(json, CampaignListResponse.class);
                        handleCampaignList(responseData);
                    } catch (Exception ex) {
                        ex.printStackTrace();
                        showDialog(R.string.dialog_title_error, ex.getMessage());
                    }
                }
            }

            @Override
            public void onFailure(Call<CampaignListResponse> call, Throwable t) {
                hideProgress();
                // Transport or conversion failures show the throwable's message, and the listener
                // is not called.
                showDialog(R.string.dialog_title_error, t.getMessage());
            }
        });
    }


    /**
     * Returns this for chaining. For example,
     * setWithSubordinates(true).setMineOnly(false).fetchCampaigns() calls listDealerCampaigns.
     */
    public CampaignListTask setWithSubordinates(boolean withSubordinates) {
        this.withSubordinates = withSubordinates;
        return this;
    }

    public CampaignListTask setMineOnly(boolean mineOnly) {
        this.mineOnly = mineOnly;
        return this;
    }
}
