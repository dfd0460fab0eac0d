/*
 * Builds the adapter together with a fragment-scoped TargetListViewModel whose targets feed the
 * adapter, and passes each report's distributor list to that view model.
 */
package app.teltafen;

import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.RecyclerView;

import com.dalveno.generic.response.TeltaFenReportResponseData;

/** The distributor tab: one row per distributor with its primary and secondary achievement. */
public class DistributorTargetFragment extends TargetPageFragment {
    private TargetListViewModel viewModel;

    public static DistributorTargetFragment newInstance(int level) {
        return withArgs(new DistributorTargetFragment(), level, 0);
    }

    @Override
    protected RecyclerView.Adapter<?> createAdapter() {
        SalesTargetAdapter adapter = new SalesTargetAdapter(requireContext(), level);
        viewModel = new ViewModelProvider(this).get(TargetListViewModel.class);
        viewModel.setLevel(level);
        // Observing with the view lifecycle stops updates when the view is destroyed and avoids
        // duplicate observers after it is recreated.
        viewModel.getTargets().observe(getViewLifecycleOwner(), adapter::setTargets);
        return adapter;
    }

    @Override
    protected void showReport(TeltaFenReportResponseData data) {
        // viewModel is only set in createAdapter, so this must not run before it.
        viewModel.postTargets(data.getDistributorList());
    }
}
