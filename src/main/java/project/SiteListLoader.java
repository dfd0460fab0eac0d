/*
 * Loads the list of active sites with a fixed selection of fields and passes it to a
 * ResultListener. loadSites builds the criteria, enqueues a SiteService list request and lets the
 * callback route the reply through handleSiteListResponse. A list, even an empty one, goes to the
 * listener as is. Network failures, errors from checkResponse and a missing data block or list all
 * produce an EmptyResult under the same tag, and all but network failures also show an error
 * dialog.
 */
package project;

import android.content.Context;

import com.dalveno.distributor.R;
import com.dalveno.generic.dto.ProjectDTO;
import com.dalveno.generic.dto.SearchCriteriaDTO;
import com.dalveno.generic.response.SiteListResponse;
import com.dalveno.generic.response.SiteListResponseData;


import exception.ResponseException;

import app.dashboard.ApiClientProvider;

import api.SiteService;

import common.UiHelper;

import java.util.List;

import base.ApiCallback;
import base.BasePresenter;
import base.EmptyResult;
import base.ResultEvent;
import base.ResultListener;
import retrofit2.Call;
import retrofit2.Response;
import retrofit2.Retrofit;

public class SiteListLoader extends BasePresenter {
    public static Integer tag = SiteListLoader.class.getName().hashCode();

    public SiteListLoader(Context context, ResultListener listener) {
        super(context, listener);
    }

    public void loadSites() {
        Retrofit client = ApiClientProvider.get(context);
        SearchCriteriaDTO criteria = new SearchCriteriaDTO();
        criteria.setActive(true);
        // The field selection is one comma-separated string, with sub-fields in parentheses after
        // the field they belong to. Adding or removing a name changes only what this request sends
        // in its criteria.
        criteria.setResponseFields("Id,Name,Code,Address,Mobile,ProjectType(Id,Name),CreatedBy(Id,UserName),OwnerType(Id,Name),OwnerName,OwnerMobile,OwnerEmail,Latitude,Longitude,ProjectMarketList(Id,Market(Id,MarketCode,MarketName,ParentList(Id))),ProjectProductLineList(Id,ProductLine(Id,Name)),Image,ContactPerson,ProjectConsultant(Id,Name),ProjectValueList(Id,ProjectPropertiesValue(Id,Name,ProjectProperties(Id,Name))),Remarks,Status(Id,Name),StartDate,EndDate,IsApproved,CanEdit,CanApprove");
        Call<SiteListResponse> call = client.create(SiteService.class).list(criteria);
        showProgress();
        addCall(call);
        call.enqueue(new ApiCallback<SiteListResponse>(context) {
            @Override
            public void onFailure(final Throwable throwable) {
                hideProgress();
                if (SiteListLoader.this.listener != null) {
                    SiteListLoader.this.listener.onResult(new ResultEvent(new EmptyResult(), tag));
                }
            }

            @Override
            public void onSuccess(Response<SiteListResponse> response) {
                hideProgress();
                SiteListResponse data = response.body();
                handleSiteListResponse(data);
            }
        });
    }

    /**
     * An empty list still counts as success here, so the listener has to check the payload type,
     * List versus EmptyResult, to tell a result from a failure.
     */
    private void handleSiteListResponse(final SiteListResponse data) {
        try {
            checkResponse(data);
            final SiteListResponseData responseData = data.getData();
            if (responseData == null) {
                throw new ResponseException(errorContext, "Data");
            }
            List<ProjectDTO> list = responseData.getContent();
            if (list == null) {
                throw new ResponseException(errorContext, "List");
            }
            if(listener!=null) {listener.onResult(new ResultEvent(list, tag));}
        } catch (Exception ex) {
            UiHelper.showMessageDialog(context, R.string.dialog_title_error, ex.getMessage());
            if(listener!=null) {listener.onResult(new ResultEvent(new EmptyResult(), tag));}
        }
    }
}
