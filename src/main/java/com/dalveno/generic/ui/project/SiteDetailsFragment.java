/*
 * Shows one site taken from ProjectSiteViewModel's LiveData and refreshes it with
 * SiteDetailsLoader, whose result is written to SiteRepository rather than shown directly.
 * showSite fills the texts and the action buttons built by SiteMenuBuilder. updateButtons decides
 * which of edit, approve, reject and visit are shown from the site, the user's permissions and the
 * visit record in the "PREF_ENGAGEMENT" preference. That record is a comma-separated string
 * written when a visit starts; isMine reads its first two fields.
 */
package com.dalveno.generic.ui.project;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationManager;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;
import androidx.navigation.Navigation;

import com.dalveno.distributor.R;
import com.dalveno.generic.DalveNoApplication;
import com.dalveno.generic.dto.ProjectDTO;
import com.dalveno.generic.ui.visit.VisitAddActivity;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.UUID;

import app.binding.SiteDetailsFragmentBinding;
import app.dashboard.PermissionChecker;
import app.dashboard.SiteMenuBuilder;
import base.EmptyResult;
import base.ResultEvent;
import base.ResultListener;
import common.PrefUtil;
import common.UiHelper;
import common.ValueUtils;
import model.MenuItem2;
import model.Site;
import project.ProjectApprover;
import project.SiteDetailsLoader;
import repository.SiteRepository;
import visit.Permission;
import visit.VisitPurpose;

/**
 * One stored site (arg long "site_id"): its details, refreshed from the server, its actions (SiteMenuBuilder),
 * edit, approve/reject while it waits for approval, and the project visit: "Start visit" checks in by storing
 * PREF_ENGAGEMENT ("purpose,id,startMillis,longitude,latitude,xid"), "Finish visit" opens VisitAddActivity.
 */
public class SiteDetailsFragment extends Fragment implements ResultListener {
    /**
     * Null when the arguments lack "site_id".
     */
    private Long siteId;
    private Site site;
    private ProjectSiteViewModel viewModel;
    private View root;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        SiteDetailsFragmentBinding binding = DataBindingUtil.inflate(inflater, R.layout.site_details_fragment, container, false);
        root = binding.getRoot();
        Bundle args = getArguments();
        // The containsKey check keeps a missing argument as null instead of getLong's default of
        // 0.
        siteId = args != null && args.containsKey("site_id") ? args.getLong("site_id") : null;
        viewModel = new ViewModelProvider(this, new ProjectSiteViewModel.ProjectSiteViewModelFactory(
                requireActivity().getApplication(), siteId)).get(ProjectSiteViewModel.class);
        viewModel.getSite().observe(getViewLifecycleOwner(), this::showSite);
        viewModel.getAddress().observe(getViewLifecycleOwner(), address ->
                text(R.id.tv_site_location, address == null ? null : getString(R.string.site_location_tv, address)));
        root.findViewById(R.id.btn_site_visit).setOnClickListener(v -> onVisitClicked());
        root.findViewById(R.id.btn_site_edit).setOnClickListener(v -> {
            Bundle bundle = new Bundle();
            bundle.putLong("site_id", siteId);
            Navigation.findNavController(root).navigate(R.id.dest_site_manage, bundle);
        });
        root.findViewById(R.id.btn_site_approve).setOnClickListener(v -> new ProjectApprover(requireContext(), this).approveProject(siteId, true));
        root.findViewById(R.id.btn_site_reject).setOnClickListener(v -> new ProjectApprover(requireContext(), this).approveProject(siteId, false));
        // The server refresh runs each time the view is created.
        loadDetails();
        return root;
    }

    @Override
    public void onResume() {
        super.onResume();
        // The visit record and permissions can change while another screen is in front, so the
        // buttons are evaluated again on every resume.
        updateButtons();
    }

    private void loadDetails() {
        SiteDetailsLoader loader = new SiteDetailsLoader(requireContext(), this);
        // The refresh runs without a progress indicator.
        loader.setShowProgress(false);
        loader.loadSiteDetails(siteId);
    }

    private void showSite(Site site) {
        // Kept for updateButtons and the visit actions. A null site leaves the texts as they were,
        // but the buttons are still updated and then hidden.
        this.site = site;
        viewModel.updateAddress(site);
        if (site != null) {
            text(R.id.tv_site_name, site.getName());
            text(R.id.tv_site_code, site.getCode() == null ? null : getString(R.string.project_code_tv, site.getCode()));
            text(R.id.tv_site_address, site.getAddress() == null ? null : getString(R.string.project_address_tv, site.getAddress()));
            // Each non-empty value adds one line. With only the group and status set the view
            // shows two lines, and the trailing newline is trimmed; with none set the length stays
            // 0 and the view is hidden.
            StringBuilder info = new StringBuilder();
            line(info, R.string.site_type, site.getGroup());
            line(info, R.string.site_owner_type, site.getQueryName());
            line(info, R.string.site_owner_name, site.getCity());
            line(info, R.string.consultant, site.getProductSelectionName());
            line(info, R.string.common_status, site.getEntityName());
            text(R.id.tv_site_info, info.length() == 0 ? null : info.toString().trim());
            showMenu(SiteMenuBuilder.buildSiteMenu(requireContext(), site));
        }
        updateButtons();
    }

    private void line(StringBuilder info, int label, String value) {
        // Each line is the label and value formatted by site_detail_line, ending in a newline.
        if (ValueUtils.isNotEmpty(value)) info.append(getString(R.string.site_detail_line, getString(label), value)).append('\n');
    }

    /**
     * Null hides the view; any other value, empty included, shows it.
     */
    private void text(int id, String value) {
        TextView view = root.findViewById(id);
        view.setText(value);
        view.setVisibility(value == null ? View.GONE : View.VISIBLE);
    }

    private void showMenu(List<MenuItem2> items) {
        LinearLayout menu = root.findViewById(R.id.ll_site_menu);
        // The menu is rebuilt on every site update, so old buttons are removed first to avoid
        // duplicates.
        menu.removeAllViews();
        for (MenuItem2 item : items) {
            Button button = new Button(requireContext());
            button.setText(item.getTitle(requireContext()));
            button.setOnClickListener(v -> {
                // A navigation destination takes precedence over an activity class; an item with
                // neither does nothing.
                if (item.getDestinationId() != 0) {
                    Navigation.findNavController(root).navigate(item.getDestinationId(), item.getBundle());
                } else if (item.getActivityClass() != null) {
                    Intent intent = new Intent(requireContext(), item.getActivityClass());
                    if (item.getBundle() != null) intent.putExtras(item.getBundle());
                    startActivity(intent);
                }
            });
            menu.addView(button);
        }
    }

    private void updateButtons() {
        // Guards a call made before onCreateView has set root.
        if (root == null) return;
        Context context = requireContext();
        // A site whose approved value is null counts as waiting for approval; only waiting sites
        // can show approve and reject.
        boolean waiting = site != null && site.getApproved() == null;
        // Edit needs a site, a canEdit that ValueUtils.isFalse does not reject, and the
        // EDIT_PROJECT permission.
        show(R.id.btn_site_edit, site != null && !ValueUtils.isFalse(site.getCanEdit())
                && PermissionChecker.hasPermission(context, Permission.EDIT_PROJECT));
        boolean approver = waiting && !ValueUtils.isFalse(site.getCanApprove())
                && PermissionChecker.hasPermission(context, Permission.APPROVE_PROJECT);
        show(R.id.btn_site_approve, approver);
        show(R.id.btn_site_reject, approver);
        // Fields in the order onVisitClicked writes them: purpose, site id, start millis,
        // longitude, latitude, random id.
        List<String> visit = getStoredVisit();
        // At least two fields are required so that isMine can read indexes 0 and 1.
        boolean mine = site != null && visit != null && visit.size() > 1 && isMine(visit);
        ((Button) root.findViewById(R.id.btn_site_visit)).setText(mine ? R.string.visit_finish : R.string.visit_start);
        // Shown only for an approved site, and then only when this site's project visit is running
        // (Finish) or when no visit at all is stored and the view model allows new engagements
        // (Start). A record for site 7 while site 9 is shown makes mine false with visit set, so
        // the button is hidden.
        show(R.id.btn_site_visit, site != null && Boolean.TRUE.equals(site.getApproved())
                && (mine || (visit == null && viewModel.isCreateProjectEngagement())));
    }

    private void show(int id, boolean visible) {
        root.findViewById(id).setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    private boolean isMine(List<String> visit) {
        // Compares the purpose name and the site id as text, so the id must be stored exactly as
        // String.valueOf writes it.
        return ValueUtils.isEqual(visit.get(0), VisitPurpose.VISIT_FOR_PROJECT.getName())
                && ValueUtils.isEqual(visit.get(1), String.valueOf(site.getId()));
    }

    private List<String> getStoredVisit() {
        String visit = PrefUtil.getString(requireContext(), "PREF_ENGAGEMENT", null);
        // A missing preference returns null, which the callers read as no visit running.
        return visit == null ? null : Arrays.asList(visit.split(","));
    }

    private void onVisitClicked() {
        // The branch depends only on whether any record is stored; updateButtons hides the button
        // when the record belongs to another visit.
        if (getStoredVisit() == null) {
            Location location = lastLocation();
            // Without a known location, 0.0 is stored for both coordinates.
            double longitude = location == null ? 0.0 : location.getLongitude();
            double latitude = location == null ? 0.0 : location.getLatitude();
            // The field order must match what isMine and updateButtons read: purpose first, then
            // site id. Site 12 started at 1000 ms with no location is stored as
            // purpose,12,1000,0.0,0.0,uuid.
            PrefUtil.setString(requireContext(), "PREF_ENGAGEMENT", VisitPurpose.VISIT_FOR_PROJECT.getName() + ","
                    + site.getId() + "," + System.currentTimeMillis() + "," + longitude + "," + latitude + "," + UUID.randomUUID());
            // Refreshes so the button now reads Finish.
            updateButtons();
        } else {
            Intent intent = new Intent(requireContext(), VisitAddActivity.class);
            intent.putExtra("VISIT_FOR", VisitPurpose.VISIT_FOR_PROJECT.getName());
            intent.putExtra("site", site);
            startActivity(intent);
        }
    }

    private Location lastLocation() {
        Context context = requireContext();
        // Without fine location permission no location is used; nothing here asks for the
        // permission.
        if (ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) return null;
        LocationManager manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        if (manager == null) return null;
        // The first enabled provider with a cached fix wins; no fresh fix is requested.
        for (String provider : manager.getProviders(true)) {
            Location location = manager.getLastKnownLocation(provider);
            if (location != null) return location;
        }
        return null;
    }

    @Override
    public void onResult(ResultEvent event) {
        // Failures and events after detaching are dropped silently.
        if (event == null || event.getResult() instanceof EmptyResult || !isAdded()) return;
        if (ValueUtils.isEqual(event.getTag(), SiteDetailsLoader.tag)) {
            // The refreshed project is saved to the repository instead of being shown here, so the
            // screen updates only through the view model's LiveData.
            SiteRepository.getInstance(((DalveNoApplication) requireActivity().getApplication()).getAppDatabase())
                    .saveSites(Collections.singletonList((ProjectDTO) event.getResult()));
        } else if (ValueUtils.isEqual(event.getTag(), ProjectApprover.tag)) {
            UiHelper.showMessageDialog(requireContext(), R.string.dialog_title_success,
                    getString(Boolean.TRUE.equals(event.getResult()) ? R.string.approve_successful : R.string.reject_successful));
            // Reloads so the new approval state reaches the site and, through it, the buttons.
            loadDetails();
        }
    }
}
