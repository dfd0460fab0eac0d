/*
 * Shows one notice board entry as a title and an announcement. setNotice stores the notice and
 * requests a rebind, and PlainBinding then calls bind() to copy both texts.
 */
package app.binding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;

import com.dalveno.generic.dto.NoticeBoardDTO;

public class NoticeListItemBinding extends PlainBinding {
    private final TextView titleText;
    private final TextView announcementText;
    private NoticeBoardDTO notice;

    public NoticeListItemBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root);
        // Slots 1 and 2 hold the tagged text views, and the array is sized 3 so that index 2
        // exists.
        Object[] bindings = mapBindings(bindingComponent, root, 3, null, null);
        titleText = (TextView) bindings[1];
        announcementText = (TextView) bindings[2];
    }

    public void setNotice(NoticeBoardDTO notice) {
        this.notice = notice;
        invalidateAll();
    }

    @Override
    protected void bind() {
        // A null notice writes null, which empties both views.
        titleText.setText(notice == null ? null : notice.getTitle());
        announcementText.setText(notice == null ? null : notice.getAnnouncement());
    }
}
