package helper;

import model.ListItem;

/**
 * Receives the file that FilePickerHelper copied to the device.
 */
public interface FilePickerCallback {
    void onFilePicked(ListItem item);
}
