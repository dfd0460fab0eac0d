package com.dalveno.generic.ui.team;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;

import com.dalveno.distributor.R;

import java.util.ArrayList;

import app.menu.PendingMenu;
import model.MenuItem2;
import report.ReportMenuFragment;

/**
 * The Team tab (dest_team, shown to a user with subordinates): PendingMenu's items, the members and their
 * pending records, hosted as ReportFragment hosts the report menu.
 */
public class TeamFragment extends Fragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = DataBindingUtil.inflate(inflater, R.layout.team_fragment, container, false).getRoot();
        getChildFragmentManager().beginTransaction().replace(R.id.menu_fragment_container,
                ReportMenuFragment.newInstance((ArrayList<MenuItem2>) PendingMenu.buildPendingMenu(getContext()))).commit();
        return root;
    }
}
