/*
 * Fetches the distributor's organization details for an app secret and reports them to the
 * listener. loadZaldeFen enqueues a DistributorAppInfoService call. The callback passes the body
 * to handleZaldeFenResponse, which unwraps the data block to an OrganizationDTO. The listener
 * receives that DTO under TAG, or an EmptyResult when the call fails or the body lacks data or
 * organization.
 */
package app.zaldefen;

import android.content.Context;

import exception.ResponseException;

import com.dalveno.distributor.R;
import com.dalveno.generic.dto.OrganizationDTO;
import com.dalveno.generic.response.DistributorAppInfoResponse;
import com.dalveno.generic.response.DistributorAppInfoResponseData;


import app.dashboard.ApiClientProvider;

import api.DistributorAppInfoService;

import base.ApiCallback;
import base.BasePresenter;
import base.EmptyResult;
import base.ResultEvent;
import base.ResultListener;

import common.UiHelper;
import common.ValueUtils;
import retrofit2.Call;
import retrofit2.Response;
import retrofit2.Retrofit;

/**
 * A controller class to control distributor/organization information
 */
public class ZaldeFenController extends BasePresenter {
  /**
   * Hash of the fully qualified class name, attached to every event from this controller.
   */
  public static Integer TAG = ZaldeFenController.class.getName().hashCode();

  /** Constructor */
  public ZaldeFenController(Context context, ResultListener listener) {
    super(context, listener);
  }

  /** Handle organization response */
  private void handleZaldeFenResponse(DistributorAppInfoResponse response) {
    // Missing data and a missing organization are both failures; each ends in an error dialog and
    // an EmptyResult.
    try {
      checkResponse(response);
      DistributorAppInfoResponseData responseData = response.getData();
      if (responseData == null) {
        throw new ResponseException(errorContext, "Data");
      }
      OrganizationDTO organizationDTO = responseData.getOrganization();
      if (organizationDTO == null) {
        throw new ResponseException(errorContext, "Details");
      }
      if (listener != null) {
        ResultEvent event = new ResultEvent(organizationDTO, TAG);
        listener.onResult(event);
      }
    } catch (Exception ex) {
      UiHelper.showMessageDialog(context, R.string.dialog_title_error, ex.getMessage());
      if (listener != null) {
        ResultEvent event = new ResultEvent(new EmptyResult(), TAG);
        listener.onResult(event);
      }
    }
  }

  /** Load distributor organization info */
  public void loadZaldeFen(String appSecret) {
    // When ValueUtils.isEmpty reports the argument empty, the method returns with no request and
    // no event to the listener.
    if (ValueUtils.isEmpty(appSecret)) {
      return;
    }
    Retrofit apiClient = ApiClientProvider.get(context);
    Call<DistributorAppInfoResponse> call =
        apiClient.create(DistributorAppInfoService.class).getDistributorAppInfo(appSecret);
    addCall(call);
    call.enqueue(
        new ApiCallback<DistributorAppInfoResponse>(context) {
          @Override
          public void onFailure(Throwable t) {
            // A failed call sends EmptyResult without a dialog from this callback.
            if (listener != null) {
              ResultEvent event = new ResultEvent(new EmptyResult(), TAG);
              listener.onResult(event);
            }
          }

          @Override
          public void onSuccess(Response<DistributorAppInfoResponse> apiResponse) {
            hideProgress();
            // The body goes to handleZaldeFenResponse unchecked, and checkResponse sees it first
            // there.
            DistributorAppInfoResponse response = apiResponse.body();
            handleZaldeFenResponse(response);
          }
        });
  }
}
