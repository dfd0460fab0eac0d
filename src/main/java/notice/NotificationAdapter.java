/*
 * Shows notifications in a RecyclerView using the platform two-line list row: the title on the
 * first line, and the text plus the formatted post time on the second. The adapter keeps two
 * lists: allNotifications, fixed at construction, and notifications, the list actually bound.
 * getFilter builds a TextFilter over the full list, and its publish swaps in the matches and
 * refreshes the view, so each query starts from every notification rather than from the last
 * result.
 */
package notice;

import android.content.Context;
import android.text.format.DateUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import common.TextFilter;
import common.ValueUtils;
import model.NotificationDTO;

/**
 * Rows of title, text and post time; the filter keeps the notifications whose title or text
 * contains the query.
 */
public class NotificationAdapter extends RecyclerView.Adapter<NotificationAdapter.ViewHolder> implements Filterable {
    private final Context context;
    private final List<NotificationDTO> allNotifications;
    private List<NotificationDTO> notifications;

    public NotificationAdapter(Context context, List<NotificationDTO> notifications) {
        this.context = context;
        // A null list becomes an empty one; a non-null list is kept by reference, not copied.
        this.allNotifications = notifications == null ? new ArrayList<>() : notifications;
        this.notifications = this.allNotifications;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(android.R.layout.simple_list_item_2, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        NotificationDTO notification = notifications.get(position);
        holder.title.setText(notification.getTitle());
        String time = DateUtils.formatDateTime(context, notification.getPostTime(), DateUtils.FORMAT_SHOW_DATE | DateUtils.FORMAT_SHOW_TIME);
        // With empty text the second line is just the time; otherwise the text and the time are
        // joined by a newline, e.g. "Claim pending" above the date and time.
        holder.text.setText(ValueUtils.isEmpty(notification.getText()) ? time : notification.getText() + "\n" + time);
    }

    @Override
    public int getItemCount() {
        return notifications.size();
    }

    @Override
    public Filter getFilter() {
        return new TextFilter<NotificationDTO>(allNotifications) {
            @Override
            protected String title(NotificationDTO notification) {
                return notification.getTitle();
            }

            @Override
            protected String subtitle(NotificationDTO notification) {
                return notification.getText();
            }

            @Override
            protected void publish(List<NotificationDTO> matches) {
                // Replacing the bound list before notifyDataSetChanged keeps getItemCount and
                // onBindViewHolder working on the same matches.
                notifications = matches;
                notifyDataSetChanged();
            }
        };
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        final TextView title;
        final TextView text;

        ViewHolder(View itemView) {
            super(itemView);
            title = itemView.findViewById(android.R.id.text1);
            text = itemView.findViewById(android.R.id.text2);
        }
    }
}
