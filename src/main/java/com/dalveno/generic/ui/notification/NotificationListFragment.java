/*
 * Shows a searchable list of notifications. Once the host activity is created, a fragment-scoped
 * view model is fetched and its notification LiveData is observed against the view lifecycle. Each
 * emitted list replaces the adapter on the recycler view. Text typed into the options-menu search
 * field is stored in query and filters the current adapter, showNotifications applies the stored
 * query again to every new adapter, and onDestroyView discards it.
 */
package com.dalveno.generic.ui.notification;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SearchView;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModelProvider;

import app.binding.NotificationListBinding;

import com.dalveno.distributor.R;

import java.util.List;

import notice.NotificationAdapter;
import notice.NotificationViewModel;

import model.NotificationDTO;

public class NotificationListFragment extends Fragment {
    private NotificationViewModel viewModel;
    private NotificationAdapter adapter;
    private NotificationListBinding binding;
    /**
     * Set in onAttach and handed to every new adapter, so it is already set before any list can be
     * observed.
     */
    private Context context;
    /**
     * Latest search text; null or empty means a newly built adapter is shown unfiltered.
     */
    private String query;

    /**
     * Builds a fresh adapter for each emission rather than updating the old one, so filtering done
     * on the previous adapter does not carry over; this is why the stored query is applied again
     * here.
     */
    private void showNotifications(List<NotificationDTO> notifications) {
        adapter = new NotificationAdapter(context, notifications);
        binding.recyclerView.setAdapter(adapter);
        if (query != null && query.length() > 0) {
            adapter.getFilter().filter(query);
        }
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // ViewModelProvider(this) scopes the view model to this fragment, so the same instance and
        // its LiveData survive a configuration change.
        viewModel = new ViewModelProvider(this).get(NotificationViewModel.class);
        loadNotifications();
    }

    private void loadNotifications() {
        LiveData<List<NotificationDTO>> listLiveData = viewModel.getNotificationList();
        observeNotifications(listLiveData);
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        this.context = context;
    }

    private void observeNotifications(LiveData<List<NotificationDTO>> listLiveData) {
        // Observing with the view lifecycle owner removes the observer when the view is destroyed
        // and registers a new one for a recreated view. This needs the view to exist already,
        // which holds once onActivityCreated runs after onCreateView.
        listLiveData.observe(getViewLifecycleOwner(), this::showNotifications);
    }

    @Override
    public void onCreateOptionsMenu(@NonNull Menu menu, @NonNull MenuInflater inflater) {
        inflater.inflate(R.menu.notice_list_menu, menu);
        super.onCreateOptionsMenu(menu, inflater);
        // Setting search
        SearchView searchView = (SearchView) menu.findItem(R.id.action_search).getActionView();
        SearchView.OnQueryTextListener listener = new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextChange(String s) {
                // The adapter stays null until the first list arrives, so a query typed before
                // then is applied when the list is shown.
                query = s;
                if (adapter != null) {
                    adapter.getFilter().filter(s);
                }
                // Returning false keeps the SearchView's default handling of text changes.
                return false;
            }

            @Override
            public boolean onQueryTextSubmit(String s) {
                // Submitting adds nothing, because filtering already follows each keystroke.
                return false;
            }
        };
        searchView.setOnQueryTextListener(listener);
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.notification_list_fragment, container, false);
        binding.setLifecycleOwner(this);
        // Without this call onCreateOptionsMenu is never invoked, so the search field would not
        // appear.
        setHasOptionsMenu(true);
        return binding.getRoot();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // A recreated view gets a new, empty search field, so the old query is not applied.
        query = null;
    }
}
