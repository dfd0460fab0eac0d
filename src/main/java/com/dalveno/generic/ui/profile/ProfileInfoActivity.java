/*
 * Shows the signed-in user through a data-bound layout: ProfileViewModel's user and job location
 * LiveData are pushed into the binding. Each user update rebuilds the action list from
 * UserSessionStore.getProfileMenuItems, and tapping an entry starts that entry's activity with its
 * bundle as extras. binding is created in setContentLayout and used by setupObservers, so it must
 * exist before observers are set up.
 */
package com.dalveno.generic.ui.profile;

import android.content.Intent;
import android.widget.ArrayAdapter;

import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.ViewModelProvider;

import com.dalveno.distributor.R;
import com.dalveno.generic.dto.UserDTO;

import java.util.ArrayList;
import java.util.List;

import app.binding.ProfileInfoFragmentBinding;
import app.dashboard.UserSessionStore;
import base.BaseDetailActivity;
import model.MenuItem2;
import viewmodel.ProfileViewModel;

/**
 * The signed-in user as ProfileViewModel holds it (name, role, mobile, job location) and the profile
 * actions of UserSessionStore.getProfileMenuItems, such as changing the password.
 */
public class ProfileInfoActivity extends BaseDetailActivity {
    private ProfileInfoFragmentBinding binding;
    private ProfileViewModel viewModel;

    @Override
    protected void setContentLayout() {
        // Inflated without a parent and then made the content view, so binding.getRoot() is the
        // whole screen.
        binding = DataBindingUtil.inflate(getLayoutInflater(), R.layout.profile_info_fragment, null, false);
        setContentView(binding.getRoot());
    }

    @Override
    protected void initViewModel() {
        viewModel = new ViewModelProvider(this).get(ProfileViewModel.class);
    }

    @Override
    protected void setupObservers() {
        super.setupObservers();
        viewModel.getUserLiveData().observe(this, this::showUser);
        viewModel.getPoiLiveData().observe(this, binding::setJobLocation);
    }

    private void showUser(UserDTO user) {
        binding.setUser(user);
        // A null user still builds the list, passing a null id.
        List<MenuItem2> items = UserSessionStore.getProfileMenuItems(this, user == null ? null : user.getId());
        List<String> titles = new ArrayList<>();
        for (MenuItem2 item : items) titles.add(item.getTitle(this));
        binding.listView.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, titles));
        // Titles were built from items in the same order, so the tapped position indexes the
        // matching MenuItem2.
        binding.listView.setOnItemClickListener((parent, view, position, id) -> open(items.get(position)));
    }

    private void open(MenuItem2 item) {
        // Entries without an activity class do nothing when tapped.
        if (item.getActivityClass() == null) return;
        Intent intent = new Intent(this, item.getActivityClass());
        if (item.getBundle() != null) intent.putExtras(item.getBundle());
        startActivity(intent);
    }
}
