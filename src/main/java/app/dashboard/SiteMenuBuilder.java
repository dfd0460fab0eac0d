/*
 * Builds the action menu for one site. Which entries appear depends on whether the site has
 * coordinates, whether its id is valid, and which project permissions the user holds. Entries are
 * appended in this order: view or update location, engagement list, project demand, sample
 * requisition add, sample requisition list. Entries for a specific site receive it serialized
 * under "site". A null context, a null site or a site without a name yields an empty list.
 */
package app.dashboard;

import android.content.Context;
import android.os.Bundle;

import com.dalveno.distributor.R;
import com.dalveno.generic.ui.engagement.EngagementListActivity;
import com.dalveno.generic.ui.requisition.SampleRequisitionAddActivity;
import com.dalveno.generic.ui.requisition.SampleRequisitionListActivity;

import java.util.ArrayList;
import java.util.List;

import common.ValueUtils;
import model.MenuItem2;
import model.Site;
import visit.Permission;
import visit.VisitPurpose;

public class SiteMenuBuilder {
    public static List<MenuItem2> buildSiteMenu(Context context, Site site) {
        List<MenuItem2> data = new ArrayList<>();
        if (context == null) return data;
        // A null name alone empties the menu, even when the site has an id and coordinates.
        if (site == null || site.getName() == null) return data;

        // Location
        if (!ValueUtils.isLocationMissing(site.getLatitude(), site.getLongitude())) {
            Bundle arg = new Bundle();
            // Latitude and longitude go in as doubles for the map destination.
            arg.putDouble("LATITUDE", site.getLatitude());
            arg.putDouble("LONGITUDE", site.getLongitude());
            MenuItem2 locationMenu =
                    new MenuItem2(R.string.menu_site_view_location, R.drawable.ic_location_new, R.id.dest_map, arg);
            locationMenu.setEnabled(true);
            data.add(locationMenu);
        }

        // This test is the opposite of the one above, so at most one of view location and update
        // location can appear. Update also needs EDIT_PROJECT or UPDATE_PROJECT_LOCATION.
        if (ValueUtils.isLocationMissing(site.getLatitude(), site.getLongitude()) &&
                (PermissionChecker.hasPermission(context, Permission.EDIT_PROJECT) || PermissionChecker.hasPermission(context, Permission.UPDATE_PROJECT_LOCATION))) {
            Bundle arg = new Bundle();
            arg.putSerializable("site", site);
            MenuItem2 locationUpdate = new MenuItem2(R.string.menu_site_update_location, R.drawable.ic_location_new, R.id.dest_site_update_location, arg);
            locationUpdate.setEnabled(true);
            data.add(locationUpdate);
        }

        // Engagement history and project demand both need a valid site id as well as their
        // permission.
        if (ValueUtils.isValidId(site.getId()) && PermissionChecker.hasPermission(context, Permission.VIEW_PROJECT_ENGAGEMENT)) {
            Bundle bundle = new Bundle();
            bundle.putBoolean("IS_FOR_PROJECT", true);
            bundle.putString("VISIT_TYPE", "VISIT_HISTORY_FROM_PROJECT");
            // VISIT_FOR carries the enum's name string, so the receiving screen gets text rather
            // than the enum value.
            bundle.putString("VISIT_FOR", VisitPurpose.VISIT_FOR_PROJECT.getName());
            bundle.putSerializable("site", site);
            MenuItem2 m = new MenuItem2(context.getString(R.string.project_engagement_list), R.drawable.ic_visit_list_new, EngagementListActivity.class, bundle);
            m.setEnabled(true);
            data.add(m);
        }

        // Project
        if (ValueUtils.isValidId(site.getId()) && PermissionChecker.hasPermission(context, Permission.VIEW_PROJECT_DEMAND)) {
            Bundle arg = new Bundle();
            arg.putSerializable("site", site);
            MenuItem2 m = new MenuItem2(R.string.project_demand, R.drawable.ic_demand, R.id.dest_project_demand_manage, arg);
            data.add(m);
        }

        // Sample requisition
        if (PermissionChecker.hasPermission(context, Permission.CREATE_SAMPLE_REQUISITION_FOR_PROJECT)) {
            Bundle bundle = new Bundle();
            bundle.putBoolean("IS_FOR_PROJECT", true);
            bundle.putSerializable("site", site);
            MenuItem2 m = new MenuItem2(context.getString(R.string.menu_sample_requisition_add), R.drawable.ic_stock_new, SampleRequisitionAddActivity.class, bundle);
            m.setEnabled(true);
            data.add(m);
        }
        if (PermissionChecker.hasPermission(context, Permission.VIEW_SAMPLE_REQUISITIONS_FOR_PROJECT)) {
            Bundle bundle = new Bundle();
            bundle.putBoolean("IS_FOR_PROJECT", true);
            bundle.putSerializable("site", site);
            MenuItem2 m = new MenuItem2(context.getString(R.string.menu_sample_requisition_list), R.drawable.ic_stock_new, SampleRequisitionListActivity.class, bundle);
            m.setEnabled(true);
            data.add(m);
        }
        return data;
    }
}
