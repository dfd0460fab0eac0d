/*
 * Serializable filter holding a market and a distributor. Both start null and are assigned
 * independently, with no check that the distributor belongs to the market.
 */
package app.filter;

import com.dalveno.generic.dto.DistributorDTO;
import com.dalveno.generic.dto.MarketDTO;

import java.io.Serializable;

public class MarketDistributorFilter implements Serializable {
    private MarketDTO market;
    private DistributorDTO distributor;

    public DistributorDTO getDistributor() {
        return distributor;
    }

    public MarketDTO getMarket() {
        return market;
    }

    public void setDistributor(DistributorDTO distributor) {
        this.distributor = distributor;
    }

    public void setMarket(MarketDTO market) {
        this.market = market;
    }
}
