/*
 * Fetches a filtered list of customer engagements from the server and hands it to the
 * ResultListener given at construction. Callers set the approve filter, customer and date range
 * through the setters, then call load(). load() reads those fields at that moment into a
 * SearchCriteriaDTO and enqueues the request. The callback hides progress and passes the body to
 * handleResponse, which either delivers the engagement list or shows an error dialog. Every
 * outcome ends in one ResultEvent tagged with requestCode, which carries an EmptyResult on
 * failure.
 */
package engagement;

import android.content.Context;

import com.dalveno.distributor.R;
import com.dalveno.generic.dto.CustomerDTO;
import com.dalveno.generic.dto.EngagementDTO;
import com.dalveno.generic.dto.SearchCriteriaDTO;
import com.dalveno.generic.response.CustomerEngagementListResponse;
import com.dalveno.generic.response.CustomerEngagementListResponseData;


import app.dashboard.ApiClientProvider;

import java.util.Calendar;
import java.util.List;

import base.ApiCallback;
import base.BasePresenter;
import base.EmptyResult;
import base.ResultEvent;
import base.ResultListener;

import api.CustomerEngagementApi;

import common.DateUtils;
import common.UiHelper;

import exception.ResponseException;
import retrofit2.Call;
import retrofit2.Response;
import retrofit2.Retrofit;

public class CustomerEngagementLoader extends BasePresenter {

  /**
   * Copied into the criteria unchanged, null included.
   */
  private String approveFilter;
  /**
   * When this is null, load() sends no customer id at all.
   */
  private CustomerDTO customer;
  private Calendar toDate;
  private Calendar fromDate;

  /**
   * Hash of the class name; every event this class emits carries it, so a listener shared with
   * other presenters can tell where a result came from.
   */
  public static Integer requestCode = CustomerEngagementLoader.class.getName().hashCode();

  public CustomerEngagementLoader(Context context, ResultListener listener) {
    super(context, listener);
  }

  public void load() {
    Retrofit apiClient = ApiClientProvider.get(context);
    CustomerEngagementApi api = apiClient.create(CustomerEngagementApi.class);
    SearchCriteriaDTO criteria = new SearchCriteriaDTO();
    // Only active engagements are requested, and no setter changes this.
    criteria.setActive(true);
    criteria.setApproveFilter(approveFilter);
    if (customer != null) criteria.setCustomerId(customer.getId());
    // Both dates go through DateUtils.formatDate, and whatever it returns for an unset Calendar is
    // sent as is.
    criteria.setFromDate(DateUtils.formatDate(fromDate));
    criteria.setToDate(DateUtils.formatDate(toDate));
    Call<CustomerEngagementListResponse> call = api.list(criteria);
    showProgress();
    addCall(call);
    call.enqueue(
        new ApiCallback<CustomerEngagementListResponse>(context) {
          @Override
          public void onFailure(Throwable th) {
            // A transport failure shows no dialog here; the listener just receives an empty
            // result.
            hideProgress();
            if (listener != null)
              listener.onResult(new ResultEvent(new EmptyResult(), requestCode));
          }

          @Override
          public void onSuccess(Response<CustomerEngagementListResponse> response) {
            hideProgress();
            CustomerEngagementListResponse body = response.body();
            handleResponse(body);
          }
        });
  }

  private void handleResponse(CustomerEngagementListResponse response) {
    try {
      checkResponse(response);
      CustomerEngagementListResponseData data = response.getData();
      // A missing data block or list is thrown so it joins the catch path below; an empty list is
      // not an error and is delivered as a normal result.
      if (data == null) throw new ResponseException(errorContext, "Data");
      List<EngagementDTO> engagementList = data.getContent();
      if (engagementList == null) throw new ResponseException(errorContext, "List");
      if (listener != null) listener.onResult(new ResultEvent(engagementList, requestCode));
    } catch (Exception e) {

      // show error message
      UiHelper.showMessageDialog(context, R.string.dialog_title_error, e.getMessage());
      // Exceptions from checkResponse and from the null checks all end here: the dialog shows the
      // message and the listener gets an EmptyResult instead of a list.
      if (listener != null)
        listener.onResult(new ResultEvent(new EmptyResult(), requestCode));
    }
  }

  /**
   * The setters only store values, which take effect on the next load() and stay in place for
   * later calls until changed.
   */
  public void setApproveFilter(String approveFilter) {
    this.approveFilter = approveFilter;
  }

  public void setCustomer(CustomerDTO customer) {
    this.customer = customer;
  }

  public void setToDate(Calendar toDate) {
    this.toDate = toDate;
  }

  public void setFromDate(Calendar fromDate) {
    this.fromDate = fromDate;
  }
}
