/*
 * Hosts the report menu inside a fragment. It inflates the report layout, sets the action bar's up
 * indicator, and places a child ReportMenuFragment built from ReportMenu's items into the layout's
 * container.
 */
package com.dalveno.generic.ui.report;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.dalveno.distributor.R;

import dashboard.ReportMenu;
import model.MenuItem2;
import report.ReportMenuFragment;

import java.util.ArrayList;
import java.util.Objects;

public class ReportFragment extends Fragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_report, container, false);

        if (getActivity() != null) {
            // The cast needs an AppCompatActivity host, and requireNonNull throws if that host has
            // no support action bar.
            ActionBar actionBar = ((AppCompatActivity) getActivity()).getSupportActionBar();
            Objects.requireNonNull(actionBar).setHomeAsUpIndicator(R.drawable.ic_left);
        }

        ReportMenuFragment menuFragment = ReportMenuFragment.newInstance(
                (ArrayList<MenuItem2>) ReportMenu.getReportItems(getContext())
        );
        FragmentTransaction transaction = getChildFragmentManager().beginTransaction();
        // replace removes any fragment already in the container, so repeated view creation does
        // not stack menus.
        transaction.replace(R.id.menu_fragment_container, menuFragment);
        transaction.commit();

        return root;
    }
}
