package com.dalveno.generic.response;

import com.dalveno.generic.dto.DistributorSalesTargetDTO;
import com.dalveno.generic.dto.targetAndAchievement.VelviRenDTO;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * A target and achievement report of one month: rows per market, per market aggregated from its
 * product-line targets, and per distributor.
 */
public class TeltaFenReportResponseData {
    @SerializedName("MarketList") private List<VelviRenDTO> marketList;
    @SerializedName("AggregateMarketList") private List<VelviRenDTO> aggregateMarketList;
    @SerializedName("DistributorList") private List<DistributorSalesTargetDTO> distributorList;

    public List<VelviRenDTO> getMarketList() {
        return marketList;
    }

    public List<VelviRenDTO> getAggregateMarketList() {
        return aggregateMarketList;
    }

    public List<DistributorSalesTargetDTO> getDistributorList() {
        return distributorList;
    }
}
