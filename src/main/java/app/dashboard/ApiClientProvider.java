/*
 * Builds the Retrofit instance on the first get() and caches it in a static field. Both methods
 * lock the class, so concurrent callers share one instance, and setBaseUrl drops the cache so the
 * next get() builds again.
 */
package app.dashboard;

import android.content.Context;

import androidx.core.content.ContextCompat;

import com.dalveno.distributor.R;

import common.ValueUtils;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Builds the app's one Retrofit client: base URL from R.string.base_url (tests may set another
 * with setBaseUrl), Gson converter, the stored access token as a Bearer header, and callbacks on
 * the main thread.
 */
public class ApiClientProvider {
    private static Retrofit client;
    private static String baseUrl;

    public static synchronized void setBaseUrl(String url) {
        baseUrl = url;
        // Instances already returned keep the old address; only later get() calls see the new one.
        client = null;
    }

    public static synchronized Retrofit get(Context context) {
        if (client == null) {
            // The interceptor and the cached client capture the application context, so an
            // Activity passed in is not kept alive by them.
            Context app = context.getApplicationContext() != null ? context.getApplicationContext() : context;
            OkHttpClient http = new OkHttpClient.Builder().addInterceptor(chain -> {
                Request request = chain.request();
                // The token is read on every request, so signing in or out after the client is
                // built still takes effect.
                String token = SessionChecker.getSession(app);
                // An Authorization header set by the caller is kept, and an empty token sends no
                // header.
                if (ValueUtils.isNotEmpty(token) && request.header("Authorization") == null) {
                    request = request.newBuilder().header("Authorization", "Bearer " + token).build();
                }
                return chain.proceed(request);
            }).build();
            // Retrofit rejects a base URL whose path does not end in a slash.
            client = new Retrofit.Builder()
                    .baseUrl(baseUrl != null ? baseUrl : app.getString(R.string.base_url))
                    .client(http)
                    .callbackExecutor(ContextCompat.getMainExecutor(app))
                    .addConverterFactory(GsonConverterFactory.create())
                    .build();
        }
        return client;
    }
}
