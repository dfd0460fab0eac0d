/*
 * Shows a list of distributor sales targets in a RecyclerView, one card per target, with a header
 * and per-measure progress rows. setTargets passes the list to updateTargets, which replaces the
 * backing list and rebinds everything. onBindViewHolder then recomputes the primary and secondary
 * flags from permissions and the constructor's level, fills the header, and builds each visible
 * section. A section is a bold label followed by one inflated sub-row per measure the user may
 * view, and createAchievementRow picks that row's figures from the DTO.
 */
package app.teltafen;

import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.dalveno.distributor.R;
import com.dalveno.generic.dto.DistributorDTO;
import com.dalveno.generic.dto.DistributorSalesTargetDTO;
import com.dalveno.generic.dto.ProductDTO;
import com.dalveno.generic.dto.ProductLineDTO;

import app.binding.TargetListItemBinding;
import app.binding.TargetSubListItemBinding;
import app.dashboard.PermissionChecker;
import app.dashboard.ViewPermissionChecker;

import common.AmountFormatter;
import common.UiHelper;
import common.ValueUtils;

import androidx.core.content.ContextCompat;

import visit.AchievementType;
import visit.Permission;
import visit.ViewPermission;

import java.util.ArrayList;
import java.util.List;

public class SalesTargetAdapter extends RecyclerView.Adapter<SalesTargetAdapter.SalesTargetViewHolder> {

  /**
   * Backing list for getItemCount and onBindViewHolder; updateTargets replaces null with an empty
   * list, so it is never null.
   */
  private List<DistributorSalesTargetDTO> targets = new ArrayList<>();
  private List<DistributorSalesTargetDTO> filteredTargets = new ArrayList<>();
  private Context context;
  /**
   * Set once in the constructor. Values 1, 2 and 3 pick the permission set in updateVisibility and
   * what bindZaldeFen shows as detail; any other value hides both sections and the detail.
   */
  private int level;

  /**
   * Rewritten by updateVisibility at the start of each bind; they decide whether the primary and
   * secondary layouts get filled.
   */
  boolean primaryVisible;
  boolean secondaryVisible;

  SalesTargetAdapter(Context context, int level) {
    this.context = context;
    this.level = level;
  }

  /**
   * Builds one progress row for a measure, matching the name against AchievementType names to pick
   * the primary or secondary getters. A name that matches none gives an empty title and zero
   * values. The row is inflated without a parent and left unattached, so the caller adds its root.
   */
  private TargetSubListItemBinding createAchievementRow(
      String achievementType, DistributorSalesTargetDTO row, boolean isPrimary) {
    TargetSubListItemBinding subListItemBinding =
        DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.target_and_achievement_sub_list_item, null, false);
    String achievementTypeDisplayName = "";
    Double achievement = 0D;
    Double target = 0D;
    Double percent = 0D;

    if (isPrimary) {
      if (ValueUtils.isEqual(achievementType, AchievementType.AMOUNT.name())) {
        achievementTypeDisplayName = AchievementType.AMOUNT.getDisplayName();
        achievement = row.getPrimaryAchievedAmount();
        target = row.getPrimaryTargetAmount();
      } else if (ValueUtils.isEqual(achievementType, AchievementType.UNIT.name())) {
        achievementTypeDisplayName = AchievementType.UNIT.getDisplayName();
        achievement = row.getPrimaryAchievedUnit();
        target = row.getPrimaryTargetUnit();
      } else if (ValueUtils.isEqual(achievementType, AchievementType.PACK.name())) {
        achievementTypeDisplayName = AchievementType.PACK.getDisplayName();
        achievement = row.getPrimaryAchievedPack();
        target = row.getPrimaryTargetPack();
      } else if (ValueUtils.isEqual(achievementType, AchievementType.VOLUME.name())) {
        achievementTypeDisplayName = AchievementType.VOLUME.getDisplayName();
        achievement = row.getPrimaryAchievedVolume();
        target = row.getPrimaryTargetVolume();
      }
    } else {
      if (ValueUtils.isEqual(achievementType, AchievementType.AMOUNT.name())) {
        achievementTypeDisplayName = AchievementType.AMOUNT.getDisplayName();
        achievement = row.getSecondaryAchievedAmount();
        target = row.getSecondaryTargetAmount();
      } else if (ValueUtils.isEqual(achievementType, AchievementType.UNIT.name())) {
        achievementTypeDisplayName = AchievementType.UNIT.getDisplayName();
        achievement = row.getSecondaryAchievedUnit();
        target = row.getSecondaryTargetUnit();
      } else if (ValueUtils.isEqual(achievementType, AchievementType.PACK.name())) {
        achievementTypeDisplayName = AchievementType.PACK.getDisplayName();
        achievement = row.getSecondaryAchievedPack();
        target = row.getSecondaryTargetPack();
      } else if (ValueUtils.isEqual(achievementType, AchievementType.VOLUME.name())) {
        achievementTypeDisplayName = AchievementType.VOLUME.getDisplayName();
        achievement = row.getSecondaryAchievedVolume();
        target = row.getSecondaryTargetVolume();
      }
    }

    // Missing DTO values count as zero, so the division and formatting below never see null.
    target = (target != null ? target : 0D);
    achievement = (achievement != null ? achievement : 0D);
    // Progress ratio, capped at 1 when the target is exceeded
    if (target != 0) {
      percent = achievement / target;
      if (percent > 1) percent = 1D;
    }
    String subTitle =
        UiHelper.formatResourceTwoStrings(
            context,
            R.string.achievement_vs_target_tv,
            AmountFormatter.format(achievement),
            AmountFormatter.format(target));
    subListItemBinding.setTitle(achievementTypeDisplayName);
    subListItemBinding.setSubtitle(subTitle);
    subListItemBinding.setAchievement(achievement);
    subListItemBinding.setTarget(target);
    subListItemBinding.setPercent(percent);
    return subListItemBinding;
  }

  private TextView createLabel(String label) {
    TextView textView = new TextView(context);
    textView.setText(label);
    textView.setTextColor(ContextCompat.getColor(context, R.color.colorTextBlack));
    textView.setTypeface(Typeface.DEFAULT_BOLD);
    return textView;
  }

  /**
   * Level 1 checks the distributor permissions, 2 the distributor product ones and 3 the
   * distributor product line ones. Primary and secondary are decided separately, so a card may
   * show either section, both or neither.
   */
  private void updateVisibility() {
    primaryVisible =
        (level == 1 && PermissionChecker.hasPermission(context, Permission.V_3_VIEW_DISTRIBUTOR_PRIMARY_SALES_TARGET))
            || (level == 2
                && PermissionChecker.hasPermission(context, Permission.V_3_VIEW_DISTRIBUTOR_PRODUCT_PRIMARY_SALES_TARGET))
            || (level == 3
                && PermissionChecker.hasPermission(
                    context, Permission.V_3_VIEW_DISTRIBUTOR_PRODUCT_LINE_PRIMARY_SALES_TARGET));
    secondaryVisible =
        (level == 1 && PermissionChecker.hasPermission(context, Permission.V_3_VIEW_DISTRIBUTOR_SECONDARY_SALES_TARGET))
            || (level == 2
                && PermissionChecker.hasPermission(context, Permission.V_3_VIEW_DISTRIBUTOR_PRODUCT_SECONDARY_SALES_TARGET))
            || (level == 3
                && PermissionChecker.hasPermission(
                    context, Permission.V_3_VIEW_DISTRIBUTOR_PRODUCT_LINE_SECONDARY_SALES_TARGET));
  }

  /**
   * Fills the card header. The title is always the distributor's name and code, or empty strings
   * if the DTO has no distributor. Detail is reset to hidden first so a recycled holder drops the
   * last item's detail. It is shown only for a product at level 2 or a product line at level 3.
   */
  private void bindZaldeFen(
      SalesTargetViewHolder holder, DistributorSalesTargetDTO item) {
    DistributorDTO distributor = item.getDistributor();
    String distributorName = "";
    String distributorCode = "";
    if (distributor != null) {
      distributorName = distributor.getName();
      distributorCode = distributor.getCode();
    }
    String bizName = "";
    holder.binding.setDetailVisible(false);
    if (level == 2) {
      ProductDTO product = item.getProduct();
      if (product != null) {
        holder.binding.setDetailVisible(true);
        bizName =
            context.getString(R.string.common_product)
                + ": "
                + UiHelper.formatResourceTwoStrings(
                    context, R.string.common_name_and_code_tv, product.getName(), product.getCode());
      }
    } else if (level == 3) {
      ProductLineDTO productLine = item.getProductLine();
      if (productLine != null) {
        holder.binding.setDetailVisible(true);
        bizName =
            context.getString(R.string.common_product_line)
                + ": "
                + UiHelper.stringOrDummy(context, productLine.getName());
      }
    }

    holder.binding.setTitle(
        UiHelper.formatResourceTwoStrings(
            context, R.string.common_name_and_code_tv, distributorName, distributorCode));
    holder.binding.setDetail(bizName);
  }

  /**
   * Rebuilds one section from scratch; removeAllViews runs first because reused holders would
   * otherwise pile up rows from earlier binds. After the label come sub-rows in the order amount,
   * unit, pack, volume, each added only if its view permission for this section holds. If none is
   * granted, only the label remains.
   */
  private void addAchievementRows(
      LinearLayout layout, DistributorSalesTargetDTO row, boolean isPrimary) {
    layout.removeAllViews();
    TextView tv =
        createLabel(context.getString(isPrimary ? R.string.common_primary : R.string.common_secondary));
    layout.addView(tv);
    boolean isAmountVisible =
        ViewPermissionChecker.hasPermission(
            context,
            isPrimary
                ? ViewPermission.VIEW_PRIMARY_ACHIEVEMENT_IN_AMOUNT
                : ViewPermission.VIEW_SECONDARY_ACHIEVEMENT_IN_AMOUNT);
    boolean isUnitVisible =
        ViewPermissionChecker.hasPermission(
            context,
            isPrimary
                ? ViewPermission.VIEW_PRIMARY_ACHIEVEMENT_IN_UNIT
                : ViewPermission.VIEW_SECONDARY_ACHIEVEMENT_IN_UNIT);
    boolean isPackVisible =
        ViewPermissionChecker.hasPermission(
            context,
            isPrimary
                ? ViewPermission.VIEW_PRIMARY_ACHIEVEMENT_IN_PACK
                : ViewPermission.VIEW_SECONDARY_ACHIEVEMENT_IN_PACK);
    boolean isVolumeVisible =
        ViewPermissionChecker.hasPermission(
            context,
            isPrimary
                ? ViewPermission.VIEW_PRIMARY_ACHIEVEMENT_IN_VOLUME
                : ViewPermission.VIEW_SECONDARY_ACHIEVEMENT_IN_VOLUME);

    if (isAmountVisible) {
      TargetSubListItemBinding binding = createAchievementRow(AchievementType.AMOUNT.name(), row, isPrimary);
      layout.addView(binding.getRoot());
    }
    if (isUnitVisible) {
      TargetSubListItemBinding binding = createAchievementRow(AchievementType.UNIT.name(), row, isPrimary);
      layout.addView(binding.getRoot());
    }
    if (isPackVisible) {
      TargetSubListItemBinding binding = createAchievementRow(AchievementType.PACK.name(), row, isPrimary);
      layout.addView(binding.getRoot());
    }
    if (isVolumeVisible) {
      TargetSubListItemBinding binding = createAchievementRow(AchievementType.VOLUME.name(), row, isPrimary);
      layout.addView(binding.getRoot());
    }
  }

  /**
   * Swaps in the new list, with null becoming empty, and calls notifyDataSetChanged, which rebinds
   * every card rather than diffing.
   */
  private void updateTargets(List<DistributorSalesTargetDTO> filteredTargets) {
    this.targets = filteredTargets;
    if (this.targets == null) {
      this.targets = new ArrayList<>();
    }
    notifyDataSetChanged();
  }

  /**
   * Permissions are re-read on every bind, before the header and sections are filled.
   */
  @Override
  public void onBindViewHolder(SalesTargetViewHolder holder, int position) {
    DistributorSalesTargetDTO item = targets.get(position);
    holder.binding.executePendingBindings();
    updateVisibility();
    bindZaldeFen(holder, item);
    if (primaryVisible) {
      addAchievementRows(holder.binding.primaryLayout, item, true);
    }
    if (secondaryVisible) {
      addAchievementRows(holder.binding.secondaryLayout, item, false);
    }
  }

  /**
   * Inflated against the parent for its layout params but not attached; RecyclerView attaches the
   * item view itself.
   */
  @Override
  public SalesTargetViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
    TargetListItemBinding binding =
        DataBindingUtil.inflate(
            LayoutInflater.from(parent.getContext()), R.layout.target_and_achievement_list_item, parent, false);
    return new SalesTargetViewHolder(binding);
  }

  @Override
  public int getItemCount() {
    return targets.size();
  }

  /**
   * Holds the card binding whose primaryLayout and secondaryLayout are the containers that
   * addAchievementRows fills.
   */
  public class SalesTargetViewHolder extends RecyclerView.ViewHolder {
    TargetListItemBinding binding;

    public SalesTargetViewHolder(TargetListItemBinding binding) {
      super(binding.getRoot());
      this.binding = binding;
    }
  }

  /**
   * Stores the list, with null replaced by an empty list, then passes the raw argument to
   * updateTargets, which does its own null check and refreshes the view.
   */
  public void setTargets(List<DistributorSalesTargetDTO> filteredTargets) {
    this.filteredTargets = filteredTargets;
    if (this.filteredTargets == null) {
      this.filteredTargets = new ArrayList<>();
    }
    updateTargets(filteredTargets);
  }
}
