/*
 * Market tab. The adapter observes a fragment-scoped VelviRenViewModel, and showReport pushes the
 * report's market list into that view model, so rows reach the adapter through LiveData rather
 * than by a direct call.
 */
package app.teltafen;

import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.RecyclerView;

import com.dalveno.generic.dto.targetAndAchievement.VelviRenDTO;
import com.dalveno.generic.response.TeltaFenReportResponseData;

import java.util.List;

/** The market tab: one row per market with its primary and secondary achievement. */
public class VelviRenFragment extends TargetPageFragment {
    private VelviRenViewModel viewModel;

    public static VelviRenFragment newInstance(int level, int offset) {
        return withArgs(new VelviRenFragment(), level, offset);
    }

    /**
     * Protected so that a subclass can show another list of the same row type from the report
     * through the same adapter.
     */
    protected List<VelviRenDTO> rows(TeltaFenReportResponseData data) {
        return data.getMarketList();
    }

    @Override
    protected RecyclerView.Adapter<?> createAdapter() {
        VelviRenAdapter adapter = new VelviRenAdapter(requireContext(), level, offset);
        viewModel = new ViewModelProvider(this).get(VelviRenViewModel.class);
        viewModel.getTargets().observe(getViewLifecycleOwner(), adapter::setItems);
        return adapter;
    }

    @Override
    protected void showReport(TeltaFenReportResponseData data) {
        viewModel.postTargets(rows(data));
    }
}
