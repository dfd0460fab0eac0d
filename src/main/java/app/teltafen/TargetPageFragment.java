/*
 * Base of the report tabs. Each tab inflates the shared list layout, appends a RecyclerView
 * holding the subclass's adapter, and then watches the filter of the activity-scoped
 * TeltaFenViewModel. Every filter value starts a new TeltaFenReportLoader for the tab's level,
 * with the progress dialog off. The loader's outcome comes back through onResult, which passes
 * only report data on to the subclass's showReport.
 */
package app.teltafen;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dalveno.distributor.R;
import com.dalveno.generic.response.TeltaFenReportResponseData;

import app.filter.SolnoToObservable;
import base.ResultEvent;
import base.ResultListener;
import common.ValueUtils;

/**
 * One tab of the target and achievement pager: loads the report of its level whenever the
 * activity's month filter is set and shows its part of it in a list.
 */
public abstract class TargetPageFragment extends Fragment implements ResultListener {
    /**
     * Read from the arguments in onCreateView before createAdapter runs, so subclasses can use
     * level and offset when they build their adapter.
     */
    protected int level;
    protected int offset;

    protected abstract RecyclerView.Adapter<?> createAdapter();

    protected abstract void showReport(TeltaFenReportResponseData data);

    /**
     * The values go into the arguments so that they survive fragment recreation, which fields set
     * by a constructor would not; subclass newInstance methods go through here.
     */
    protected static <F extends TargetPageFragment> F withArgs(F fragment, int level, int offset) {
        Bundle args = new Bundle();
        args.putInt("LEVEL", level);
        args.putInt("OFFSET", offset);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        level = requireArguments().getInt("LEVEL");
        offset = requireArguments().getInt("OFFSET");
        LinearLayout root = (LinearLayout) inflater.inflate(R.layout.target_and_achievement_list_fragment, container, false);
        RecyclerView list = new RecyclerView(requireContext());
        list.setLayoutManager(new LinearLayoutManager(requireContext()));
        list.setAdapter(createAdapter());
        root.addView(list, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        return root;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Scoping the view model to the activity gives every tab the same filter. LiveData hands
        // its current value to a new observer, so the first load runs with the starting month even
        // though setFilter was never called.
        new ViewModelProvider(requireActivity()).get(TeltaFenViewModel.class).getFilter().observe(getViewLifecycleOwner(), this::load);
    }

    private void load(SolnoToObservable filter) {
        TeltaFenReportLoader loader = new TeltaFenReportLoader(requireContext(), this);
        loader.setFilter(filter);
        loader.setShowProgress(false);
        loader.loadReport(level);
    }

    @Override
    public void onResult(ResultEvent event) {
        // The tag, type and isAdded checks drop an EmptyResult from a failed load, which leaves
        // the list as it was. They also ignore a result that arrives after the fragment has been
        // removed.
        if (event != null && ValueUtils.isEqual(event.getTag(), TeltaFenReportLoader.requestId)
                && event.getResult() instanceof TeltaFenReportResponseData && isAdded()) {
            showReport((TeltaFenReportResponseData) event.getResult());
        }
    }
}
