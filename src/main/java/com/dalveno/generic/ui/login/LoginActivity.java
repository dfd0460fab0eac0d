/*
 * Checks the username and password, then posts them with the client credentials and device details
 * to OAuthApi.requestToken. On a token it saves the session, starts the first sync and closes
 * itself. Any other outcome shows a message in tv_error.
 */
package com.dalveno.generic.ui.login;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.util.Base64;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.dalveno.distributor.R;
import com.dalveno.generic.response.OAuthTokenResponse;
import com.dalveno.generic.ui.DalveNoBaseActivity;
import com.dalveno.generic.ui.sync.SyncActivity;
import com.google.gson.Gson;

import java.nio.charset.StandardCharsets;

import api.OAuthApi;
import app.dashboard.ApiClientProvider;
import app.dashboard.SessionChecker;
import common.AppVersion;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Signs the user in with the OAuth password grant, stores the tokens and starts the first sync.
 */
public class LoginActivity extends DalveNoBaseActivity {
    private EditText usernameEdit;
    private EditText passwordEdit;
    private TextView errorText;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        usernameEdit = findViewById(R.id.et_username);
        passwordEdit = findViewById(R.id.et_password);
        errorText = findViewById(R.id.tv_error);
        findViewById(R.id.btn_login).setOnClickListener(v -> login());
    }

    private void login() {
        // The username is trimmed but the password is not, so spaces in the password are sent as
        // typed.
        String username = usernameEdit.getText().toString().trim();
        String password = passwordEdit.getText().toString();
        // A message left by the previous attempt is hidden before the new one starts.
        errorText.setVisibility(View.GONE);
        // Fields are checked in order, so only the first empty one gets an error and no request is
        // made.
        if (username.isEmpty()) {
            usernameEdit.setError(getString(R.string.login_field_required));
            return;
        }
        if (password.isEmpty()) {
            passwordEdit.setError(getString(R.string.login_field_required));
            return;
        }
        String credentials = getString(R.string.oauth_client_id) + ":" + getString(R.string.oauth_client_secret);
        // The client id and secret are joined with a colon and Base64-encoded into an HTTP Basic
        // header. NO_WRAP keeps the line breaks Base64 would otherwise add out of the header
        // value.
        String authorization = "Basic " + Base64.encodeToString(credentials.getBytes(StandardCharsets.UTF_8), Base64.NO_WRAP);
        // ANDROID_ID identifies the device in the token request, together with the platform name,
        // OS release and app version.
        String deviceId = Settings.Secure.getString(getContentResolver(), Settings.Secure.ANDROID_ID);
        Call<OAuthTokenResponse> call = ApiClientProvider.get(this).create(OAuthApi.class).requestToken(
                authorization, "password", username, password, "ANDROID", deviceId, "Android",
                Build.VERSION.RELEASE, AppVersion.getVersionCode(), AppVersion.getVersionName());
        showProgress();
        call.enqueue(new Callback<OAuthTokenResponse>() {
            @Override
            public void onResponse(Call<OAuthTokenResponse> call, Response<OAuthTokenResponse> response) {
                // Progress is hidden before either branch, so the dialog closes on both success
                // and error.
                hideProgress();
                OAuthTokenResponse token = response.body();
                // A successful HTTP status alone is not enough. A 2xx reply without a body or
                // without an access token is handled as a failure below.
                if (response.isSuccessful() && token != null && token.getAccessToken() != null) {
                    onLoggedIn(token);
                    return;
                }
                String message = null;
                try {
                    if (token == null && response.errorBody() != null) {
                        // On an error status Retrofit leaves body() null. The error body is parsed
                        // into the same response type to read its OAuth error fields. The error
                        // body can be read only once.
                        token = new Gson().fromJson(response.errorBody().string(), OAuthTokenResponse.class);
                    }
                    if (token != null) {
                        // error_description is preferred, and the status message is the second
                        // choice.
                        message = token.getErrorDescription() != null ? token.getErrorDescription() : token.getStatusMessage();
                    }
                } catch (Exception e) {
                    // An unreadable or non-JSON error body is caught here and only logged; the
                    // generic login_failed text is shown instead.
                    e.printStackTrace();
                }
                showError(message != null ? message : getString(R.string.login_failed));
            }

            @Override
            public void onFailure(Call<OAuthTokenResponse> call, Throwable t) {
                hideProgress();
                // Network or conversion failures show the exception's message, or login_failed
                // when it has none.
                showError(t.getMessage() != null ? t.getMessage() : getString(R.string.login_failed));
            }
        });
    }

    private void showError(String message) {
        errorText.setText(message);
        errorText.setVisibility(View.VISIBLE);
    }

    private void onLoggedIn(OAuthTokenResponse token) {
        // Both the access token and the refresh token are stored before the sync starts, so the
        // sync can use the session.
        SessionChecker.saveSession(this, token.getAccessToken(), token.getRefreshToken());
        Intent intent = new Intent(this, SyncActivity.class);
        intent.putExtra("IS_FIRST_SYNC", true);
        startActivity(intent);
        // Finishing removes the login screen from the back stack, so Back from the sync does not
        // return to it.
        finish();
    }
}
