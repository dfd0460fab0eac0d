package base;

import android.content.Context;
import android.util.Log;

import api.OAuthApi;

import app.dashboard.ApiClientProvider;
import app.dashboard.SessionChecker;

import com.dalveno.distributor.R;
import com.dalveno.generic.response.OAuthTokenResponse;

import common.ValueUtils;

import okhttp3.Credentials;
import retrofit2.Response;

/**
 * Exchanges the stored refresh token for new tokens (POST oauth/token, grant_type=refresh_token)
 * and stores them through SessionChecker. The request runs on its own thread and refresh returns at
 * once, so a call from the main thread does not wait for the network.
 */
public class TokenRefresher {
    private static final String TAG = "TokenRefresher";

    public static void refresh(Context context) {
        if (context == null) return;
        String refreshToken = SessionChecker.getRefreshToken(context);
        if (ValueUtils.isEmpty(refreshToken)) return;
        Thread thread = new Thread(() -> {
            try {
                Response<OAuthTokenResponse> response = ApiClientProvider.get(context).create(OAuthApi.class)
                        .refreshToken(Credentials.basic(context.getString(R.string.oauth_client_id),
                                context.getString(R.string.oauth_client_secret)), "refresh_token", refreshToken)
                        .execute();
                OAuthTokenResponse body = response.body();
                if (response.isSuccessful() && body != null && ValueUtils.isNotEmpty(body.getAccessToken())) {
                    SessionChecker.saveSession(context, body.getAccessToken(), body.getRefreshToken());
                } else {
                    Log.w(TAG, "refresh refused: HTTP " + response.code());
                }
            } catch (Exception e) {
                Log.e(TAG, "refresh failed", e);
            }
        });
        thread.start();
    }
}
