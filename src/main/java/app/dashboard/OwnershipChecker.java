package app.dashboard;

import android.content.Context;

import com.dalveno.generic.dto.UserDTO;

/**
 * Whether a record was created by the logged-in user.
 */
public class OwnershipChecker {
    public static boolean isOwner(Context context, UserDTO createdBy) {
        return createdBy != null && createdBy.getId() != null
                && createdBy.getId().equals(UserSessionStore.getUserId(context));
    }
}
