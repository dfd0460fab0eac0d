/*
 * Drives the distributor app's site screens under Robolectric and checks each screen against the
 * records held by the test server that server() returns. Every test reaches the site list through
 * siteList, which logs in, stores the resulting activity in home and waits for the list to show a
 * given site. shown() then reads whichever fragment the navigation host currently displays, so it
 * works only after home is set. Forms are reached through binding(), which reads a fragment's
 * private view binding by reflection, and dates are chosen through pickDate. Each test writes or
 * changes server records, then checks both the screen and the stored JSON.
 */
package com.dalveno.generic;

import static com.dalveno.generic.AppDriver.dialogShows;
import static com.dalveno.generic.AppDriver.logInToHome;
import static com.dalveno.generic.AppDriver.server;
import static com.dalveno.generic.AppDriver.waitUntil;
import static com.dalveno.generic.AppDriver.withText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.location.Location;
import android.provider.MediaStore;
import android.view.View;
import android.widget.CheckBox;
import android.widget.Spinner;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.dalveno.distributor.R;
import com.dalveno.generic.ui.project.ProjectDemandManageFragment;
import com.dalveno.generic.ui.project.SiteDetailsFragment;
import com.dalveno.generic.ui.project.SiteListFragment;
import com.dalveno.generic.ui.project.SiteManageFragment;
import com.dalveno.generic.ui.project.SiteUpdateLocationFragment;
import com.google.android.gms.location.LocationCallback;
import com.google.android.gms.location.LocationResult;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.io.OutputStream;
import java.lang.reflect.Field;
import java.util.Base64;
import java.util.List;

import app.binding.MarketFilterBinding;
import app.binding.SiteFormBinding;
import app.binding.SiteUpdateLocationFragmentBinding;

/** Sites: the list from the server and its filter, adding a site, approving a pending one. */
public class SitesTest extends AppTestSupport {
    /**
     * Activity that hosts the navigation graph. siteList sets it, and shown() and menu() read it,
     * so both must follow a siteList call.
     */
    private Activity home;

    @Before
    public void setUp() throws Exception {
        // Set before each test, ahead of the spinners that the tests drive with setSelection.
        System.setProperty("robolectric.useRealSpinnerSelection", "true");
    }

    private Fragment shown() {
        // The navigation host fragment's child manager holds the destinations, and its primary
        // navigation fragment is the one on screen.
        Fragment host = ((FragmentActivity) home).getSupportFragmentManager().findFragmentById(R.id.my_nav_host_fragment);
        return host.getChildFragmentManager().getPrimaryNavigationFragment();
    }

    /** Logs in, opens the site list (the Site tile, or Report > Pending > Project) and waits until it shows the given site. */
    private View siteList(String site, boolean pending) throws Exception {
        home = logInToHome("distributor");
        // The pending route replaces home with the activity that the last tap returns, so shown()
        // then looks inside that activity instead of the dashboard.
        if (pending) {
            AppDriver.tap(home, home.getString(R.string.navigation_report));
            home = AppDriver.tap(AppDriver.tap(home, home.getString(R.string.report_menu_pending)), "Project");
        } else {
            AppDriver.tap(home, home.getString(R.string.dashboard_menu_site));
        }
        // The list loads asynchronously, so the method waits first for the list fragment and then
        // for the given site's row before returning the root view.
        assertTrue(waitUntil(() -> shown() instanceof SiteListFragment));
        View rows = shown().requireView();
        assertTrue(waitUntil(() -> withText(rows, site) != null));
        return rows;
    }

    @SuppressWarnings("unchecked")
    private static <T> T binding(Fragment fragment) throws ReflectiveOperationException {
        // getDeclaredField looks only at the fragment's own class, not its superclasses. It throws
        // NoSuchFieldException when no field named binding is declared there.
        Field field = fragment.getClass().getDeclaredField("binding");
        field.setAccessible(true);
        // The cast is unchecked: the caller's variable type picks T, and a mismatch shows up as a
        // ClassCastException at the caller's assignment.
        return (T) field.get(fragment);
    }

    /**
     * Runs the toolbar menu item with the given id as if it were tapped, with no flags. The
     * toolbar is looked up in home, so a siteList call must come first.
     */
    private void menu(int id) {
        ((Toolbar) home.findViewById(R.id.toolbar)).getMenu().performIdentifierAction(id, 0);
    }

    @Test
    public void siteListShowsTheServersSitesAndTheFilterKeepsThoseWaitingForApproval() throws Exception {
        // The unfiltered list shows the first fixture site but not the second, which is the
        // baseline that the filter check below reverses.
        View rows = siteList("Green Tower", false);
        assertNull(withText(rows, "River Side Homes"));
        Fragment list = shown();
        menu(R.id.action_filter);
        // The filter dialog is added asynchronously under the tag "filter". The cast on the next
        // line relies on this wait having seen it appear.
        waitUntil(() -> list.getChildFragmentManager().findFragmentByTag("filter") != null);
        DialogFragment filter = (DialogFragment) list.getChildFragmentManager().findFragmentByTag("filter");
        MarketFilterBinding binding = binding(filter);
        // Going by the assertions below, index 2 of the approval-status spinner keeps only sites
        // waiting for approval: the approved site disappears and the other one appears.
        binding.statusFilter.spinnerApprovalStatus.setSelection(2);
        binding.topFilter.applyButton.performClick();
        assertTrue(waitUntil(() -> withText(rows, "Green Tower") == null));
        assertNotNull(withText(rows, "River Side Homes"));
    }

    private static void pickDate(View field) {
        // Clicking the field opens a DatePickerDialog, which is taken to be the latest dialog
        // Robolectric recorded. The positive button accepts the picker's current date.
        field.performClick();
        ((DatePickerDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Idling the main looper lets the date callback run before the caller reads or submits the
        // form.
        ShadowLooper.idleMainLooper();
    }

    /**
     * month is zero-based, as DatePicker expects. The demand test passes 0 and later expects the
     * row text to show month 01.
     */
    private static void pickDate(View field, int year, int month, int day) {
        field.performClick();
        ((DatePickerDialog) ShadowDialog.getLatestDialog()).updateDate(year, month, day);
        ((DatePickerDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
    }

    @Test
    public void newSiteIsRefusedWithoutItsRequiredFieldsThenStoredOnTheServer() throws Exception {
        siteList("Green Tower", false);
        menu(R.id.action_add);
        assertTrue(waitUntil(() -> shown() instanceof SiteManageFragment));
        SiteFormBinding form = binding(shown());
        // The form is filled one check at a time, so each validation message is seen in turn,
        // starting with the name error for an empty form.
        form.btnSubmit.performClick();
        assertTrue(dialogShows("Name is required."));
        form.commonName.editText.setText("Sky Heights");
        form.commonCode.editText.setText("PRJ-SKY");
        form.btnSubmit.performClick();
        // Name and code alone are not enough, because product line is the next required field.
        assertTrue(dialogShows("Product line is required."));
        ((CheckBox) form.productLine.listLayout.getChildAt(0)).setChecked(true);
        // The consultant spinner is the last child of its list layout and fills asynchronously.
        // The test waits for its three entries before picking index 1.
        Spinner consultant = (Spinner) form.consultant.listLayout.getChildAt(form.consultant.listLayout.getChildCount() - 1);
        assertTrue(waitUntil(() -> consultant.getCount() == 3));
        consultant.setSelection(1);
        // Both dates are accepted at the picker's default value, because the test only needs them
        // to be set.
        pickDate(form.commonStartDate.getRoot());
        pickDate(form.commonEndDate.getRoot());
        // Confirms that no project with the new name exists before submit, so the lookup after the
        // success dialog proves that the submit stored it.
        assertNull(server().items("project").stream().filter(p -> p.get("Name").getAsString().equals("Sky Heights")).findAny().orElse(null));
        form.btnSubmit.performClick();
        assertTrue(waitUntil(() -> dialogShows(home.getString(R.string.submit_successful))));
        // get() throws if no stored project has the new name, which fails the test. The checks
        // then cover the code, the consultant picked at index 1 and the first product line that
        // was ticked.
        JsonObject stored = server().items("project").stream().filter(p -> p.get("Name").getAsString().equals("Sky Heights")).findAny().get();
        assertEquals("PRJ-SKY", stored.get("Code").getAsString());
        assertEquals("Rahman Associates", stored.getAsJsonObject("ProjectConsultant").get("Name").getAsString());
        assertEquals("Paints", stored.getAsJsonArray("ProjectProductLineList").get(0).getAsJsonObject()
                .getAsJsonObject("ProductLine").get("Name").getAsString());
    }

    @Test
    public void pendingSiteIsApprovedFromItsDetails() throws Exception {
        // The fixture carries coordinates and is added with 3 as the last argument. It must then
        // appear in the list opened through the pending route.
        JsonObject site = JsonParser.parseString("{\"Name\":\"Hill Court\",\"Code\":\"PRJ-HILL\",\"Latitude\":23.8,\"Longitude\":90.4}").getAsJsonObject();
        server().add("project", site, 3);
        siteList("Hill Court", true);
        AppDriver.tap(home, "Hill Court");
        assertTrue(waitUntil(() -> shown() instanceof SiteDetailsFragment));
        View approve = shown().requireView().findViewById(R.id.btn_site_approve);
        // The approve button becomes visible only after the details load, so the test waits before
        // clicking it.
        assertTrue(waitUntil(() -> approve.getVisibility() == View.VISIBLE));
        approve.performClick();
        assertTrue(waitUntil(() -> dialogShows(home.getString(R.string.approve_successful))));
        // The approval flag is read from the same JsonObject that was handed to add.
        assertTrue(site.get("IsApproved").getAsBoolean());
    }

    @Test
    public void demandIsAddedToASiteListedAgainAndChanged() throws Exception {
        siteList("Lake View Plaza", false);
        AppDriver.tap(home, "Lake View Plaza");
        // Waits for both the details fragment and its demand entry, because the entry appears
        // after the fragment.
        assertTrue(waitUntil(() -> shown() instanceof SiteDetailsFragment && withText(shown().requireView(), home.getString(R.string.project_demand)) != null));
        withText(shown().requireView(), home.getString(R.string.project_demand)).performClick();
        assertTrue(waitUntil(() -> shown() instanceof ProjectDemandManageFragment));
        View page = shown().requireView();
        // Month 0 with day 15 becomes the expected-date text that is checked after submit.
        pickDate(page.findViewById(R.id.tv_expected_date), 2031, 0, 15);
        page.findViewById(R.id.btn_submit).performClick();
        assertTrue(waitUntil(() -> dialogShows(home.getString(R.string.submit_successful)) && withText(page, "Expected date: 2031-01-15") != null));
        // The demand for project Id 2 is fetched once here. The final check reads this same object
        // after the edit, so it sees what the update wrote.
        JsonObject stored = server().items("projectDemand").stream().filter(d -> d.getAsJsonObject("Project").get("Id").getAsLong() == 2).findAny().get();
        // Tapping the listed demand opens it for editing on the same page, where a new date is
        // then picked.
        AppDriver.tap(home, "Expected date: 2031-01-15");
        pickDate(page.findViewById(R.id.tv_expected_date), 2031, 1, 20);
        // Clears Robolectric's record of shown dialogs, so the success dialog from the first
        // submit is gone before the next wait looks for one.
        ShadowDialog.reset();
        page.findViewById(R.id.btn_submit).performClick();
        assertTrue(waitUntil(() -> dialogShows(home.getString(R.string.submit_successful)) && withText(page, "Expected date: 2031-02-20") != null));
        assertEquals("2031-02-20", stored.get("ExpectedDate").getAsString());
        assertNotNull(withText(page, "Code: PRJ-002"));
    }

    @Test
    public void siteLocationAndPhotoAreStoredOnTheServer() throws Exception {
        JsonObject site = JsonParser.parseString("{\"Name\":\"Palm Court\",\"Code\":\"PRJ-PALM\",\"IsApproved\":true}").getAsJsonObject();
        server().add("project", site, 1);
        siteList("Palm Court", false);
        AppDriver.tap(home, "Palm Court");
        String update = home.getString(R.string.menu_site_update_location);
        assertTrue(waitUntil(() -> shown() instanceof SiteDetailsFragment && withText(shown().requireView(), update) != null));
        withText(shown().requireView(), update).performClick();
        assertTrue(waitUntil(() -> shown() instanceof SiteUpdateLocationFragment));
        SiteUpdateLocationFragment page = (SiteUpdateLocationFragment) shown();
        page.onConnected(null); // Play services reports the connection, then the fused provider a location
        // The fragment's private locationCallback is fetched by reflection, so the test can
        // deliver a location fix directly with no location service running.
        Field callback = SiteUpdateLocationFragment.class.getDeclaredField("locationCallback");
        callback.setAccessible(true);
        Location here = new Location("fused");
        here.setLatitude(23.8103);
        here.setLongitude(90.4125);
        ((LocationCallback) callback.get(page)).onLocationResult(LocationResult.create(List.of(here)));
        // A ResolveInfo registered for ACTION_IMAGE_CAPTURE lets the package manager resolve the
        // capture intent to a fake camera activity.
        ResolveInfo camera = new ResolveInfo();
        camera.activityInfo = new ActivityInfo();
        camera.activityInfo.packageName = "test.camera";
        camera.activityInfo.name = "test.camera.Capture";
        shadowOf(home.getPackageManager()).addResolveInfoForIntent(new Intent(MediaStore.ACTION_IMAGE_CAPTURE), camera);
        SiteUpdateLocationFragmentBinding form = binding(page);
        form.photoSection.tertiaryIcon.performClick();
        // The intent that the photo icon started carries the output Uri in EXTRA_OUTPUT. The test
        // writes a 400 by 300 green JPEG at quality 90 to that Uri, as a camera would.
        Intent capture = shadowOf(home).getNextStartedActivity();
        Bitmap photo = Bitmap.createBitmap(400, 300, Bitmap.Config.ARGB_8888);
        photo.eraseColor(Color.GREEN);
        try (OutputStream out = home.getContentResolver().openOutputStream(capture.getParcelableExtra(MediaStore.EXTRA_OUTPUT))) {
            photo.compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        // Delivering RESULT_OK with null data tells the fragment the photo was saved to the Uri it
        // supplied. Idling the looper lets it handle the result before submit.
        shadowOf(home).receiveResult(capture, Activity.RESULT_OK, null);
        ShadowLooper.idleMainLooper();
        form.submitButton.performClick();
        assertTrue(waitUntil(() -> dialogShows(home.getString(R.string.update_successful))));
        // Coordinates are compared, within a 1e-9 tolerance, with the values given to the location
        // fix.
        assertEquals(23.8103, site.get("Latitude").getAsDouble(), 1e-9);
        assertEquals(90.4125, site.get("Longitude").getAsDouble(), 1e-9);
        // The stored image is Base64 text, decoded here with the MIME decoder. Its first two bytes
        // must form 0xFFD8, the marker that opens a JPEG stream. Masking with 0xFF undoes Java's
        // signed bytes: byte 0xFF is -1, masked it is 255, shifted it is 0xFF00, and OR with 0xD8
        // gives 0xFFD8.
        byte[] image = Base64.getMimeDecoder().decode(site.get("Image").getAsString());
        assertEquals(0xFFD8, ((image[0] & 0xFF) << 8) | (image[1] & 0xFF));
    }

    @Test
    public void aSitesVisitHistoryListsOnlyThatSitesVisits() throws Exception {
        // Builds two visit records, one per site. i + 5 makes the check-in day digits 05 and 06,
        // so each visit has a distinct check-in text to look for.
        String[] sites = {"{\"Id\":1,\"Name\":\"Green Tower\"}", "{\"Id\":2,\"Name\":\"Lake View Plaza\"}"};
        for (int i = 0; i < 2; i++) {
            server().add("projectEngagement", JsonParser.parseString("{\"Project\":" + sites[i] + ",\"CheckInTime\":\"2024-06-0" + (i + 5)
                    + " 09:30:00\"}").getAsJsonObject(), 1);
        }
        siteList("Green Tower", false);
        AppDriver.tap(home, "Green Tower");
        assertTrue(waitUntil(() -> shown() instanceof SiteDetailsFragment));
        View root = shown().requireView();
        assertTrue(waitUntil(() -> withText(root, home.getString(R.string.project_engagement_list)) != null));
        withText(root, home.getString(R.string.project_engagement_list)).performClick();
        // The visit list opens as a new activity, which follow picks up.
        Activity visits = AppDriver.follow(home);
        // The first site's visit must show with its site name. The second site's visit, found by
        // its check-in text, must not appear anywhere in the window.
        View row = VisitsTest.rowWith(visits, "Check in: 2024-06-05 09:30:00");
        assertNotNull(withText(row, "Green Tower"));
        assertNull(withText(visits.getWindow().getDecorView(), "Check in: 2024-06-06 09:30:00"));
    }
}
