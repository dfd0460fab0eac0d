/*
 * Inflates a tab layout over a ViewPager, has TargetTabsViewModel build the tab list for the
 * requested level, and feeds that list to a pager adapter. The options menu opens the filter
 * dialog as a child fragment.
 */
package app.teltafen;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.lifecycle.ViewModelProvider;

import com.dalveno.distributor.R;

import java.io.Serializable;
import java.util.List;

import app.binding.ViewPagerTabsBinding;
import tab.TabItem;

/**
 * The target and achievement tabs of one level (argument TARGET_AND_ACHIEVEMENT_TYPE: 1 sales,
 * 2 product, 3 product line) with a month filter in the options menu.
 */
public class TargetAndAchievementHolderFragment extends Fragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        ViewPagerTabsBinding binding = DataBindingUtil.inflate(inflater, R.layout.target_and_achievement_tab_holder_fragment, container, false);
        // Missing arguments or a non-Integer value fall back to level 1 below.
        Serializable type = getArguments() == null ? null : getArguments().getSerializable("TARGET_AND_ACHIEVEMENT_TYPE");
        TargetTabsViewModel viewModel = new ViewModelProvider(this).get(TargetTabsViewModel.class);
        viewModel.setLevel(type instanceof Integer ? (Integer) type : 1);
        // buildTabs must run before getTabs; the adapter below keeps the returned list for its
        // count, titles and pages.
        viewModel.buildTabs(requireContext());
        List<TabItem> tabs = viewModel.getTabs();
        // With this behavior only the visible page reaches RESUMED, and the others stop at
        // STARTED.
        binding.viewPager.setAdapter(new FragmentPagerAdapter(getChildFragmentManager(), FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
            @Override
            public Fragment getItem(int position) {
                // The pager calls getItem only when no fragment for that position is already
                // attached, so an existing page is reused.
                return tabs.get(position).getFragment();
            }

            @Override
            public int getCount() {
                return tabs.size();
            }

            @Override
            public CharSequence getPageTitle(int position) {
                return tabs.get(position).getTitle();
            }
        });
        // The tab labels come from getPageTitle.
        binding.tabLayout.setupWithViewPager(binding.viewPager);
        // Without this call, onCreateOptionsMenu is never invoked for this fragment.
        setHasOptionsMenu(true);
        return binding.getRoot();
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        // The item is added in code rather than from a menu resource and is always shown in the
        // action bar.
        menu.add(Menu.NONE, R.id.action_target_filter, Menu.NONE, R.string.target_filter).setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.action_target_filter) {
            // The child fragment manager keeps the dialog with this fragment.
            TargetFilterDialogFragment.newInstance().show(getChildFragmentManager(), "filter");
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
