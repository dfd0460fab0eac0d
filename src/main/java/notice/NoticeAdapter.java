/*
 * Shows notices in a RecyclerView through data binding and filters them by text. setAllNotices
 * stores the full list and displays it. The filter searches that full list by title or
 * announcement, then publishes the matches through updateNotices, which replaces the displayed
 * list and redraws every row. Tapping a row opens the notice detail screen with the notice as a
 * serializable extra.
 */
package notice;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Filter;
import android.widget.Filterable;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.dalveno.distributor.R;
import com.dalveno.generic.dto.NoticeBoardDTO;
import com.dalveno.generic.ui.notice.NoticeDetailsActivity;

import java.util.ArrayList;
import java.util.List;

import common.ValueUtils;

import app.binding.NoticeListItemBinding;

public class NoticeAdapter extends RecyclerView.Adapter<NoticeAdapter.NoticeViewHolder>
    implements Filterable {

  private Context context;
  /**
   * The displayed subset. Neither list is null after the setters run.
   */
  private List<NoticeBoardDTO> notices = new ArrayList<>();
  /**
   * The source that every filter pass searches, so filtering never narrows an already filtered
   * list.
   */
  private List<NoticeBoardDTO> allNotices = new ArrayList<>();
  private NoticeFilter filter;

  public NoticeAdapter(Context context) {
    this.context = context;
  }

  /**
   * A null list becomes empty so getItemCount and onBindViewHolder never see null.
   */
  private void updateNotices(List<NoticeBoardDTO> notices) {
    this.notices = notices;
    if (this.notices == null) {
      this.notices = new ArrayList<>();
    }
    notifyDataSetChanged();
  }

  @Override
  public NoticeViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
    LayoutInflater inflater = LayoutInflater.from(parent.getContext());
    NoticeListItemBinding binding =
        DataBindingUtil.inflate(inflater, R.layout.notice_list_item, parent, false);
    return new NoticeViewHolder(binding);
  }

  @Override
  public void onBindViewHolder(NoticeViewHolder viewHolder, int position) {
    NoticeBoardDTO notice = notices.get(position);
    viewHolder.binding.setNotice(notice);
    viewHolder.binding.executePendingBindings();
    // The listener is reset on every bind because recycled holders must capture the notice at this
    // position.
    viewHolder.itemView.setOnClickListener(v -> openDetails(notice, v));
  }

  private void openDetails(NoticeBoardDTO notice, View v) {
    // Taps do nothing unless the context is an Activity.
    if (context instanceof Activity) {
      Intent intent = new Intent(context, NoticeDetailsActivity.class);
      Bundle bundle = new Bundle();
      bundle.putSerializable("NOTICE", notice);
      intent.putExtras(bundle);
      context.startActivity(intent);
    }
  }

  @Override
  public int getItemCount() {
    return notices.size();
  }

  public static class NoticeViewHolder extends RecyclerView.ViewHolder {

    NoticeListItemBinding binding;

    public NoticeViewHolder(NoticeListItemBinding binding) {
      super(binding.getRoot());
      this.binding = binding;
    }
  }

  public void setAllNotices(List<NoticeBoardDTO> notices) {
    this.allNotices = notices;
    if (this.allNotices == null) {
      this.allNotices = new ArrayList<>();
    }
    updateNotices(notices);
  }

  @Override
  public Filter getFilter() {
    // Created once and reused for later filter calls.
    if (filter == null) {
      filter = new NoticeFilter();
    }
    return filter;
  }

  public class NoticeFilter extends Filter {

    @Override
    protected FilterResults performFiltering(CharSequence constraint) {
      FilterResults filterResults = new FilterResults();
      // An empty constraint publishes the full list object itself, so afterwards the displayed and
      // full lists are the same instance.
      if (constraint == null || constraint.length() == 0) {
        filterResults.values = allNotices;
        filterResults.count = allNotices.size();
      } else {
        List<NoticeBoardDTO> list = new ArrayList<>();
        String term = constraint.toString();
        for (NoticeBoardDTO notice : allNotices) {
          if (matches(notice, term)) {
            list.add(notice);
          }
        }
        filterResults.values = list;
        filterResults.count = list.size();
      }
      return filterResults;
    }

    private boolean matches(NoticeBoardDTO notice, String term) {
      if (notice == null) {
        return false;
      }
      if (ValueUtils.containsText(notice.getTitle(), term)) {
        return true;
      }
      if (ValueUtils.containsText(notice.getAnnouncement(), term)) {
        return true;
      }
      return false;
    }

    @Override
    protected void publishResults(CharSequence constraint, FilterResults filterResults) {
      // Filter calls this on the main thread after performFiltering, so updating the adapter here
      // is allowed.
      updateNotices((List<NoticeBoardDTO>) filterResults.values);
    }
  }
}
