/*
 * Fetches the user roles for the DSR_USER user type and passes them to a ResultListener.
 * loadUserRoles builds criteria holding only the user type and enqueues UserApi.list while
 * progress is shown. The success callback forwards the body to deliverUserRoleList. One
 * ResultEvent tagged with requestId carries either the List of UserRoleDTO or an EmptyResult.
 */
package app.user;

import android.content.Context;

import com.dalveno.distributor.R;
import com.dalveno.generic.dto.SearchCriteriaDTO;
import com.dalveno.generic.dto.UserRoleDTO;
import com.dalveno.generic.response.UserRoleListResponse;
import com.dalveno.generic.response.UserRoleListResponseData;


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

public class UserRoleListTask extends BasePresenter {

    // Tags the results this task posts to the listener.
    public static Integer requestId = UserRoleListTask.class.getName().hashCode();

    public UserRoleListTask(Context context, ResultListener listener) {
        super(context, listener);
    }

    /**
     * Unlike the other list tasks, this response exposes its items through getList rather than
     * getContent. A null data block or null list raises a ResponseException, while an empty list
     * is delivered as success. Any exception shows an error dialog with its message before an
     * EmptyResult is posted.
     */
    private void deliverUserRoleList(UserRoleListResponse response) {
        try {
            checkResponse(response);
            UserRoleListResponseData data = response.getData();
            if (data == null) throw new ResponseException(this.errorContext, "Data");
            List<UserRoleDTO> list = data.getList();
            if (list == null) throw new ResponseException(this.errorContext, "List");
            if (listener != null) listener.onResult(new ResultEvent(list, requestId));
        } catch (Exception e) {
            UiHelper.showMessageDialog(context, R.string.dialog_title_error, e.getMessage());
            if (listener != null) listener.onResult(new ResultEvent(new EmptyResult(), requestId));
        }
    }

    public void loadUserRoles() {
        Retrofit apiClient = ApiClientProvider.get(context);
        UserApi userApi = apiClient.create(UserApi.class);
        SearchCriteriaDTO searchCriteria = new SearchCriteriaDTO();
        // Only the user type is set on this criteria object. There is no active flag or field
        // selection, unlike the user list request.
        searchCriteria.setUserType(UserType.DSR_USER.name());
        Call<UserRoleListResponse> apiCall = userApi.list(searchCriteria);

        showProgress();
        addCall(apiCall);
        apiCall.enqueue(new ApiCallback<UserRoleListResponse>(context) {
            @Override
            public void onFailure(Throwable error) {
                hideProgress();
                // A failed call yields EmptyResult, the same payload the listener receives for a
                // malformed body.
                if (listener != null) listener.onResult(new ResultEvent(new EmptyResult(), requestId));
            }

            @Override
            public void onSuccess(Response<UserRoleListResponse> response) {
                hideProgress();
                deliverUserRoleList(response.body());
            }
        });
    }
}
