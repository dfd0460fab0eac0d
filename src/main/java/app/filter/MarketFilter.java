/*
 * Serializable wrapper around a single market selection, null until setMarket is called.
 */
package app.filter;

import com.dalveno.generic.dto.MarketDTO;

import java.io.Serializable;

public class MarketFilter implements Serializable {
    private MarketDTO market;

    public MarketDTO getMarket() {
        return market;
    }

    public void setMarket(MarketDTO market) {
        this.market = market;
    }

}
