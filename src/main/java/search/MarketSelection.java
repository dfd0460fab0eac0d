package search;

import model.EntityValue;

/**
 * A market, as stored by the sync and picked on the site screens: id and name.
 */
public class MarketSelection extends EntityValue {
}
