/*
 * Serializable filter holding a market and a distributor type. Both start null and are assigned
 * independently; the setters do not check that the two fit together.
 */
package app.filter;

import com.dalveno.generic.dto.DistributorTypeDTO;
import com.dalveno.generic.dto.MarketDTO;

import java.io.Serializable;

public class MarketDistributorTypeFilter implements Serializable {
    private MarketDTO market;
    private DistributorTypeDTO distributorType;

    public DistributorTypeDTO getDistributorType() {
        return distributorType;
    }

    public MarketDTO getMarket() {
        return market;
    }

    public void setDistributorType(DistributorTypeDTO distributorType) {
        this.distributorType = distributorType;
    }

    public void setMarket(MarketDTO market) {
        this.market = market;
    }
}
