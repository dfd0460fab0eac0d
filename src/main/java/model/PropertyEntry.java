package model;

import java.io.Serializable;

/**
 * A market a site lies in: the link's id and the market's id, code and name.
 */
public class PropertyEntry implements Serializable {
    private final Long id;
    private final Long marketId;
    private final String marketCode;
    private final String marketName;

    public PropertyEntry(Long id, Long marketId, String marketCode, String marketName) {
        this.id = id;
        this.marketId = marketId;
        this.marketCode = marketCode;
        this.marketName = marketName;
    }

    public Long getId() {
        return id;
    }

    public Long getMarketId() {
        return marketId;
    }

    public String getMarketCode() {
        return marketCode;
    }

    public String getMarketName() {
        return marketName;
    }
}
