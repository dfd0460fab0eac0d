package app.dashboard;

import android.content.Context;

import common.PrefUtil;

/**
 * The OAuth tokens of the signed-in user, kept in preferences. A stored access token is the session.
 */
public class SessionChecker {
    private static final String PREF_ACCESS_TOKEN = "PREF_ACCESS_TOKEN";
    private static final String PREF_REFRESH_TOKEN = "PREF_REFRESH_TOKEN";

    /**
     * Returns the access token, or null when nobody is signed in.
     */
    public static String getSession(Context context) {
        return PrefUtil.getString(context, PREF_ACCESS_TOKEN, null);
    }

    public static String getRefreshToken(Context context) {
        return PrefUtil.getString(context, PREF_REFRESH_TOKEN, null);
    }

    public static void saveSession(Context context, String accessToken, String refreshToken) {
        PrefUtil.setString(context, PREF_ACCESS_TOKEN, accessToken);
        PrefUtil.setString(context, PREF_REFRESH_TOKEN, refreshToken);
    }
}
