/*
 * Binds a list of engagement records to check-box rows and keeps a text filter and a set of
 * selected ids next to them. The constructor stores one list as both the full set and the shown
 * set. EngagementFilter later replaces only the shown list, and getView, getItem and getCount read
 * from it. The projectMode and distributorMode setters choose which name fills each row, and the
 * filter also reads distributorMode, so both should be set before the list is shown or filtered.
 * Check boxes change selectedIds only on a user touch, and selectAll, clearSelection and
 * getSelectedIds work on that same list.
 */
package app.engagement;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.Filter;
import android.widget.TextView;

import com.dalveno.distributor.R;
import com.dalveno.generic.dto.BaseEntityDTO;
import com.dalveno.generic.dto.EngagementDTO;
import com.dalveno.generic.dto.VisitDTO;

import java.util.ArrayList;
import java.util.List;

import common.UiHelper;
import common.ValueUtils;
import visit.ApprovalStatus;

public class EngagementAdapter extends ArrayAdapter<EngagementDTO> {
  /**
   * Rows currently shown; this equals allItems until a filter publishes a narrower list.
   */
  private List<EngagementDTO> items;
  /**
   * Full list that every filter pass searches, so narrowing the view never loses entries.
   */
  private List<EngagementDTO> allItems;
  private EngagementFilter filter;
  private LayoutInflater inflater;
  private Context context;
  /**
   * Ids of checked engagements; null means nothing is selected, and updateSelection or selectAll
   * create the list when first needed.
   */
  private List<Long> selectedIds;
  private Boolean selectable = false;
  private Boolean showVisitDetails;
  private Boolean projectMode;
  private Boolean distributorMode;

  public EngagementAdapter(
    Context context,
    List<EngagementDTO> items,
    boolean showVisitDetails,
    Boolean selectable
  ) {
    // Only the row layout goes to the superclass; the data lives in items, which is why getItem
    // and getCount are overridden.
    super(context, R.layout.listitem_engagement);
    this.items = items;
    this.allItems = items;
    this.context = context;
    this.selectable = selectable;
    this.showVisitDetails = showVisitDetails;
    this.inflater =
      (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    // A null input list becomes one shared empty list, so getCount and filtering never see null.
    if (this.items == null) {
      this.items = this.allItems = new ArrayList<>();
    }
  }

  /**
   * Adds or removes one id and keeps the list free of duplicates; the list is created before the
   * null check, so even a null id leaves selectedIds non-null.
   */
  private void updateSelection(Long id, boolean value) {
    if (this.selectedIds == null) {
      this.selectedIds = new ArrayList<>();
    }
    if (id == null) {
      return;
    }
    if (value) {
      if (!this.selectedIds.contains(id)) {
        this.selectedIds.add(id);
      }
    } else {
      this.selectedIds.remove(id);
    }
  }

  /**
   * Drops every selection without redrawing, so visible check boxes keep their look until the next
   * rebind.
   */
  public void clearSelection() {
    this.selectedIds = null;
  }

  @Override
  public EngagementDTO getItem(int i) {
    return this.items.get(i);
  }

  @Override
  public int getCount() {
    return this.items.size();
  }

  @Override
  public Filter getFilter() {
    if (filter == null) {
      this.filter = new EngagementFilter();
    }
    return filter;
  }

  /**
   * Positions serve as ids, so an engagement's id changes when filtering shifts its row.
   */
  @Override
  public long getItemId(int i) {
    return i;
  }

  @Override
  public View getView(int i, View view, ViewGroup viewGroup) {
    View rowView = view;
    EngagementViewHolder holder;
    // A fresh row looks up its views once and stores them in its tag, and recycled rows reuse that
    // holder; check box visibility is set only here, which works because selectable is not changed
    // after construction.
    if (rowView == null) {
      rowView = this.inflater.inflate(R.layout.listitem_engagement, null);
      holder = new EngagementViewHolder();
      holder.checkBox = rowView.findViewById(R.id.cb_engagement);
      holder.nameText = rowView.findViewById(R.id.tv_name);
      holder.checkInText = rowView.findViewById(R.id.tv_check_in_time);
      holder.checkOutText = rowView.findViewById(R.id.tv_check_out_time);
      holder.statusText = rowView.findViewById(R.id.tv_status);
      holder.userText = rowView.findViewById(R.id.tv_visit_user);
      holder.visitTypeText = rowView.findViewById(R.id.tv_visit_type);
      holder.visitStatusText = rowView.findViewById(R.id.tv_visit_status);
      if (selectable) {
        holder.checkBox.setVisibility(View.VISIBLE);
      } else {
        holder.checkBox.setVisibility(View.GONE);
      }
      rowView.setTag(holder);
    } else {
      holder = (EngagementViewHolder) rowView.getTag();
    }
    EngagementDTO engagement = getItem(i);
    if (engagement != null) {
      // The project name is written first, and a distributor or customer name found below
      // overwrites it. Only an explicit true or false in distributorMode picks a name source, so
      // with null the text stays as project mode or the row's earlier use left it.
      if (ValueUtils.isTrue(projectMode) && engagement.getProject() != null) {
        holder.nameText.setText(
          UiHelper.stringOrDummy(this.context, engagement.getProject().getName())
        );
      }
      if (ValueUtils.isTrue(distributorMode)) {
        if (engagement.getDistributor() != null) {
          holder.nameText.setText(
            UiHelper.stringOrDummy(this.context, engagement.getDistributor().getName())
          );
        }
      } else if (ValueUtils.isFalse(distributorMode)) {
        if (engagement.getCustomer() != null) {
          holder.nameText.setText(
            UiHelper.stringOrDummy(this.context, engagement.getCustomer().getCustomerName())
          );
        }
      }
      holder.checkInText.setText(
        UiHelper.formatResourceString(
          this.context,
          R.string.tv_format_visit_check_in_time,
          engagement.getCheckInTime()
        )
      );
      holder.checkOutText.setText(
        UiHelper.formatResourceString(
          this.context,
          R.string.tv_format_visit_check_out_time,
          engagement.getCheckOutTime()
        )
      );
      if (engagement.getUser() != null) {
        holder.userText.setText(
          UiHelper.formatResourceString(
            this.context,
            R.string.tv_format_visit_user,
            engagement.getUser().getUserName()
          )
        );
      } else {
        // Cleared explicitly so a recycled row does not keep another engagement's user.
        holder.userText.setText("");
      }
      VisitDTO visit = engagement.getVisitInfo();
      String visitStatus = "";
      String visitType = "";
      // Both visit views start hidden on every bind and are shown only when showVisitDetails is on
      // and the visit has that value; their text is still set, with an empty value when they stay
      // hidden.
      holder.visitStatusText.setVisibility(View.GONE);
      holder.visitTypeText.setVisibility(View.GONE);
      if (visit != null) {
        if (visit.getVisitStatus() != null && showVisitDetails) {
          holder.visitStatusText.setVisibility(View.VISIBLE);
          visitStatus = visit.getVisitStatus().getName();
        }
        if (visit.getVisitType() != null && showVisitDetails) {
          holder.visitTypeText.setVisibility(View.VISIBLE);
          visitType = visit.getVisitType().getName();
        }
      }
      holder.visitStatusText.setText(
        UiHelper.formatResourceString(this.context, R.string.tv_format_visit_status, visitStatus)
      );
      holder.visitTypeText.setText(
        UiHelper.formatResourceString(this.context, R.string.tv_format_visit_type, visitType)
      );
      // A null approval reads as pending, true as approved and false as rejected, and each is
      // shown through a styled span.
      if (engagement.getIsApproved() == null) {
        holder.statusText.setText(
          UiHelper.createStatusSpan(this.context, ApprovalStatus.PENDING.getDisplayName()),
          TextView.BufferType.SPANNABLE
        );
      } else if (engagement.getIsApproved() == true) {
        holder.statusText.setText(
          UiHelper.createStatusSpan(this.context, ApprovalStatus.APPROVED.getDisplayName()),
          TextView.BufferType.SPANNABLE
        );
      } else if (engagement.getIsApproved() == false) {
        holder.statusText.setText(
          UiHelper.createStatusSpan(this.context, ApprovalStatus.REJECTED.getDisplayName()),
          TextView.BufferType.SPANNABLE
        );
      }
      // The checked state is set while the listener from the box's previous row is still attached,
      // so that listener fires; the isPressed test below makes this and any other programmatic
      // change leave the selection alone.
      holder.checkBox.setChecked(
        selectedIds != null && selectedIds.contains(engagement.getId())
      );
      holder.checkBox.setOnCheckedChangeListener(
        new CompoundButton.OnCheckedChangeListener() {
          @Override
          public void onCheckedChanged(CompoundButton compoundButton, boolean value) {
            // Only a change made by the user's touch updates the selection.
            if (compoundButton.isPressed()) {
              updateSelection(engagement.getId(), value);
            }
          }
        }
      );
    }
    return rowView;
  }

  public List<Long> getSelectedIds() {
    return selectedIds;
  }

  public int getSelectedCount() {
    return selectedIds == null ? 0 : selectedIds.size();
  }

  /**
   * Selecting adds the ids of the rows currently shown, not the whole unfiltered list: with 3 of
   * 10 rows shown, 3 ids join any already selected. Deselecting clears everything, and both paths
   * redraw so the check boxes match.
   */
  public void selectAll(boolean selectAll) {
    if (selectAll) {
      if (selectedIds == null) {
        selectedIds = new ArrayList<>();
      }
      for (BaseEntityDTO dto : items) {
        if (dto != null) {
          updateSelection(dto.getId(), selectAll);
        }
      }
    } else {
      selectedIds = null;
    }
    notifyDataSetChanged();
  }

  public void setProjectMode(Boolean projectMode) {
    this.projectMode = projectMode;
  }

  public void setDistributorMode(Boolean distributorMode) {
    this.distributorMode = distributorMode;
  }

  class EngagementViewHolder {
    TextView nameText;
    TextView checkInText;
    TextView checkOutText;
    TextView statusText;
    TextView userText;
    TextView visitTypeText;
    TextView visitStatusText;
    CheckBox checkBox;
  }

  /**
   * Searches on a worker thread in performFiltering and swaps the shown list on the UI thread in
   * publishResults.
   */
  public class EngagementFilter extends Filter {

    /**
     * Tries the distributor or customer name as distributorMode picks, then check-in time,
     * check-out time and user name, and returns at the first hit; a null entry never matches.
     */
    private boolean matchesEngagement(EngagementDTO engagement, String input) {
      if (engagement == null) {
        return false;
      }
      if (ValueUtils.isTrue(distributorMode)) {
        if (
          engagement.getDistributor() != null &&
          ValueUtils.containsText(engagement.getDistributor().getName(), input)
        ) {
          return true;
        }
      } else if (ValueUtils.isFalse(distributorMode)) {
        if (
          engagement.getCustomer() != null &&
          ValueUtils.containsText(engagement.getCustomer().getCustomerName(), input)
        ) {
          return true;
        }
      }

      if (ValueUtils.containsText(engagement.getCheckInTime(), input)) {
        return true;
      }
      if (ValueUtils.containsText(engagement.getCheckOutTime(), input)) {
        return true;
      }
      if (engagement.getUser() != null) {
        if (ValueUtils.containsText(engagement.getUser().getUserName(), input)) {
          return true;
        }
      }
      return false;
    }

    @Override
    protected FilterResults performFiltering(CharSequence charSequence) {
      FilterResults results = new FilterResults();
      // An empty or null query restores the full list object itself, not a copy.
      if (charSequence == null || charSequence.length() == 0) {
        results.values = allItems;
        results.count = allItems.size();
      } else {
        List<EngagementDTO> resultList = new ArrayList<>();
        String text = charSequence.toString();
        for (EngagementDTO engagement : allItems) {
          if (matchesEngagement(engagement, text)) {
            resultList.add(engagement);
          }
        }
        results.values = resultList;
        results.count = resultList.size();
      }
      return results;
    }

    @Override
    protected void publishResults(CharSequence charSequence, FilterResults results) {
      // The published list becomes the shown list; null is replaced by an empty list so getCount
      // stays valid.
      items = (List<EngagementDTO>) results.values;
      if (items == null) {
        items = new ArrayList<>();
      }
      notifyDataSetChanged();
    }
  }
}
