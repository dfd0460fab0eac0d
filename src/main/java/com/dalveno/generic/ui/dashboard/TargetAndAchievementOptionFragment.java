package com.dalveno.generic.ui.dashboard;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dalveno.distributor.R;

import app.dashboard.AchievementMenuBuilder;

/**
 * The target and achievement types the user may view (sales, product, product line), as dashboard
 * tiles that open the tab holder of that type.
 */
public class TargetAndAchievementOptionFragment extends Fragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        LinearLayout root = (LinearLayout) inflater.inflate(R.layout.target_and_achievement_option_fragment, container, false);
        RecyclerView grid = new RecyclerView(requireContext());
        grid.setLayoutManager(new GridLayoutManager(requireContext(), 2));
        grid.setAdapter(new DashboardRecyclerAdapter(requireActivity(), AchievementMenuBuilder.buildAchievementMenu(requireContext())));
        root.addView(grid, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        return root;
    }
}
