/*
 * Turns a list of campaign records into list rows showing each campaign's name, valid-from text
 * and valid-to text, and filters those rows by a text query. The constructor stores the given list
 * twice: once as the visible list and once as the full list. getCount and getItem read only the
 * visible list. CampaignFilter searches the full list on every query and then replaces the visible
 * list, so one query never narrows the result of the one before it. The superclass is given no
 * items, so the data comes only from these overrides.
 */
package campaign;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Filter;
import android.widget.TextView;

import com.dalveno.distributor.R;
import com.dalveno.generic.dto.CampaignDTO;

import common.UiHelper;
import common.ValueUtils;

import java.util.ArrayList;
import java.util.List;

public class CampaignAdapter extends ArrayAdapter<CampaignDTO> {

    private Context context;
    private LayoutInflater inflater;
    private List<CampaignDTO> campaigns;
    /**
     * Unfiltered source for every filter pass; it is assigned only in the constructor.
     */
    private List<CampaignDTO> allCampaigns;
    private CampaignFilter filter;

    class ViewHolder {
        TextView nameText;
        TextView fromText;
        TextView toText;
    }

    public CampaignAdapter(Context context, List<CampaignDTO> campaigns) {
        super(context, R.layout.listitem_campaign);
        this.context = context;
        this.campaigns = campaigns;
        this.allCampaigns = campaigns;
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // A null input becomes one shared empty list, so getCount returns 0 instead of throwing.
        if (this.campaigns == null) this.allCampaigns = this.campaigns = new ArrayList<>();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // A row is inflated only when there is no recycled view to reuse, and its holder is kept
        // in the view's tag; recycled rows just look up the same holder.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.listitem_campaign, null);
            holder = new ViewHolder();
            holder.nameText = convertView.findViewById(R.id.tv_name);
            holder.fromText = convertView.findViewById(R.id.tv_from);
            holder.toText = convertView.findViewById(R.id.tv_to);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        CampaignDTO campaign = getItem(position);
        if (campaign != null) {
            holder.nameText.setText(UiHelper.stringOrDummy(context, campaign.getName()));
            holder.fromText.setText(UiHelper.formatResourceString(context, R.string.common_from_tv, campaign.getValidFrom()));
            holder.toText.setText(UiHelper.formatResourceString(context, R.string.common_to_tv, campaign.getValidTo()));
        }
        return convertView;
    }

    @Override
    public int getCount() {
        return this.campaigns.size();
    }

    @Override
    public CampaignDTO getItem(int i) {
        return this.campaigns.get(i);
    }

    @Override
    public long getItemId(int i) {
        // The id is the row's position, so after filtering the same campaign can have a different
        // id.
        return i;
    }

    @Override
    public Filter getFilter() {
        // Created on first use and then reused for all later queries.
        if (filter == null) filter = new CampaignFilter();
        return filter;
    }

    public class CampaignFilter extends Filter {

        private boolean matches(CampaignDTO campaign, String value) {
            if (campaign == null) return false;
            // True when the query appears in the name, valid-from or valid-to text, as judged by
            // ValueUtils.containsText; for example, a query that matches only a campaign's
            // valid-to text still keeps that campaign.
            if (ValueUtils.containsText(campaign.getName(), value)) return true;
            if (ValueUtils.containsText(campaign.getValidFrom(), value)) return true;
            if (ValueUtils.containsText(campaign.getValidTo(), value)) return true;
            return false;
        }

        @Override
        protected FilterResults performFiltering(CharSequence constraint) {
            FilterResults filterResults = new FilterResults();
            // Android runs this method off the UI thread. A null or empty query returns the full
            // list itself, so clearing the search box restores every row.
            if ((constraint != null) && (constraint.length() != 0)) {
                List<CampaignDTO> campaignList = new ArrayList<>();
                for (CampaignDTO c : allCampaigns) {
                    if (matches(c, constraint.toString())) campaignList.add(c);
                }
                filterResults.values = campaignList;
                filterResults.count = campaignList.size();
            } else {
                filterResults.values = allCampaigns;
                filterResults.count = allCampaigns.size();
            }
            return filterResults;
        }

        @Override
        protected void publishResults(CharSequence constraint, FilterResults results) {
            // Runs on the UI thread. It swaps in the result list and guards against null values
            // before it redraws.
            campaigns = (List<CampaignDTO>) results.values;
            if (campaigns == null) campaigns = new ArrayList<>();
            notifyDataSetChanged();
        }
    }
}
