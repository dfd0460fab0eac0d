/*
 * Decides which target tabs to show from the user's permissions. The constructor checks every
 * permission once and caches each primary-or-secondary pair as a flag. setLevel must be called
 * before buildTabs, which combines those flags with the level to build the list that getTabs
 * returns. Level 1 uses the market, aggregate and distributor flags, level 2 the product ones and
 * level 3 the product line ones.
 */
package app.teltafen;

import android.app.Application;
import android.content.Context;

import androidx.lifecycle.AndroidViewModel;

import com.dalveno.distributor.R;

import app.dashboard.PermissionChecker;

import java.util.ArrayList;
import java.util.List;

import visit.Permission;

import tab.TabItem;

public class TargetTabsViewModel extends AndroidViewModel {
	boolean marketVisible;
	boolean distributorVisible;
	boolean userVisible;
	boolean aggregateVisible;
	boolean productVisible;
	boolean distributorProductVisible;
	boolean userProductVisible;
	boolean marketProductLineVisible;
	boolean distributorProductLineVisible;
	boolean userProductLineVisible;
	private List<TabItem> tabs;
	/**
	 * Set through setLevel and read only by buildTabs.
	 */
	private int level = 0;


	public TargetTabsViewModel(Application application) {
		super(application);
		loadVisibility(application.getApplicationContext());
	}

	/**
	 * Each flag is true when either the primary or the secondary permission for its scope is held;
	 * none changes after construction.
	 */
	private void loadVisibility(Context context) {
		marketVisible = PermissionChecker.hasPermission(context, Permission.V_3_VIEW_MARKET_PRIMARY_SALES_TARGET) ||
				PermissionChecker.hasPermission(context, Permission.V_3_VIEW_MARKET_SECONDARY_SALES_TARGET);
		distributorVisible = PermissionChecker.hasPermission(context, Permission.V_3_VIEW_DISTRIBUTOR_PRIMARY_SALES_TARGET) ||
				PermissionChecker.hasPermission(context, Permission.V_3_VIEW_DISTRIBUTOR_SECONDARY_SALES_TARGET);
		userVisible = PermissionChecker.hasPermission(context, Permission.V_3_VIEW_USER_PRIMARY_SALES_TARGET) ||
				PermissionChecker.hasPermission(context, Permission.V_3_VIEW_USER_SECONDARY_SALES_TARGET);
		productVisible = PermissionChecker.hasPermission(context, Permission.V_3_VIEW_MARKET_PRODUCT_PRIMARY_SALES_TARGET) ||
				PermissionChecker.hasPermission(context, Permission.V_3_VIEW_MARKET_PRODUCT_SECONDARY_SALES_TARGET);
		distributorProductVisible = PermissionChecker.hasPermission(context, Permission.V_3_VIEW_DISTRIBUTOR_PRODUCT_PRIMARY_SALES_TARGET) ||
				PermissionChecker.hasPermission(context, Permission.V_3_VIEW_DISTRIBUTOR_PRODUCT_SECONDARY_SALES_TARGET);
		userProductVisible = PermissionChecker.hasPermission(context, Permission.V_3_VIEW_USER_PRODUCT_PRIMARY_SALES_TARGET) ||
				PermissionChecker.hasPermission(context, Permission.V_3_VIEW_USER_PRODUCT_SECONDARY_SALES_TARGET);
		marketProductLineVisible = PermissionChecker.hasPermission(context, Permission.V_3_VIEW_MARKET_PRODUCT_LINE_PRIMARY_SALES_TARGET) ||
				PermissionChecker.hasPermission(context, Permission.V_3_VIEW_MARKET_PRODUCT_LINE_SECONDARY_SALES_TARGET);
		distributorProductLineVisible = PermissionChecker.hasPermission(context, Permission.V_3_VIEW_DISTRIBUTOR_PRODUCT_LINE_PRIMARY_SALES_TARGET) ||
				PermissionChecker.hasPermission(context, Permission.V_3_VIEW_DISTRIBUTOR_PRODUCT_LINE_SECONDARY_SALES_TARGET);
		userProductLineVisible = PermissionChecker.hasPermission(context, Permission.V_3_VIEW_USER_PRODUCT_LINE_PRIMARY_SALES_TARGET) ||
				PermissionChecker.hasPermission(context, Permission.V_3_VIEW_USER_PRODUCT_LINE_SECONDARY_SALES_TARGET);
		aggregateVisible = PermissionChecker.hasPermission(context, Permission.V_3_VIEW_MARKET_PRIMARY_SALES_TARGET_AGGREGATE_MARKET_PRODUCT_LINE_TARGET) ||
				PermissionChecker.hasPermission(context, Permission.V_3_VIEW_MARKET_SECONDARY_SALES_TARGET_AGGREGATE_MARKET_PRODUCT_LINE_TARGET);

	}

	/**
	 * Rebuilds the list from scratch on each call, in the order market, aggregate, distributor. At
	 * the default level 0 no condition matches and the list stays empty; before any call getTabs
	 * returns null.
	 */
	public void buildTabs(Context context) {
		tabs = new ArrayList<>();
		boolean isMarketTabVisible = (marketVisible && level == 1) ||
				(productVisible && level == 2) ||
				(marketProductLineVisible && level == 3);
		if (isMarketTabVisible) {
			tabs.add(new TabItem(context.getString(R.string.common_market), VelviRenFragment.newInstance(level, 1)));
		}
		// The aggregate tab takes the plain market title when no separate market tab is shown
		if (aggregateVisible && level == 1) {
			// For example, at level 1 with both permissions, the market tab comes first, followed
			// by the aggregate tab under its aggregate title.
			String title = isMarketTabVisible? context.getResources().getString(R.string.target_achievement_market_aggregate) : context.getResources().getString(R.string.common_market);
			tabs.add(new TabItem(title, MarketAggregateTargetFragment.newInstance(level, 4)));
		}

		// The distributor tab appears at any level whose matching distributor permission is held
		// and is given only the level.
		if ((distributorVisible && level == 1) ||
				(distributorProductVisible && level == 2) ||
				(distributorProductLineVisible && level == 3)) {
			tabs.add(new TabItem(context.getString(R.string.distributor), DistributorTargetFragment.newInstance(level)));
		}
	}

	public List<TabItem> getTabs() {
		return tabs;
	}

	public void setLevel(int level) {
		this.level = level;
	}
}
