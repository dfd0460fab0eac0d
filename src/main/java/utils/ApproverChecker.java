package utils;

import android.content.Context;

import com.dalveno.generic.dto.UserDTO;

import app.dashboard.UserSessionStore;
import common.ValueUtils;

/**
 * Whether the signed-in user may approve a record made by the given user: never their own.
 */
public class ApproverChecker {
    public static boolean isApprover(Context context, UserDTO user) {
        return user != null && user.getId() != null && !ValueUtils.isEqual(user.getId(), UserSessionStore.getUserId(context));
    }
}
