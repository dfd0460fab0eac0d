/*
 * Renders target-and-achievement records in a RecyclerView, one card per record. Each bind
 * recomputes the section flags from the level given at construction and the user's permissions. It
 * then fills a header with the market and, at levels 2 and 3, the product or product line. Next it
 * rebuilds the primary and secondary containers with one sub-row per measure the user may view.
 * Sub-rows are inflated afresh on every bind, and each shows achieved against target with a
 * progress fraction capped at 1; setItems is the entry point for data and triggers a full refresh.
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
import com.dalveno.generic.dto.MarketDTO;
import com.dalveno.generic.dto.ProductDTO;
import com.dalveno.generic.dto.ProductLineDTO;
import com.dalveno.generic.dto.targetAndAchievement.VelviRenDTO;

import app.binding.TargetListItemBinding;
import app.binding.TargetSubListItemBinding;
import app.dashboard.PermissionChecker;
import app.dashboard.ViewPermissionChecker;

import common.AmountFormatter;
import common.UiHelper;
import common.ValueUtils;

import java.util.ArrayList;
import java.util.List;

import androidx.core.content.ContextCompat;

import visit.AchievementType;
import visit.Permission;
import visit.ViewPermission;

/**
 * The level field selects both the header detail and which permission family gates each
 * achievement section; a level other than 1, 2 or 3 hides both sections and the detail line.
 */
public class VelviRenAdapter extends RecyclerView.Adapter<VelviRenAdapter.VelviRenViewHolder> {

    /**
     * Rows currently shown; getItemCount and onBindViewHolder read this list, which setItems and
     * updateItems replace with an empty list rather than null.
     */
    private List<VelviRenDTO> items = new ArrayList<>();
    /**
     * Holds the list last passed to setItems, or an empty list when null was passed.
     */
    private List<VelviRenDTO> allItems = new ArrayList<>();
    private Context context;
    private int level;
    /**
     * Recomputed on every bind by updateVisibilityFlags, so a permission change is picked up the
     * next time a row binds.
     */
    boolean showPrimary;
    boolean showSecondary;

    /**
     * The context is used to inflate sub-rows, resolve strings and colours, and check permissions;
     * level 2 adds a product detail to the header and level 3 a product-line detail.
     */
    public VelviRenAdapter(Context context, int level, int offset) {
        this.context = context;
        this.level = level;
    }

    /**
     * Keeps the generated binding so bind code can reach the header fields and the primary and
     * secondary containers directly.
     */
    public class VelviRenViewHolder extends RecyclerView.ViewHolder {
        TargetListItemBinding binding;

        public VelviRenViewHolder(TargetListItemBinding b) {
            super(b.getRoot());
            this.binding = b;
        }
    }

    @Override
    public VelviRenViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        // Inflated with attachToParent false because RecyclerView attaches the item view itself.
        TargetListItemBinding binding = DataBindingUtil.inflate(
                inflater,
                R.layout.target_and_achievement_list_item,
                parent,
                false);
        return new VelviRenViewHolder(binding);

    }


    @Override
    public void onBindViewHolder(VelviRenViewHolder h, int position) {
        VelviRenDTO item = items.get(position);
        h.binding.executePendingBindings();
        // Flags are refreshed before the section checks below, so each bind uses the permissions
        // in force at that moment.
        updateVisibilityFlags();

        // ---------- Header ----------
        bindHeader(h, item);

        // ---------- Primary Achievement ----------
        if (showPrimary)
            addAchievementViews(h.binding.primaryLayout, item, true);

        // ---------- Secondary Achievement ----------
        if (showSecondary)
            addAchievementViews(h.binding.secondaryLayout, item, false);
    }

    /**********************************************************************************************/
    /*
     * Create UI blocks and helper views
     */

    private TargetSubListItemBinding createAchievementItem(String type, VelviRenDTO item, boolean primary) {
        // Inflated without a parent so the caller can add the root to its container. The type
        // string must match an AchievementType name; an unmatched type leaves the label empty and
        // both amounts at 0.
        LayoutInflater inflater = LayoutInflater.from(context);
        TargetSubListItemBinding pBinding = DataBindingUtil.inflate(
                inflater,
                R.layout.target_and_achievement_sub_list_item,
                null,
                false);

        String lbl = "";
        Double targetAmount = 0.0;
        Double achievedAmount = 0.0;
        double progress;

        // primary picks the getPrimary* or the getSecondary* pair of getters for the same measure.
        if (primary) {
            if (ValueUtils.isEqual(type, AchievementType.AMOUNT.name())) {
                lbl = AchievementType.AMOUNT.getDisplayName();
                achievedAmount = item.getPrimaryAchievedAmount();
                targetAmount = item.getPrimaryTargetAmount();
            } else if (ValueUtils.isEqual(type, AchievementType.UNIT.name())) {
                lbl = AchievementType.UNIT.getDisplayName();
                achievedAmount = item.getPrimaryAchievedUnit();
                targetAmount = item.getPrimaryTargetUnit();
            } else if (ValueUtils.isEqual(type, AchievementType.PACK.name())) {
                lbl = AchievementType.PACK.getDisplayName();
                achievedAmount = item.getPrimaryAchievedPack();
                targetAmount = item.getPrimaryTargetPack();
            } else if (ValueUtils.isEqual(type, AchievementType.VOLUME.name())) {
                lbl = AchievementType.VOLUME.getDisplayName();
                achievedAmount = item.getPrimaryAchievedVolume();
                targetAmount = item.getPrimaryTargetVolume();
            }
        } else {
            if (ValueUtils.isEqual(type, AchievementType.AMOUNT.name())) {
                lbl = AchievementType.AMOUNT.getDisplayName();
                achievedAmount = item.getSecondaryAchievedAmount();
                targetAmount = item.getSecondaryTargetAmount();
            } else if (ValueUtils.isEqual(type, AchievementType.UNIT.name())) {
                lbl = AchievementType.UNIT.getDisplayName();
                achievedAmount = item.getSecondaryAchievedUnit();
                targetAmount = item.getSecondaryTargetUnit();
            } else if (ValueUtils.isEqual(type, AchievementType.PACK.name())) {
                lbl = AchievementType.PACK.getDisplayName();
                achievedAmount = item.getSecondaryAchievedPack();
                targetAmount = item.getSecondaryTargetPack();
            } else if (ValueUtils.isEqual(type, AchievementType.VOLUME.name())) {
                lbl = AchievementType.VOLUME.getDisplayName();
                achievedAmount = item.getSecondaryAchievedVolume();
                targetAmount = item.getSecondaryTargetVolume();
            }
        }
        // Getters may return null, and unboxing null in the division below would throw, so null is
        // treated as 0.
        targetAmount = targetAmount != null ? targetAmount : 0.0;
        achievedAmount = achievedAmount != null ? achievedAmount : 0.0;
        // Achieved 30 of target 120 gives 0.25; achieved 150 of 120 gives 1.25, which the next
        // line clamps to 1; a zero target gives 0 instead of dividing by zero.
        progress = targetAmount != 0 ? achievedAmount / targetAmount : 0;
        if (progress > 1) progress = 1;

        // The resource string receives the achieved and target figures as its two arguments, each
        // formatted by AmountFormatter.
        String value = UiHelper.formatResourceTwoStrings(
                context,
                R.string.achievement_vs_target_tv,
                AmountFormatter.format(achievedAmount),
                AmountFormatter.format(targetAmount));

        pBinding.setTitle(lbl);
        pBinding.setSubtitle(value);
        // The raw amounts and the clamped fraction go to the layout separately from the formatted
        // subtitle text.
        pBinding.setAchievement(achievedAmount);
        pBinding.setTarget(targetAmount);
        pBinding.setPercent(progress);
        return pBinding;
    }

    /**
     * Builds the bold, black caption placed at the top of each primary or secondary container.
     */
    private TextView createLabel(String text) {
        TextView tv = new TextView(context);
        tv.setText(text);
        tv.setTextColor(ContextCompat.getColor(context, R.color.colorTextBlack));
        tv.setTypeface(Typeface.DEFAULT_BOLD);
        return tv;
    }

    /**********************************************************************************************/
    /*
     * Visibility / permissions
     */
    private void updateVisibilityFlags() {
        // Each level checks only its own permission: level 1 the market one, level 2 the
        // market-product one, level 3 the market-product-line one; any other level leaves both
        // flags false.
        showPrimary = (level == 1 && PermissionChecker.hasPermission(context, Permission.V_3_VIEW_MARKET_PRIMARY_SALES_TARGET)) ||
                (level == 2 && PermissionChecker.hasPermission(context, Permission.V_3_VIEW_MARKET_PRODUCT_PRIMARY_SALES_TARGET)) ||
                (level == 3 && PermissionChecker.hasPermission(context, Permission.V_3_VIEW_MARKET_PRODUCT_LINE_PRIMARY_SALES_TARGET));

        showSecondary = (level == 1 && PermissionChecker.hasPermission(context, Permission.V_3_VIEW_MARKET_SECONDARY_SALES_TARGET)) ||
                (level == 2 && PermissionChecker.hasPermission(context, Permission.V_3_VIEW_MARKET_PRODUCT_SECONDARY_SALES_TARGET)) ||
                (level == 3 && PermissionChecker.hasPermission(context, Permission.V_3_VIEW_MARKET_PRODUCT_LINE_SECONDARY_SALES_TARGET));
    }

    /**********************************************************************************************/
    /*
     * Header and label binding
     */

    private void bindHeader(VelviRenViewHolder h, VelviRenDTO item) {
        // Empty defaults keep the title formattable when the record has no market.
        String title = "", detail = "";
        String marketName = "", marketCode = "";

        MarketDTO market = item.getMarket();
        if (market != null) {
            marketName = market.getMarketName();
            marketCode = market.getMarketCode();
        }

        // Detail is hidden first and turned on only when the level-specific object exists, so a
        // recycled holder never keeps a detail line from an earlier record.
        h.binding.setDetailVisible(false);
        // Level 1 and unknown levels show no detail line.
        if (level == 2) {
            ProductDTO product = item.getProduct();
            if (product != null) {
                h.binding.setDetailVisible(true);
                detail = context.getString(R.string.common_product) + ": " +
                        UiHelper.formatResourceTwoStrings(context, R.string.common_name_and_code_tv, product.getName(), product.getCode());
            }
        } else if (level == 3) {
            ProductLineDTO productLine = item.getProductLine();
            if (productLine != null) {
                h.binding.setDetailVisible(true);
                // A product line shows only its name, passed through UiHelper.stringOrDummy, while
                // a product at level 2 shows name and code.
                detail = context.getString(R.string.common_product_line) + ": " +
                        UiHelper.stringOrDummy(context, productLine.getName());
            }
        }
        title = UiHelper.formatResourceTwoStrings(context, R.string.common_name_and_code_tv, marketName, marketCode);
        h.binding.setTitle(title);
        h.binding.setDetail(detail);

    }

    private void addAchievementViews(LinearLayout container, VelviRenDTO item, boolean primary) {
        // Holders are recycled, so without clearing, each rebind would append another caption and
        // set of rows to the same container.
        container.removeAllViews();

        String lbl = primary ? context.getString(R.string.common_primary) : context.getString(R.string.common_secondary);
        container.addView(createLabel(lbl));

        // These four view permissions are checked apart from the level permission that made this
        // section visible, so a visible section may hold only its caption.
        boolean showA = ViewPermissionChecker.hasPermission(context,
                primary ? ViewPermission.VIEW_PRIMARY_ACHIEVEMENT_IN_AMOUNT
                        : ViewPermission.VIEW_SECONDARY_ACHIEVEMENT_IN_AMOUNT);
        boolean showU = ViewPermissionChecker.hasPermission(context,
                primary ? ViewPermission.VIEW_PRIMARY_ACHIEVEMENT_IN_UNIT
                        : ViewPermission.VIEW_SECONDARY_ACHIEVEMENT_IN_UNIT);
        boolean showP = ViewPermissionChecker.hasPermission(context,
                primary ? ViewPermission.VIEW_PRIMARY_ACHIEVEMENT_IN_PACK
                        : ViewPermission.VIEW_SECONDARY_ACHIEVEMENT_IN_PACK);
        boolean showV = ViewPermissionChecker.hasPermission(context,
                primary ? ViewPermission.VIEW_PRIMARY_ACHIEVEMENT_IN_VOLUME
                        : ViewPermission.VIEW_SECONDARY_ACHIEVEMENT_IN_VOLUME);

        // Rows are appended in the fixed order amount, unit, pack, volume, each only when its
        // permission holds.
        if (showA) container.addView(createAchievementItem(AchievementType.AMOUNT.name(), item, primary).getRoot());
        if (showU) container.addView(createAchievementItem(AchievementType.UNIT.name(), item, primary).getRoot());
        if (showP) container.addView(createAchievementItem(AchievementType.PACK.name(), item, primary).getRoot());
        if (showV) container.addView(createAchievementItem(AchievementType.VOLUME.name(), item, primary).getRoot());
    }

    /**********************************************************************************************/
    /* Misc */

    private void updateItems(List<VelviRenDTO> items) {
        // Null becomes an empty list so getItemCount never dereferences null.
        this.items = items;
        if (this.items == null) this.items = new ArrayList<>();
        // Signals a full-list change, so every visible row rebinds and rebuilds its sub-rows.
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return items.size();
    }


    /**
     * Public entry for new data: stores the list in allItems and passes the same list on for
     * display.
     */
    public void setItems(List<VelviRenDTO> list) {
        this.allItems = list;
        if (this.allItems == null) this.allItems = new ArrayList<>();
        updateItems(list);
    }
}
