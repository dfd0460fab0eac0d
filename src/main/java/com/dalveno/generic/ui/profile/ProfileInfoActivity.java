package com.dalveno.generic.ui.profile;

import android.content.Intent;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.dalveno.distributor.R;

import java.util.ArrayList;
import java.util.List;

import app.dashboard.UserSessionStore;
import base.BaseDetailActivity;
import model.MenuItem2;

/**
 * The signed-in user (name, role, mobile) and the profile actions of
 * UserSessionStore.getProfileMenuItems, such as changing the password.
 */
public class ProfileInfoActivity extends BaseDetailActivity {
    private TextView nameText;
    private TextView roleText;
    private TextView mobileText;
    private ListView listView;

    @Override
    protected void setContentLayout() {
        setContentView(R.layout.activity_profile_view);
    }

    @Override
    protected void bindViews() {
        super.bindViews();
        nameText = findViewById(R.id.tv_name);
        roleText = findViewById(R.id.tv_role);
        mobileText = findViewById(R.id.tv_mobile);
        listView = findViewById(R.id.list);
    }

    @Override
    protected void updateUI() {
        super.updateUI();
        nameText.setText(UserSessionStore.getName(this));
        roleText.setText(UserSessionStore.getRoleName(this));
        mobileText.setText(UserSessionStore.getMobile(this));
        List<MenuItem2> items = UserSessionStore.getProfileMenuItems(this, UserSessionStore.getUserId(this));
        List<String> titles = new ArrayList<>();
        for (MenuItem2 item : items) titles.add(item.getTitle(this));
        listView.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, titles));
        listView.setOnItemClickListener((parent, view, position, id) -> open(items.get(position)));
    }

    private void open(MenuItem2 item) {
        if (item.getActivityClass() == null) return;
        Intent intent = new Intent(this, item.getActivityClass());
        if (item.getBundle() != null) intent.putExtras(item.getBundle());
        startActivity(intent);
    }
}
