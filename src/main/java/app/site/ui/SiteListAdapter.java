/*
 * Shows sites in a RecyclerView and filters them by search text. setAllSites stores the full list
 * and displays it. SiteFilter scores each site in that full list against the space-separated query
 * terms, keeps those with a score above zero, sorts them, and publishes them through updateSites,
 * which swaps the displayed list and redraws. Tapping a row navigates to the site details
 * destination with the site's id.
 */
package app.site.ui;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Filter;
import android.widget.Filterable;

import androidx.databinding.DataBindingUtil;
import androidx.navigation.NavController;
import androidx.navigation.Navigation;
import androidx.recyclerview.widget.RecyclerView;

import app.binding.SiteListItemBinding;
import app.dashboard.MatchTally;

import com.dalveno.distributor.R;
import com.squareup.picasso.Picasso;

import common.CircleTransform;
import common.ValueUtils;

import model.ItemWrapper;

import model.Site;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class SiteListAdapter extends RecyclerView.Adapter<SiteListAdapter.SiteViewHolder> implements Filterable {

  private Context context;
  /**
   * sites is what the rows display; allSites is the full list that the filter always searches.
   */
  private List<Site> sites = new ArrayList<>();
  private List<Site> allSites = new ArrayList<>();
  private SiteFilter filter;

  public SiteListAdapter(Context context) {
    this.context = context;
  }

  /**
   * Does nothing unless the context is an Activity. A null site still navigates, but with no
   * site_id in the bundle.
   */
  private void openSiteDetails(Site site, View view) {
    if(context instanceof Activity) {
      Bundle bundle = new Bundle();
      if(site != null) {
        bundle.putLong("site_id", site.getId());
      }
      NavController navController =
          Navigation.findNavController(((Activity) context).findViewById(R.id.my_nav_host_fragment));
      navController.navigate(R.id.dest_site_details, bundle);
    }
  }

  @Override
  public SiteViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
    SiteListItemBinding binding =
            DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()),
                R.layout.site_list_item, parent, false);
    return new SiteViewHolder(binding);
  }

  @Override
  public void onBindViewHolder(SiteViewHolder holder, int position) {
    Site site = sites.get(position);
    holder.binding.setSite(site);
    holder.binding.executePendingBindings();
    // load image
    if (site != null && ValueUtils.isNotEmpty(site.getImage())) {
      Picasso.get()
          .load(ValueUtils.normalize(site.getImage()))
          .error(R.drawable.baseline_sync_problem_24)
          .transform(new CircleTransform())
          .into(holder.binding.image);
    } else {
      Picasso.get().cancelRequest(holder.binding.image);
      holder.binding.image.setImageDrawable(null);
    }
    // The listener captures the site bound at this moment, and rebinding the holder replaces it.
    holder.itemView.setOnClickListener(view -> openSiteDetails(site, view));
  }

  /**
   * Null becomes an empty list so that getItemCount and onBindViewHolder never read a null list.
   */
  private void updateSites(List<Site> sites) {
    this.sites = sites;
    if (this.sites == null) {
      this.sites = new ArrayList<>();
    }
    notifyDataSetChanged();
  }

  /**
   * When the argument is not null, both fields refer to the same list object. updateSites receives
   * the raw argument and handles a null itself.
   */
  public void setAllSites(List<Site> allSites) {
    this.allSites = allSites;
    if (allSites == null) {
      this.allSites = new ArrayList<>();
    }
    updateSites(allSites);
  }

  @Override
  public Filter getFilter() {
    // Created on first request and reused afterwards.
    if (filter == null) {
      filter = new SiteFilter();
    }
    return filter;
  }

  @Override
  public int getItemCount() {
    return sites.size();
  }
  public static class SiteViewHolder extends RecyclerView.ViewHolder {
    SiteListItemBinding binding;
    public SiteViewHolder(SiteListItemBinding binding) {
      super(binding.getRoot());
      this.binding = binding;
    }
  }

  public class SiteFilter extends Filter {
    /**
     * A null site adds no matches, so it gets whatever total an empty MatchTally gives.
     */
    private double matchScore(Site site, String[] terms) {
      MatchTally tally = new MatchTally(terms);
      if (site != null) {
        tally.addMatches(
            site.getName(),
            site.getCode(),
            site.getAddress(),
            site.getRegion(),
            site.getTerritory(),
            site.getQueryName(),
            site.getEmail(),
            site.getProductSelectionName(),
            site.getGroup()
        );
      }
      return tally.getTotal();
    }

    @Override
    protected FilterResults performFiltering(CharSequence charSequence) {
      FilterResults results = new FilterResults();
      List<Site> filteredSites;
      if (charSequence == null || charSequence.length() == 0) {
        filteredSites = allSites;
        results.values = filteredSites;
      } else {
        List<ItemWrapper<Site>> tempSites = new ArrayList<>();
        // Splits on single spaces, so "main  depot" gives "main", an empty term and "depot".
        String[] termsToMatch = charSequence.toString().split(" ");
        // Score each site against the search terms
        for (Site site : allSites) {
          double score = matchScore(site, termsToMatch);
          // Sites scoring zero or less are dropped from the results.
          if (ValueUtils.isGreater(score, 0.0)) {
            tempSites.add(new ItemWrapper(site, score));
          }
        }
        // The order comes from ItemWrapper's compareTo.
        Collections.sort(tempSites);
        filteredSites = MatchTally.extractValues(tempSites);
        results.values = filteredSites;
      }
      results.count = filteredSites.size();
      return results;
    }

    @Override
    protected void publishResults(CharSequence charSequence, FilterResults filterResults) {
      // Runs on the UI thread; the unchecked cast relies on performFiltering always storing a List
      // of Site.
      updateSites((List<Site>) filterResults.values);
    }
  }
}
