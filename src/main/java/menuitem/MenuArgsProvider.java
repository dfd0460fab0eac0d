package menuitem;

import android.os.Bundle;

/**
 * Supplies the arguments a menu item hands to its destination.
 */
public interface MenuArgsProvider {
    Bundle getBundle();
}
