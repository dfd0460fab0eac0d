/*
 * Persists the signed-in user's session through PrefUtil, one key per field, and reads each field
 * back with a fixed default when it is absent. saveUser is the main entry: it takes a UserDTO,
 * writes the scalar fields, the whole user as JSON, the organization code and the job location,
 * then walks the role's modules and resources into FeatureAccess and PermissionChecker. Object
 * values (user, organization, job location) round-trip through Jackson JSON strings, and a failed
 * write or parse only prints the stack trace. Organization JSON and modular settings are stored by
 * separate calls, not by saveUser.
 */
package app.dashboard;

import android.content.Context;

import com.dalveno.distributor.R;
import com.dalveno.generic.dto.ModularSettingsDTO;
import com.dalveno.generic.dto.ModuleDTO;
import com.dalveno.generic.dto.OrganizationDTO;
import com.dalveno.generic.dto.OrganizationSettingsDTO;
import com.dalveno.generic.dto.PoiDTO;
import com.dalveno.generic.dto.ResourceDTO;
import com.dalveno.generic.dto.UserDTO;
import com.dalveno.generic.dto.UserRoleDTO;
import com.dalveno.generic.ui.profile.ChangePasswordActivity;
import com.fasterxml.jackson.core.JsonProcessingException;
import com.fasterxml.jackson.databind.ObjectMapper;

import common.PrefUtil;
import common.UiHelper;

import model.MenuItem2;

import visit.Permission;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class UserSessionStore {
    /**
     * Preference keys. Each getter reads the same key its setter writes, so changing a value here
     * leaves data already stored under the old key unread.
     */
    private static final String PREF_DISTRIBUTOR_ID = "PREF_DISTRIBUTOR_ID";
    private static final String PREF_ORGANIZATION = "PREF_ORGANIZATION";
    private static final String PREF_ORGANIZATION_CODE = "PREF_ORGANIZATION_CODE";
    private static final String PREF_USER = "PREF_USER";
    private static final String PREF_USER_CODE = "PREF_USER_CODE";
    private static final String PREF_USER_DESIGNATION = "PREF_USER_DESIGNATION";
    private static final String PREF_USER_HAS_SUBORDINATE = "PREF_USER_HAS_SUBORDINATE";
    private static final String PREF_USER_ID = "PREF_USER_ID";
    private static final String PREF_USER_IMAGE_URL = "PREF_USER_IMAGE_URL";
    private static final String PREF_USER_JOB_LOCATION = "PREF_USER_JOB_LOCATION";
    private static final String PREF_USER_MOBILE = "PREF_USER_MOBILE";
    private static final String PREF_USER_NAME = "PREF_USER_NAME";
    private static final String PREF_USER_RANK = "PREF_USER_RANK";
    private static final String PREF_USER_ROLE_NAME = "PREF_USER_ROLE_NAME";
    private static final String PREF_USER_TYPE = "PREF_USER_TYPE";
    /**
     * Passed as the default to getOrganizationCode, so that getter falls back to this code instead
     * of null when no organization code was stored.
     */
    private static final String DEFAULT_ORGANIZATION_CODE = "biz-motion";

    public static void setDesignation(Context context, String designation) {
        PrefUtil.setString(context, PREF_USER_DESIGNATION, designation);
    }

    public static void setHasSubordinate(Context context, boolean hasSubordinate) {
        PrefUtil.putBoolean(context, PREF_USER_HAS_SUBORDINATE, hasSubordinate);
    }

    public static void setUserId(Context context, Long userId) {
        PrefUtil.setLong(context, PREF_USER_ID, userId);
    }

    public static void setImageUrl(Context context, String imageUrl) {
        PrefUtil.setString(context, PREF_USER_IMAGE_URL, imageUrl);
    }

    /**
     * Serializes with a fresh ObjectMapper. If Jackson cannot write the PoiDTO, the exception is
     * printed and the key is not written.
     */
    public static void setJobLocation(Context context, PoiDTO jobLocation) {
        ObjectMapper oMapper = new ObjectMapper();
        try {
            String jsonJobLocation = oMapper.writeValueAsString(jobLocation);
            PrefUtil.setString(context, PREF_USER_JOB_LOCATION, jsonJobLocation);
        } catch (JsonProcessingException e) {
            e.printStackTrace();
        }
    }

    public static void setMobile(Context context, String mobile) {
        PrefUtil.setString(context, PREF_USER_MOBILE, mobile);
    }

    public static void setName(Context context, String name) {
        PrefUtil.setString(context, PREF_USER_NAME, name);
    }

    public static void setRank(Context context, int rank) {
        PrefUtil.setInt(context, PREF_USER_RANK, rank);
    }

    /**
     * Returns an empty list, never null, when context or id is null. Otherwise the list holds one
     * change-password entry only if PermissionChecker grants CHANGE_SELF_PASSWORD, and is empty if
     * it does not.
     */
    public static List<MenuItem2> getProfileMenuItems(Context context, Long id) {
        List<MenuItem2> list = new ArrayList<>();
        if (context == null || id == null) return list;
        // Change password
        if (PermissionChecker.hasPermission(context, Permission.CHANGE_SELF_PASSWORD)) {
            list.add(
                    new MenuItem2(
                            context.getResources().getString(R.string.change_password),
                            R.drawable.baseline_lock_24, ChangePasswordActivity.class, true));
        }
        return list;
    }

    public static Long getDistributorId(Context context){
        // -1L marks a missing distributor id. saveUser writes it only for a user whose
        // getDistributor() is non-null.
        return PrefUtil.getLong(context, PREF_DISTRIBUTOR_ID, -1L);
    }

    public static void setRoleName(Context context, String roleName) {
        PrefUtil.setString(context, PREF_USER_ROLE_NAME, roleName);
    }

    public static void setType(Context context, String type) {
        PrefUtil.setString(context, PREF_USER_TYPE, type);
    }

    /**
     * Parses the JSON written by setOrganization. When the stored text does not parse as an
     * OrganizationDTO, the IOException is printed and null is returned, so callers must handle
     * null.
     */
    public static OrganizationDTO getOrganization(Context context) {
        String organizationJson = PrefUtil.getString(context, PREF_ORGANIZATION, "");
        ObjectMapper oMapper = new ObjectMapper();
        OrganizationDTO organization = null;
        try {
            organization = oMapper.readValue(organizationJson, OrganizationDTO.class);
        } catch (IOException e) {
            e.printStackTrace();
        }
        return organization;
    }

    /**
     * Rebuilds the UserDTO that setUser stored as JSON. Returns null if the stored text does not
     * parse.
     */
    public static UserDTO getUser(Context context) {
        String userJson = PrefUtil.getString(context, PREF_USER, "");
        ObjectMapper oMapper = new ObjectMapper();
        UserDTO user = null;
        try {
            user = oMapper.readValue(userJson, UserDTO.class);
        } catch (IOException e) {
            e.printStackTrace();
        }
        return user;
    }

    public static String getUserCode(Context context) {
        return PrefUtil.getString(context, PREF_USER_CODE, null);
    }

    public static String getOrganizationCode(Context context) {
        return PrefUtil.getString(context, PREF_ORGANIZATION_CODE, DEFAULT_ORGANIZATION_CODE);
    }

    public static String getDesignation(Context context) {
        return PrefUtil.getString(context, PREF_USER_DESIGNATION, null);
    }

    /**
     * False when nothing is stored. saveUser always writes this key and turns a null flag into
     * false first.
     */
    public static boolean hasSubordinate(Context context) {
        return PrefUtil.getBoolean(context, PREF_USER_HAS_SUBORDINATE, false);
    }

    public static Long getUserId(Context context) {
        // -1L marks a missing user id.
        return PrefUtil.getLong(context, PREF_USER_ID, -1L);
    }

    public static String getImageUrl(Context context) {
        // Falls back to a fixed non-null string rather than null when no image URL is stored.
        return PrefUtil.getString(
                context,
                PREF_USER_IMAGE_URL,
                "invalid_url_for_picasso");
    }

    /**
     * Example: id 42 and code "U7" give "id: 42, code: U7". With nothing stored, the result is
     * "id: -1, code: null", because %s prints a null reference as null.
     */
    public static String describeUser(Context context) {
        return String.format("id: %s, code: %s", getUserId(context), getUserCode(context));
    }

    /**
     * Returns null when the stored text does not parse as a PoiDTO. The IOException is printed,
     * not rethrown.
     */
    public static PoiDTO getJobLocation(Context context) {
        String jsonJobLocation = PrefUtil.getString(context, PREF_USER_JOB_LOCATION, "");
        ObjectMapper oMapper = new ObjectMapper();
        PoiDTO poiDTO = null;
        try {
            poiDTO = oMapper.readValue(jsonJobLocation, PoiDTO.class);
        } catch (IOException e) {
            e.printStackTrace();
        }
        return poiDTO;
    }

    public static String getMobile(Context context) {
        return PrefUtil.getString(context, PREF_USER_MOBILE, null);
    }

    public static String getName(Context context) {
        return PrefUtil.getString(context, PREF_USER_NAME, null);
    }

    /**
     * Both name and code pass through UiHelper.stringOrDummy before being formatted into the
     * name_and_code_tv resource with Locale.US. A null user sends null for both values.
     */
    public static String formatNameAndCode(Context context, UserDTO user) {
        String name = null;
        String code = null;
        if (user != null) {
            name = user.getUserName();
            code = user.getUserCode();
        }
        return String.format(
                Locale.US,
                context.getString(R.string.name_and_code_tv),
                UiHelper.stringOrDummy(context, name),
                UiHelper.stringOrDummy(context, code));
    }

    /**
     * -1 when no rank is stored. saveUser writes the rank only when the role, its getSolnoTo() and
     * the rank are all non-null.
     */
    public static int getRank(Context context) {
        return PrefUtil.getInt(context, PREF_USER_RANK, -1);
    }

    public static String getRoleName(Context context) {
        return PrefUtil.getString(context, PREF_USER_ROLE_NAME, null);
    }

    public static String getType(Context context) {
        return PrefUtil.getString(context, PREF_USER_TYPE, null);
    }

    /**
     * Walks user, then role, then module list, then each module's resources, skipping any null
     * level or element without error. Each module stores one flag through FeatureAccess.saveFlag
     * from its subscription state. Each resource stores one permission through
     * PermissionChecker.savePermission, the same class that getProfileMenuItems consults.
     */
    private static void saveUserPermissions(Context context, UserDTO user) {
        if (user == null) return;
        UserRoleDTO role = user.getUserRole();
        if (role == null) return;
        List<ModuleDTO> moduleList = role.getModuleList();
        if (moduleList == null) return;
        for (ModuleDTO module : moduleList) {
            if (module == null) continue;
            FeatureAccess.saveFlag(context, module.getModuleNameEnum(), module.getIsSubscribed());
            List<ResourceDTO> resourceList = module.getResourceList();
            if (resourceList == null) continue;
            for (ResourceDTO resource : resourceList) {
                if (resource == null) continue;
                PermissionChecker.savePermission(
                        context, resource.getResourceEnum(), resource.getIsSubscribed());
            }
        }
    }

    /**
     * Flattens each ModularSettingsDTO's inner setting list into ViewPermissionChecker.saveSetting
     * calls (name, value, value type). A null outer list, null entries and null inner lists are
     * skipped. saveUser does not call this method, so callers must invoke it separately.
     */
    public static void saveModularSettings(
            Context context, List<ModularSettingsDTO> modularSettings) {
        if (modularSettings == null) return;
        for (ModularSettingsDTO modularSetting : modularSettings) {
            if (modularSetting == null) continue;
            List<OrganizationSettingsDTO> organizationSettingList =
                    modularSetting.getModularSettings();
            if (organizationSettingList == null) continue;
            for (OrganizationSettingsDTO setting : organizationSettingList) {
                if (setting == null) continue;
                ViewPermissionChecker.saveSetting(
                        context,
                        setting.getSettingsName(),
                        setting.getSettingsValue(),
                        setting.getValueType());
            }
        }
    }

    /**
     * Fields behind a null guard (distributor id, role name, rank, organization code, job
     * location) are not written when their source is null, so values from an earlier saveUser stay
     * stored. The unguarded fields are passed to their setters even when null.
     */
    public static void saveUser(Context context, UserDTO user) {
        if (user == null) return;
        setUserId(context, user.getId());
        if (user.getDistributor() != null) setDistributorId(context, user.getDistributor().getId());
        setName(context, user.getUserName());
        setDesignation(context, user.getDesignation());
        setMobile(context, user.getMobile());
        if (user.getUserRole() != null) {
            setRoleName(context, user.getUserRole().getUserRoleName());
        }
        setUserCode(context, user.getUserCode());
        // Normalizing on the DTO itself matters. setHasSubordinate unboxes the Boolean, which
        // would throw on null, and setUser below serializes this same object, so the stored JSON
        // also carries false.
        if (user.getHasSubordinates() == null) user.setHasSubordinates(false);
        setHasSubordinate(context, user.getHasSubordinates());
        if (user.getUserRole() != null
                && user.getUserRole().getSolnoTo() != null
                && user.getUserRole().getSolnoTo().getRank() != null)
            setRank(context, user.getUserRole().getSolnoTo().getRank());
        setType(context, user.getUserType());
        setImageUrl(context, user.getImage());
        // Runs after the field writes, so the stored JSON includes the hasSubordinates
        // normalization above. getUser reads it back.
        setUser(context, user);
        OrganizationDTO organization = user.getOrganization();
        if (organization != null) {
            setOrganizationCode(context, organization.getOrganizationCode());
        }
        if (user.getJobSite() != null) setJobLocation(context, user.getJobSite());
        // Permissions go last, so the user's id and profile fields are already stored if a
        // FeatureAccess or PermissionChecker call throws.
        saveUserPermissions(context, user);
    }

    public static void setDistributorId(Context context, Long distributorId) {
        PrefUtil.setLong(context, PREF_DISTRIBUTOR_ID, distributorId);
    }

    public static void setOrganization(Context context, OrganizationDTO organization) {
        ObjectMapper oMapper = new ObjectMapper();
        try {
            String organizationJson = oMapper.writeValueAsString(organization);
            PrefUtil.setString(context, PREF_ORGANIZATION, organizationJson);
        } catch (JsonProcessingException e) {
            e.printStackTrace();
        }
    }

    public static void setOrganizationCode(Context context, String organizationCode) {
        PrefUtil.setString(context, PREF_ORGANIZATION_CODE, organizationCode);
    }

    /**
     * Serializes with a fresh ObjectMapper. A JsonProcessingException is printed and the key is
     * left unwritten.
     */
    public static void setUser(Context context, UserDTO user) {
        ObjectMapper oMapper = new ObjectMapper();
        try {
            String userJson = oMapper.writeValueAsString(user);
            PrefUtil.setString(context, PREF_USER, userJson);
        } catch (JsonProcessingException e) {
            e.printStackTrace();
        }
    }

    public static void setUserCode(Context context, String userCode) {
        PrefUtil.setString(context, PREF_USER_CODE, userCode);
    }
}
