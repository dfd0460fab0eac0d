/*
 * Loads the active DSR_USER users together with their role and distributor details, and delivers
 * them as a list. loadUserList fills a SearchCriteriaDTO with the filters and a response-field
 * selection, then enqueues listDsrUsers while progress is shown. The success callback hands the
 * body to deliverUserList. The listener receives either the List of UserDTO or an EmptyResult,
 * tagged with requestId.
 */
package app.user;

import android.content.Context;

import com.dalveno.distributor.R;
import com.dalveno.generic.dto.SearchCriteriaDTO;
import com.dalveno.generic.dto.UserDTO;
import com.dalveno.generic.response.UserListResponse;
import com.dalveno.generic.response.UserListResponseData;


import app.dashboard.ApiClientProvider;

import api.UserApi;

import java.util.List;

import base.ApiCallback;
import base.EmptyResult;
import base.ResultEvent;
import base.ResultListener;
import base.BasePresenter;

import common.UiHelper;

import exception.ResponseException;

import visit.UserType;
import retrofit2.Call;
import retrofit2.Response;
import retrofit2.Retrofit;

public class UserListTask extends BasePresenter {

    // Tags the results this task posts to the listener.
    public static Integer requestId = UserListTask.class.getName().hashCode();

    public UserListTask(Context context, ResultListener listener) {
        super(context, listener);
    }

    /**
     * Checks the response, the data block and the content list in turn. An empty list still counts
     * as success. A null list, or any thrown exception, shows an error dialog and posts an
     * EmptyResult.
     */
    private void deliverUserList(UserListResponse response) {
        try {
            checkResponse(response);
            UserListResponseData data = response.getData();
            if (data == null) throw new ResponseException(this.errorContext, "Data");
            List<UserDTO> userList = data.getContent();
            if (userList == null) throw new ResponseException(this.errorContext, "List");
            if (listener != null) listener.onResult(new ResultEvent(userList, requestId));
        } catch (Exception e) {
            UiHelper.showMessageDialog(context, R.string.dialog_title_error, e.getMessage());
            if (listener != null) listener.onResult(new ResultEvent(new EmptyResult(), requestId));
        }
    }

    public void loadUserList() {
        Retrofit apiClient = ApiClientProvider.get(context);
        UserApi userApi = apiClient.create(UserApi.class);
        SearchCriteriaDTO searchCriteria = new SearchCriteriaDTO();
        searchCriteria.setActive(true);
        // The user type is sent as the enum constant's name, the string DSR_USER.
        searchCriteria.setUserType(UserType.DSR_USER.name());
        // The approve filter is set to null explicitly rather than left at the DTO's own initial
        // value.
        searchCriteria.setApproveFilter(null);
        // The field list nests parentheses to pick sub-fields. For example,
        // UserRole(Id,UserRoleName) requests only those two role fields, and Distributor reaches
        // three levels down, through DistributorMarketList to Market. Fields not named here are
        // not requested.
        searchCriteria.setResponseFields("Id,UserName,UserCode,Mobile,UserType,Designation,UserRole(Id,UserRoleName),IsApproved,Active,Distributor(Id,Name,Code,DistributorMarketList(Id,Market(Id,MarketName,MarketCode,SolnoTo,ParentMarketList)))");
        Call<UserListResponse> apiCall = userApi.listDsrUsers(searchCriteria);

        showProgress();
        addCall(apiCall);
        apiCall.enqueue(new ApiCallback<UserListResponse>(context) {
            @Override
            public void onFailure(Throwable error) {
                hideProgress();
                if (listener != null) listener.onResult(new ResultEvent(new EmptyResult(), requestId));
            }

            @Override
            public void onSuccess(Response<UserListResponse> response) {
                hideProgress();
                deliverUserList(response.body());
            }
        });
    }

}
