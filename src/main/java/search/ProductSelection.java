package search;

import model.EntityValue;

/**
 * A project consultant, as stored by the sync and picked on the site screens: id and name.
 */
public class ProductSelection extends EntityValue {
}
