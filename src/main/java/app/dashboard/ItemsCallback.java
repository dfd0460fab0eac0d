/*
 * Callback that delivers a list of ListItem objects to its receiver.
 */
package app.dashboard;

import java.util.List;

import model.ListItem;

public interface ItemsCallback {
    void onItemsReceived(List<ListItem> items);
}
