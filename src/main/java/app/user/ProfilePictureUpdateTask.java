/*
 * Asks the server to update a user's profile picture and keeps the returned image URL in the local
 * session. updateProfilePicture sends only the user id inside a SearchCriteriaDTO. The success
 * callback passes the body to deliverProfilePicture, which checks it, saves the URL through
 * UserSessionStore and then posts the URL. A network failure or a rejected body posts an
 * EmptyResult tagged with requestId instead.
 */
package app.user;

import android.content.Context;

import com.dalveno.distributor.R;
import com.dalveno.generic.dto.SearchCriteriaDTO;
import com.dalveno.generic.response.UserUpdateProfilePictureResponse;
import com.dalveno.generic.response.UserUpdateProfilePictureResponseData;


import app.dashboard.ApiClientProvider;
import app.dashboard.UserSessionStore;

import api.UserApi;

import base.ApiCallback;
import base.EmptyResult;
import base.ResultEvent;
import base.ResultListener;
import base.BasePresenter;

import common.UiHelper;
import common.ValueUtils;

import exception.ResponseException;
import retrofit2.Call;
import retrofit2.Response;
import retrofit2.Retrofit;

public class ProfilePictureUpdateTask extends BasePresenter {

    // Tags the results this task posts to the listener.
    public static Integer requestId = ProfilePictureUpdateTask.class.getName().hashCode();

    public ProfilePictureUpdateTask(Context context, ResultListener listener) {
        super(context, listener);
    }

    /**
     * The URL is saved before the listener is notified, so code reacting to the event already
     * finds the new value in UserSessionStore. A null data block, or a URL that ValueUtils.isEmpty
     * rejects, aborts before anything is stored. An exception from setImageUrl or from the
     * listener itself also lands in the catch, which shows a dialog and posts an EmptyResult.
     */
    private void deliverProfilePicture(UserUpdateProfilePictureResponse response) {
        try {
            checkResponse(response);
            UserUpdateProfilePictureResponseData data = response.getData();
            if (data == null) throw new ResponseException(this.errorContext, "Data");
            String profileImageUrl = data.getProfileImageUrl();
            if (ValueUtils.isEmpty(profileImageUrl)) throw new ResponseException(this.errorContext, "Details");
            UserSessionStore.setImageUrl(context, profileImageUrl);
            if (listener != null) listener.onResult(new ResultEvent(profileImageUrl, requestId));
        } catch (Exception e) {
            UiHelper.showMessageDialog(context, R.string.dialog_title_error, e.getMessage());
            if (listener != null) listener.onResult(new ResultEvent(new EmptyResult(), requestId));
        }
    }

    public void updateProfilePicture(Long userId) {
        Retrofit client = ApiClientProvider.get(context);
        UserApi api = client.create(UserApi.class);
        SearchCriteriaDTO searchCriteria = new SearchCriteriaDTO();
        // Only the id is filled in; a null userId is passed through as is.
        searchCriteria.setId(userId);
        Call<UserUpdateProfilePictureResponse> apiCall = api.updateProfilePicture(searchCriteria);

        showProgress();
        addCall(apiCall);
        apiCall.enqueue(new ApiCallback<UserUpdateProfilePictureResponse>(context) {
            @Override
            public void onFailure(Throwable error) {
                hideProgress();
                if (listener != null) listener.onResult(new ResultEvent(new EmptyResult(), requestId));

            }

            @Override
            public void onSuccess(Response<UserUpdateProfilePictureResponse> response) {
                hideProgress();
                deliverProfilePicture(response.body());
            }
        });
    }
}
