/*
 * Loads the list of active site types and passes it to the ResultListener. load() takes no
 * filters: the criteria only mark active records, and the call goes through SiteTypeService. The
 * callback hides progress and passes the body to handleResponse. That method checks the body and
 * delivers the list of ProjectTypeDTO items. A missing data block, a missing list or any other
 * exception instead shows an error dialog and sends an EmptyResult, and every event carries
 * requestCode.
 */
package sitetype;

import android.content.Context;

import com.dalveno.distributor.R;
import com.dalveno.generic.dto.ProjectTypeDTO;
import com.dalveno.generic.dto.SearchCriteriaDTO;
import com.dalveno.generic.response.SiteTypeListResponse;
import com.dalveno.generic.response.SiteTypeListResponseData;


import app.dashboard.ApiClientProvider;

import api.SiteTypeService;

import base.ApiCallback;
import base.BasePresenter;
import base.EmptyResult;
import base.ResultEvent;
import base.ResultListener;

import common.UiHelper;

import exception.ResponseException;

import java.util.List;
import retrofit2.Call;
import retrofit2.Response;
import retrofit2.Retrofit;

public class SiteTypeLoader extends BasePresenter {

  /**
   * Hash of the class name, attached to every event so a shared listener can tell site-type
   * results apart.
   */
  public static Integer requestCode = SiteTypeLoader.class.getName().hashCode();

  public SiteTypeLoader(Context context, ResultListener listener) {
    super(context, listener);
  }

  public void load() {
    Retrofit apiClient = ApiClientProvider.get(context);
    SiteTypeService api = apiClient.create(SiteTypeService.class);
    SearchCriteriaDTO criteria = new SearchCriteriaDTO();
    // Active is the only criterion this method sets.
    criteria.setActive(true);
    Call<SiteTypeListResponse> call = api.list(criteria);
    showProgress();
    addCall(call);
    call.enqueue(
        new ApiCallback<SiteTypeListResponse>(context) {
          @Override
          public void onFailure(Throwable th) {
            hideProgress();
            // No dialog here; the listener sees only an empty result.
            if (listener != null)
              listener.onResult(new ResultEvent(new EmptyResult(), requestCode));
          }

          @Override
          public void onSuccess(Response<SiteTypeListResponse> response) {
            hideProgress();
            SiteTypeListResponse body = response.body();
            handleResponse(body);
          }
        });
  }

  private void handleResponse(SiteTypeListResponse body) {
    try {
      checkResponse(body);
      SiteTypeListResponseData data = body.getData();
      if (data == null) throw new ResponseException(errorContext, "Data");
      List<ProjectTypeDTO> siteTypeList = data.getContent();
      // An empty list passes this check and is delivered as a normal result.
      if (siteTypeList == null) throw new ResponseException(errorContext, "List");
      if (listener != null) listener.onResult(new ResultEvent(siteTypeList, requestCode));
    } catch (Exception e) {
      // show error message
      UiHelper.showMessageDialog(context, R.string.dialog_title_error, e.getMessage());
      if (listener != null)
        listener.onResult(new ResultEvent(new EmptyResult(), SiteTypeLoader.requestCode));
    }
  }
}
