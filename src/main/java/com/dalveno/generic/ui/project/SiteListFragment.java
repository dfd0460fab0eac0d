/*
 * Shows a searchable list of sites backed by a fragment-scoped SiteListViewModel, with an
 * activity-scoped SiteSyncViewModel holding the current search criteria and the busy and saving
 * flags. On the first onActivityCreated it reads the page type from the "TYPE" argument, stores a
 * status criterion in the shared model (waiting for approval on page 2, approved otherwise) and
 * loads sites with it. When either shared flag turns true, the list reloads from the stored
 * criteria and the flag is reset to false. Tapping the title fetches sites through a
 * SiteListLoader; the result comes back in onResult and is saved to SiteRepository. The options
 * menu filters the adapter by search text, opens a filter dialog, and offers an add action that is
 * hidden without CREATE_PROJECT permission.
 */
package com.dalveno.generic.ui.project;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.SearchView;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModelProvider;
import androidx.navigation.Navigation;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dalveno.distributor.R;
import com.dalveno.generic.DalveNoApplication;
import com.dalveno.generic.ui.HomeActivity;
import com.google.firebase.analytics.FirebaseAnalytics;

import app.binding.RecyclerTextBaseBinding;
import app.dashboard.PermissionChecker;
import app.filter.SearchObservable;
import site.SearchBaseBinding;
import app.site.ui.SiteListAdapter;
import app.site.ui.SiteListViewModel;
import app.site.ui.SiteSyncViewModel;

import common.ValueUtils;

import repository.SiteRepository;

import base.EmptyResult;
import base.ResultEvent;
import base.ResultListener;

import project.SiteListLoader;

import visit.ApprovalStatus;
import visit.Permission;

import model.Site;

import java.util.List;

public class SiteListFragment extends Fragment implements ResultListener {

    private Context context;
    private SiteListAdapter adapter;
    private SiteListViewModel viewModel;
    private SiteSyncViewModel viewModelShared;
    private RecyclerTextBaseBinding binding;
    /**
     * Set true at the end of the first onActivityCreated and kept for the life of this fragment
     * instance, so a later view of the same instance skips resetting the criteria and the initial
     * load.
     */
    private boolean initialized = false;

    private FirebaseAnalytics analytics;

    private void reloadSites() {
        fetchSites();
    }

    private void loadArgumentType() {
        Bundle args = getArguments();
        if (args != null) {
            // A missing "TYPE" gives page 0, which requestSites treats as approved.
            int type = args.getInt("TYPE", 0);
            viewModel.setPage(type);
        }
    }

    private void requestSites() {
        if (!initialized) {
            String status = ApprovalStatus.APPROVED.getName();
            // Check page type
            int page = viewModel.getPage();
            // Only page 2 switches to waiting for approval; every other value, including 0 and 1,
            // keeps approved.
            if (page == 2) {
                status = ApprovalStatus.WAITING_FOR_APPROVAL.getName();
            }
            SearchObservable criteria = new SearchObservable();
            criteria.setName(status);
            // Stored in the shared model so that the initial load and the reloads in
            // onReloadRequested and onSyncRequested all read the same criteria back through
            // getItem.
            viewModelShared.setItem(criteria);
        }
    }

    private void setupListeners() {
        binding.titleText.setOnClickListener(this::onTitleClick);
    }

    private void onTitleClick(View v) {
        reloadSites();
    }

    private void onReloadRequested(Boolean state) {
        // Resetting the flag to false after reloading makes the next emission return early here,
        // so one request gives one reload.
        if (state) {
            viewModel.loadSite(viewModelShared.getItem());
            viewModelShared.setSaving(false);
        }
    }

    private void onSyncRequested(Boolean state) {
        if (state) {
            viewModel.loadSite(viewModelShared.getItem());
            viewModelShared.setBusy(false);
        }
    }

    private void openAddSite() {
        Navigation.findNavController(binding.getRoot()).navigate(R.id.dest_site_manage);
    }

    private void setupRecyclerView() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(context);
        layoutManager.setOrientation(RecyclerView.VERTICAL);
        DividerItemDecoration dividerItemDecoration =
                new DividerItemDecoration(context, layoutManager.getOrientation());
        binding.recyclerView.setLayoutManager(layoutManager);
        binding.recyclerView.addItemDecoration(dividerItemDecoration);
        adapter = new SiteListAdapter(context);
        binding.recyclerView.setAdapter(adapter);
    }

    private void initList() {
        setupRecyclerView();
    }

    /**
     * The fragment is passed as the listener, so the loaded sites arrive in onResult; no progress
     * indicator is shown.
     */
    private void fetchSites() {
        SiteListLoader loader = new SiteListLoader(context, this);
        loader.setShowProgress(false);
        loader.loadSites();
    }

    private void showFilterDialog() {
        FragmentTransaction ft = getChildFragmentManager().beginTransaction();
        SearchBaseBinding dialogFragment = SearchBaseBinding.newInstance();
        dialogFragment.show(ft, "filter");
    }

    private void observeData() {
        observeSites(viewModel.getSites());
        observeSyncing(viewModelShared.getBusy());
        observeLoading(viewModelShared.getSaving());
    }

    private void observeLoading(LiveData<Boolean> state) {
        // Bound to the view lifecycle, so observers are dropped when the view is destroyed and are
        // not stacked when onActivityCreated runs again for a new view.
        state.observe(getViewLifecycleOwner(), this::onReloadRequested);
    }

    private void observeSyncing(LiveData<Boolean> busy) {
        busy.observe(getViewLifecycleOwner(), this::onSyncRequested);
    }

    private void observeSites(LiveData<List<Site>> sites) {
        sites.observe(getViewLifecycleOwner(), this::showSites);
    }

    private void showSites(List<Site> sites) {
        // The adapter is created in initList, which onActivityCreated runs before observeData.
        if (adapter != null) {
            adapter.setAllSites(sites);
        }
    }

    @Override
    public void onResult(ResultEvent event) {
        // A null event or one with another tag is ignored.
        if (event == null) {
            return;
        }
        if (ValueUtils.isEqual(event.getTag(), SiteListLoader.tag)) {
            try {
                // An EmptyResult is turned into an exception so the save is skipped; every
                // failure, including a wrong cast, is only printed.
                if (event.getResult() instanceof EmptyResult) throw new Exception();
                List<Site> sites = (List<Site>) event.getResult();
                // If the fragment is detached when the result arrives, requireActivity throws
                // IllegalStateException, which the catch block also swallows.
                DalveNoApplication app = (DalveNoApplication) requireActivity().getApplication();
                SiteRepository repository = SiteRepository.getInstance(app.getAppDatabase());
                repository.saveSites(sites);
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The list model belongs to this fragment, while the sync model is shared by every
        // fragment of the host activity.
        viewModel = new ViewModelProvider(this).get(SiteListViewModel.class);
        viewModelShared = new ViewModelProvider(requireActivity()).get(SiteSyncViewModel.class);
        // Set the ViewModel for data binding
        binding.setViewModel(viewModel);
        // Load arguments
        loadArgumentType();
        // Request sites
        requestSites();
        // Setup Listeners
        setupListeners();
        // Init RecyclerView
        initList();
        // Observe data
        observeData();
        // The initial load runs only on first creation; later loads come from the shared flags.
        if (!initialized) {
            viewModel.loadSite(viewModelShared.getItem());
        }
        initialized = true;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.project_list_menu, menu);
        super.onCreateOptionsMenu(menu, inflater);
        MenuItem searchMenu = menu.findItem(R.id.action_search);
        SearchView searchView = (SearchView) searchMenu.getActionView();
        // Each text change filters the adapter's list; returning false in both callbacks leaves
        // the SearchView's default handling in place.
        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextChange(String newText) {
                if (adapter != null) {
                    adapter.getFilter().filter(newText);
                }
                return false;
            }

            @Override
            public boolean onQueryTextSubmit(String query) {
                return false;
            }
        });
    }

    @Override
    public View onCreateView(
            LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding =
                DataBindingUtil.inflate(inflater,
                        R.layout.site_list_fragment, container, false);
        binding.setLifecycleOwner(this);
        setHasOptionsMenu(true);
        // Uses the context stored in onAttach, which runs before onCreateView.
        analytics = FirebaseAnalytics.getInstance(context);
        return binding.getRoot();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        if (id == R.id.action_add) {
            openAddSite();
            return true;
        } else if (id == R.id.action_filter) {
            showFilterDialog();
            return true;
        }
        return false;
    }

    @Override
    public void onPrepareOptionsMenu(Menu menu) {
        // Checked each time the menu is prepared, so the add action follows the current
        // permission.
        if (!PermissionChecker.hasPermission(context, Permission.CREATE_PROJECT)) {
            MenuItem item = menu.findItem(R.id.action_add);
            if (item != null) {
                item.setVisible(false);
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Hide Bottom Navigation
        ((HomeActivity) requireActivity()).hideBottomNavigation();
        // Firebase Analytics
        Bundle params = new Bundle();
        params.putString("screen_class", "SiteListFragment");
        analytics.logEvent("screen_view", params);
    }
}
