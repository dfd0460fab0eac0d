package search;

import model.EntityValue;

/**
 * A site owner type, as stored by the sync and picked on the site screens: id and name.
 */
public class ProductQuery extends EntityValue {
}
