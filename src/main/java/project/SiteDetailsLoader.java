/*
 * Fetches the full details of one site by id and hands the resulting ProjectDTO to a
 * ResultListener. loadSiteDetails enqueues a SiteService request, and the callback passes the
 * reply to handleSiteDetailsResponse, which unwraps the data and then its site. The listener gets
 * the site on success and an EmptyResult on failure, each tagged with this class's tag.
 */
package project;

import android.content.Context;

import com.dalveno.distributor.R;
import com.dalveno.generic.dto.ProjectDTO;
import com.dalveno.generic.response.SiteDetailsResponse;
import com.dalveno.generic.response.SiteDetailsResponseData;


import exception.ResponseException;

import app.dashboard.ApiClientProvider;

import api.SiteService;

import common.UiHelper;

import base.ApiCallback;
import base.BasePresenter;
import base.EmptyResult;
import base.ResultEvent;
import base.ResultListener;
import retrofit2.Call;
import retrofit2.Response;
import retrofit2.Retrofit;

public class SiteDetailsLoader extends BasePresenter {
    public static Integer tag = SiteDetailsLoader.class.getName().hashCode();

    public SiteDetailsLoader(Context context, ResultListener listener) {
        super(context, listener);
    }

    public void loadSiteDetails(Long siteId) {
        Retrofit client = ApiClientProvider.get(context);
        // A null id stops here, before any request or progress, and the listener is not called at
        // all, although the client has already been obtained.
        if (siteId == null) {
            return;
        }
        Call<SiteDetailsResponse> call = client.create(SiteService.class).getDetails(siteId);
        showProgress();
        addCall(call);
        call.enqueue(new ApiCallback<SiteDetailsResponse>(context) {
            @Override
            public void onFailure(final Throwable throwable) {
                hideProgress();
                if (SiteDetailsLoader.this.listener != null) {
                    SiteDetailsLoader.this.listener.onResult(new ResultEvent(new EmptyResult(), tag));
                }
            }

            @Override
            public void onSuccess(Response<SiteDetailsResponse> response) {
                hideProgress();
                SiteDetailsResponse data = response.body();
                handleSiteDetailsResponse(data);
            }
        });
    }

    private void handleSiteDetailsResponse(final SiteDetailsResponse data) {
        try {
            checkResponse(data);
            final SiteDetailsResponseData responseData = data.getData();
            if (responseData == null) {
                throw new ResponseException(errorContext, "Data");
            }
            // The site sits inside the reply data. A reply with data but no site is treated as an
            // error, which shows a dialog and sends an EmptyResult.
            ProjectDTO site = responseData.getSite();
            if (site == null) {
                throw new ResponseException(errorContext, "Details");
            }
            if(listener!=null) {listener.onResult(new ResultEvent(site, tag));}
        } catch (Exception ex) {
            UiHelper.showMessageDialog(context, R.string.dialog_title_error, ex.getMessage());
            if(listener!=null) {listener.onResult(new ResultEvent(new EmptyResult(), tag));}
        }
    }
}
