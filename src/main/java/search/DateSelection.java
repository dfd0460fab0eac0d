package search;

import model.EntityValue;

/**
 * A site (project) type, as stored by the sync and picked on the site screens: id and name.
 */
public class DateSelection extends EntityValue {
}
