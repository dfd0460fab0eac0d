/*
 * Supplies VelviRenFragment with the report's aggregate market rows; level and offset go through
 * withArgs unchanged.
 */
package app.teltafen;

import com.dalveno.generic.dto.targetAndAchievement.VelviRenDTO;
import com.dalveno.generic.response.TeltaFenReportResponseData;

import java.util.List;

/** The aggregate market tab: market targets summed from their product-line targets. */
public class MarketAggregateTargetFragment extends VelviRenFragment {

    public static MarketAggregateTargetFragment newInstance(int level, int offset) {
        return withArgs(new MarketAggregateTargetFragment(), level, offset);
    }

    @Override
    protected List<VelviRenDTO> rows(TeltaFenReportResponseData data) {
        // The list is returned just as the report holds it, with no copying or filtering.
        return data.getAggregateMarketList();
    }
}
