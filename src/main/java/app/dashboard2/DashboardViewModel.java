/*
 * Holds the dashboard's state for the UI: permission flags resolved once at construction, and
 * LiveData holders that other code fills and observes. The constructor calls loadPermissions,
 * which asks PermissionChecker about each dashboard permission. It stores each answer in a boolean
 * that only an is-getter exposes afterwards. Each data holder is a MutableLiveData written through
 * a setter that uses postValue and read through a getter typed as LiveData. The date filter is a
 * plain field and sends no notification.
 */
package app.dashboard2;

import android.app.Application;
import android.content.Context;

import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.dalveno.generic.dto.CustomerVisitSummaryDTO;
import com.dalveno.generic.dto.DailyCountDTO;
import com.dalveno.generic.dto.DailyOrderPaymentInfoDTO;

import app.dashboard.PermissionChecker;

import visit.Permission;

import app.filter.DateFilter;

/**
 * Extending AndroidViewModel gives access to the Application through getApplication(), which
 * loadPermissions uses for most of its lookups. A ViewModelProvider keeps one instance per owner
 * across configuration changes.
 */
public class DashboardViewModel extends AndroidViewModel {

  /**
   * Each flag is assigned once in loadPermissions and has no setter. A permission granted or
   * revoked later is therefore not seen by this instance; a new ViewModel is needed to pick it up.
   */
  private boolean marketWisePrimaryAchievement;
  private boolean marketWiseSecondaryAchievement;
  private boolean marketWiseDealerAchievement;
  private boolean marketProductGroupPrimaryAchievement;
  private boolean marketProductGroupSecondaryAchievement;
  private boolean marketProductGroupDealerAchievement;
  private boolean marketProductPrimaryAchievement;
  private boolean marketProductSecondaryAchievement;
  private boolean marketProductDealerAchievement;
  private boolean dashboardCustomerVisitSummary;
  private boolean dashboardNewCustomerCount;
  private boolean dashboardDistributorVisitSummary;
  private boolean dashboardNewDistributorCount;
  private boolean dashboardAttendedCount;
  private boolean viewLocation;
  private boolean dashboardDistributorOrderInvoicePayment;
  private boolean dashboardDistributorOrderInvoicePaymentCompare;
  private boolean dashboardCustomerDailyOrderChart;
  private boolean dashboardCustomerOrderInvoicePaymentCompare;
  private boolean viewTargetForMarket;
  private boolean viewProductWiseTargetForMarket;
  private boolean viewMiscSalesTarget;
  private boolean viewUserTargetAndAchievement;
  private boolean viewUserProductTargetAndAchievement;
  private boolean viewUserMiscTargetAndAchievement;
  private boolean dashboardTeltaFenOfProductLine;
  private boolean dashboardTeltaFenOfProductGroup;
  private boolean dashboardTeltaFenOfProductType;
  private boolean dashboardTeltaFenOfProductBrand;

  /**
   * Starts with no value, so an observer gets nothing until setCustomerVisitSummary posts one.
   */
  private final MutableLiveData<CustomerVisitSummaryDTO> customerVisitSummary = new MutableLiveData<>();
  private final MutableLiveData<Integer> newCustomerCount = new MutableLiveData<>();

  /**
   * Same DTO type as the customer summary but a separate holder, so posting to one never changes
   * what observers of the other see.
   */
  private final MutableLiveData<CustomerVisitSummaryDTO> distributorVisitSummary = new MutableLiveData<>();
  private final MutableLiveData<Integer> newDistributorCount = new MutableLiveData<>();

  /**
   * Stored as given and returned by getDateFilter. It is null until setDateFilter runs, and nothing in
   * this class calls it.
   */
  private DateFilter dateFilter;

  /**
   * Written only by setDailyCount and empty until then.
   */
  private final MutableLiveData<DailyCountDTO> dailyCount = new MutableLiveData<>();

  /**
   * Seven independent holders share DailyOrderPaymentInfoDTO. Each is written only by its own
   * setter, so a value posted to one never reaches observers of another.
   */
  private final MutableLiveData<DailyOrderPaymentInfoDTO> customerOrderInvoicePayment = new MutableLiveData<>();
  private final MutableLiveData<DailyOrderPaymentInfoDTO> distributorOrderInvoicePayment = new MutableLiveData<>();
  private final MutableLiveData<DailyOrderPaymentInfoDTO> dailyOrderPaymentInfoThird = new MutableLiveData<>();
  private final MutableLiveData<DailyOrderPaymentInfoDTO> dailyOrderPaymentInfoFourth = new MutableLiveData<>();
  private final MutableLiveData<DailyOrderPaymentInfoDTO> dailyOrderPaymentInfoFifth = new MutableLiveData<>();
  private final MutableLiveData<DailyOrderPaymentInfoDTO> dailyOrderPaymentInfoSixth = new MutableLiveData<>();
  private final MutableLiveData<DailyOrderPaymentInfoDTO> dailyOrderPaymentInfoSeventh = new MutableLiveData<>();

  /**
   * Permissions are resolved here, once, before any getter can be called, so each is-getter
   * returns a settled value from the start.
   */
  public DashboardViewModel(Application application) {
    super(application);
    // mContext is used only for the first nine lookups and is not stored.
    Context mContext = application.getApplicationContext();
    loadPermissions(mContext);
  }

  /**
   * Returned under the LiveData type. setNewCustomerCount is the only method here that writes it.
   */
  public LiveData<Integer> getNewCustomerCount() {
    return newCustomerCount;
  }

  /**
   * Each assignment is one PermissionChecker.hasPermission call that does not depend on the
   * others, so their order does not matter. A new flag needs its own line here plus a field and a
   * getter.
   */
  private void loadPermissions(Context mContext) {

    // Market-wise trio: primary, secondary and dealer achievement each have their own permission,
    // so any subset can be granted.
    marketWisePrimaryAchievement =
        PermissionChecker.hasPermission(
            mContext, Permission.VIEW_MARKET_WISE_PRIMARY_TARGET_ACHIEVEMENT);
    marketWiseSecondaryAchievement =
        PermissionChecker.hasPermission(
            mContext, Permission.VIEW_MARKET_WISE_SECONDARY_TARGET_ACHIEVEMENT);
    marketWiseDealerAchievement =
        PermissionChecker.hasPermission(
            mContext, Permission.VIEW_MARKET_WISE_DEALER_TARGET_ACHIEVEMENT);

    // Product-group trio, read from the PRODUCT_GROUP_WISE permissions.
    marketProductGroupPrimaryAchievement =
        PermissionChecker.hasPermission(
            mContext, Permission.VIEW_MARKET_PRODUCT_GROUP_WISE_PRIMARY_TARGET_ACHIEVEMENT);
    marketProductGroupSecondaryAchievement =
        PermissionChecker.hasPermission(
            mContext, Permission.VIEW_MARKET_PRODUCT_GROUP_WISE_SECONDARY_TARGET_ACHIEVEMENT);
    marketProductGroupDealerAchievement =
        PermissionChecker.hasPermission(
            mContext, Permission.VIEW_MARKET_PRODUCT_GROUP_WISE_DEALER_TARGET_ACHIEVEMENT);

    // Product trio, read from the PRODUCT_WISE permissions.
    marketProductPrimaryAchievement =
        PermissionChecker.hasPermission(
            mContext, Permission.VIEW_MARKET_PRODUCT_WISE_PRIMARY_TARGET_ACHIEVEMENT);
    marketProductSecondaryAchievement =
        PermissionChecker.hasPermission(
            mContext, Permission.VIEW_MARKET_PRODUCT_WISE_SECONDARY_TARGET_ACHIEVEMENT);
    marketProductDealerAchievement =
        PermissionChecker.hasPermission(
            mContext, Permission.VIEW_MARKET_PRODUCT_WISE_DEALER_TARGET_ACHIEVEMENT);
    // From here on, the context comes from getApplication().getApplicationContext().
    // getApplication() returns the Application given to the constructor, so this is the same
    // context as mContext.
    dashboardCustomerVisitSummary =
        PermissionChecker.hasPermission(
            getApplication().getApplicationContext(), Permission.DASHBOARD_CUSTOMER_VISIT_SUMMARY);
    // The new customer and new distributor counts are gated separately from their visit summaries,
    // so a user may hold a count permission without the summary one, or the reverse.
    dashboardNewCustomerCount =
        PermissionChecker.hasPermission(
            getApplication().getApplicationContext(), Permission.DASHBOARD_NEW_CUSTOMER_COUNT);

    dashboardDistributorVisitSummary =
        PermissionChecker.hasPermission(
            getApplication().getApplicationContext(), Permission.DASHBOARD_DISTRIBUTOR_VISIT_SUMMARY);
    dashboardNewDistributorCount =
        PermissionChecker.hasPermission(
            getApplication().getApplicationContext(), Permission.DASHBOARD_NEW_DISTRIBUTOR_COUNT);

    dashboardAttendedCount =
        PermissionChecker.hasPermission(
            getApplication().getApplicationContext(), Permission.DASHBOARD_ATTENDED_COUNT);
    viewLocation =
        PermissionChecker.hasPermission(getApplication().getApplicationContext(), Permission.VIEW_LOCATION);

    // The plain payment view and its compare variant use separate permissions and separate flags.
    dashboardDistributorOrderInvoicePayment =
        PermissionChecker.hasPermission(
            getApplication().getApplicationContext(), Permission.DASHBOARD_DISTRIBUTOR_ORDER_INVOICE_PAYMENT);

    dashboardDistributorOrderInvoicePaymentCompare =
        PermissionChecker.hasPermission(
            getApplication().getApplicationContext(),
            Permission.DASHBOARD_DISTRIBUTOR_ORDER_INVOICE_PAYMENT_COMPARE);

    dashboardCustomerDailyOrderChart =
        PermissionChecker.hasPermission(
            getApplication().getApplicationContext(),
            Permission.DASHBOARD_CUSTOMER_DAILY_ORDER_CHART);

    dashboardCustomerOrderInvoicePaymentCompare =
        PermissionChecker.hasPermission(
            getApplication().getApplicationContext(),
            Permission.DASHBOARD_CUSTOMER_ORDER_INVOICE_PAYMENT_COMPARE);

    // Target views for the market, by product and for miscellaneous sales. The three flags after
    // these cover the user's own targets and achievements.
    viewTargetForMarket =
        PermissionChecker.hasPermission(
            getApplication().getApplicationContext(),
            Permission.VIEW_TARGET_FOR_MARKET
        );

    viewProductWiseTargetForMarket =
        PermissionChecker.hasPermission(
            getApplication().getApplicationContext(),
            Permission.VIEW_PRODUCT_WISE_TARGET_FOR_MARKET
        );

    viewMiscSalesTarget =
        PermissionChecker.hasPermission(
            getApplication().getApplicationContext(),
            Permission.VIEW_MISC_SALES_TARGET
        );

    viewUserTargetAndAchievement =
        PermissionChecker.hasPermission(
            getApplication().getApplicationContext(),
            Permission.VIEW_USER_TARGET_AND_ACHIEVEMENT
        );

    viewUserProductTargetAndAchievement =
        PermissionChecker.hasPermission(
            getApplication().getApplicationContext(),
            Permission.VIEW_USER_PRODUCT_TARGET_AND_ACHIEVEMENT
        );

    viewUserMiscTargetAndAchievement =
        PermissionChecker.hasPermission(
            getApplication().getApplicationContext(),
            Permission.VIEW_USER_MISC_TARGET_AND_ACHIEVEMENT
        );

    // The four product-level flags (line, group, type, brand) each read a
    // DASHBOARD_TARGET_ACHIEVEMENT_OF_PRODUCT_* permission rather than a constant named after the
    // field.
    dashboardTeltaFenOfProductLine =
        PermissionChecker.hasPermission(
            getApplication().getApplicationContext(),
            Permission.DASHBOARD_TARGET_ACHIEVEMENT_OF_PRODUCT_LINE
        );

    dashboardTeltaFenOfProductGroup =
        PermissionChecker.hasPermission(
            getApplication().getApplicationContext(),
            Permission.DASHBOARD_TARGET_ACHIEVEMENT_OF_PRODUCT_GROUP
        );

    dashboardTeltaFenOfProductType =
        PermissionChecker.hasPermission(
            getApplication().getApplicationContext(),
            Permission.DASHBOARD_TARGET_ACHIEVEMENT_OF_PRODUCT_TYPE
        );

    dashboardTeltaFenOfProductBrand =
        PermissionChecker.hasPermission(
            getApplication().getApplicationContext(),
            Permission.DASHBOARD_TARGET_ACHIEVEMENT_OF_PRODUCT_BRAND
        );
  }

  /**
   * The is-getters only return the stored flags. None of them rechecks the permission, and their
   * order here does not follow the fields.
   */
  public boolean isViewUserProductTargetAndAchievement() {
    return viewUserProductTargetAndAchievement;
  }

  public boolean isViewUserMiscTargetAndAchievement() {
    return viewUserMiscTargetAndAchievement;
  }

  public boolean isDashboardTeltaFenOfProductType() {
    return dashboardTeltaFenOfProductType;
  }

  public boolean isDashboardTeltaFenOfProductGroup() {
    return dashboardTeltaFenOfProductGroup;
  }

  public boolean isDashboardTeltaFenOfProductBrand() {
    return dashboardTeltaFenOfProductBrand;
  }

  public boolean isDashboardTeltaFenOfProductLine() {
    return dashboardTeltaFenOfProductLine;
  }

  public boolean isViewUserTargetAndAchievement() {
    return viewUserTargetAndAchievement;
  }

  public boolean isViewMiscSalesTarget() {
    return viewMiscSalesTarget;
  }

  public boolean isViewProductWiseTargetForMarket() {
    return viewProductWiseTargetForMarket;
  }

  public boolean isViewTargetForMarket() {
    return viewTargetForMarket;
  }

  public boolean isDashboardCustomerVisitSummary() {
    return dashboardCustomerVisitSummary;
  }

  public boolean isDashboardCustomerOrderInvoicePaymentCompare() {
    return dashboardCustomerOrderInvoicePaymentCompare;
  }

  public boolean isDashboardCustomerDailyOrderChart() {
    return dashboardCustomerDailyOrderChart;
  }

  public boolean isDashboardDistributorOrderInvoicePaymentCompare() {
    return dashboardDistributorOrderInvoicePaymentCompare;
  }

  public boolean isDashboardDistributorOrderInvoicePayment() {
    return dashboardDistributorOrderInvoicePayment;
  }

  public boolean isDashboardAttendedCount() {
    return dashboardAttendedCount;
  }

  public boolean isDashboardDistributorVisitSummary() {
    return dashboardDistributorVisitSummary;
  }

  public boolean isDashboardNewCustomerCount() {
    return dashboardNewCustomerCount;
  }

  public boolean isDashboardNewDistributorCount() {
    return dashboardNewDistributorCount;
  }

  public boolean isMarketProductDealerAchievement() {
    return marketProductDealerAchievement;
  }

  public boolean isMarketProductGroupDealerAchievement() {
    return marketProductGroupDealerAchievement;
  }

  public boolean isMarketProductGroupPrimaryAchievement() {
    return marketProductGroupPrimaryAchievement;
  }

  public boolean isMarketProductGroupSecondaryAchievement() {
    return marketProductGroupSecondaryAchievement;
  }

  public boolean isMarketProductPrimaryAchievement() {
    return marketProductPrimaryAchievement;
  }

  public boolean isMarketProductSecondaryAchievement() {
    return marketProductSecondaryAchievement;
  }

  public boolean isMarketWiseDealerAchievement() {
    return marketWiseDealerAchievement;
  }

  public boolean isMarketWisePrimaryAchievement() {
    return marketWisePrimaryAchievement;
  }

  public boolean isMarketWiseSecondaryAchievement() {
    return marketWiseSecondaryAchievement;
  }

  public boolean isViewLocation() {
    return viewLocation;
  }

  /**
   * postValue queues the value for the main thread, so this setter can be called from a background
   * callback. If several posts land before the main thread runs, observers get only the last one.
   */
  public void setNewCustomerCount(Integer value) {
    this.newCustomerCount.postValue(value);
  }

  /**
   * Callers see only the read-only LiveData interface; writes go through setCustomerVisitSummary.
   */
  public LiveData<CustomerVisitSummaryDTO> getCustomerVisitSummary() {
    return customerVisitSummary;
  }

  /**
   * A null dto is posted as is and observers receive null, so they need to handle it.
   */
  public void setCustomerVisitSummary(CustomerVisitSummaryDTO dto) {
    this.customerVisitSummary.postValue(dto);
  }

  /**
   * Read side of the distributor summary; writes go through setDistributorVisitSummary.
   */
  public LiveData<CustomerVisitSummaryDTO> getDistributorVisitSummary() {
    return distributorVisitSummary;
  }

  /**
   * Like the customer setter, this posts asynchronously, so a getValue on the holder right after
   * this call may still return the previous value.
   */
  public void setDistributorVisitSummary(CustomerVisitSummaryDTO dto) {
    this.distributorVisitSummary.postValue(dto);
  }

  /**
   * getValue returns null until setNewDistributorCount posts a value, and observers registered
   * earlier are not called until then.
   */
  public LiveData<Integer> getNewDistributorCount() {
    return newDistributorCount;
  }

  /**
   * Accepts null, which observers then receive as the count.
   */
  public void setNewDistributorCount(Integer value) {
    this.newDistributorCount.postValue(value);
  }

  /**
   * Stores the given reference with no copy and no notification. Nothing observes this field, so
   * callers read it back through getDateFilter when they need it.
   */
  public void setDateFilter(DateFilter dateFilter) {
    this.dateFilter = dateFilter;
  }

  /**
   * Returns null until setDateFilter has run.
   */
  public DateFilter getDateFilter() {
    return this.dateFilter;
  }

  /**
   * Read side of the daily count. Observers are not called until setDailyCount posts.
   */
  public LiveData<DailyCountDTO> getDailyCount() {
    return this.dailyCount;
  }

  /**
   * Posts to the main thread like the other setters, so repeated calls before delivery collapse to
   * the last dto.
   */
  public void setDailyCount(DailyCountDTO dto) {
    this.dailyCount.postValue(dto);
  }

  /**
   * Distributor order, invoice and payment figures; the customer counterpart is a separate holder
   * further down.
   */
  public LiveData<DailyOrderPaymentInfoDTO> getDistributorOrderInvoicePayment() {
    return distributorOrderInvoicePayment;
  }

  /**
   * Posted asynchronously; observers of getDistributorOrderInvoicePayment receive it on the main
   * thread.
   */
  public void setDistributorOrderInvoicePayment(DailyOrderPaymentInfoDTO dto) {
    this.distributorOrderInvoicePayment.postValue(dto);
  }

  /**
   * The ordinal-named holders each have their own getter and setter pair and share no state with
   * one another.
   */
  public LiveData<DailyOrderPaymentInfoDTO> getDailyOrderPaymentInfoThird() {
    return dailyOrderPaymentInfoThird;
  }

  public void setDailyOrderPaymentInfoThird(DailyOrderPaymentInfoDTO dto) {
    this.dailyOrderPaymentInfoThird.postValue(dto);
  }

  public LiveData<DailyOrderPaymentInfoDTO> getDailyOrderPaymentInfoFourth() {
    return dailyOrderPaymentInfoFourth;
  }

  public void setDailyOrderPaymentInfoFourth(DailyOrderPaymentInfoDTO dto) {
    this.dailyOrderPaymentInfoFourth.postValue(dto);
  }

  /**
   * Customer order, invoice and payment figures, independent of the distributor holder.
   */
  public LiveData<DailyOrderPaymentInfoDTO> getCustomerOrderInvoicePayment() {
    return customerOrderInvoicePayment;
  }

  /**
   * A null dto is delivered to observers as null.
   */
  public void setCustomerOrderInvoicePayment(DailyOrderPaymentInfoDTO dto) {
    this.customerOrderInvoicePayment.postValue(dto);
  }

  /**
   * Read side of the fifth holder, which stays empty until setDailyOrderPaymentInfoFifth posts.
   */
  public LiveData<DailyOrderPaymentInfoDTO> getDailyOrderPaymentInfoFifth() {
    return dailyOrderPaymentInfoFifth;
  }

  public void setDailyOrderPaymentInfoFifth(DailyOrderPaymentInfoDTO dto) {
    this.dailyOrderPaymentInfoFifth.postValue(dto);
  }

  public LiveData<DailyOrderPaymentInfoDTO> getDailyOrderPaymentInfoSixth() {
    return dailyOrderPaymentInfoSixth;
  }

  public void setDailyOrderPaymentInfoSixth(DailyOrderPaymentInfoDTO dto) {
    this.dailyOrderPaymentInfoSixth.postValue(dto);
  }

  /**
   * Like the others, this returns the MutableLiveData itself, so observers see every later post.
   */
  public LiveData<DailyOrderPaymentInfoDTO> getDailyOrderPaymentInfoSeventh() {
    return dailyOrderPaymentInfoSeventh;
  }

  /**
   * Posts asynchronously. If this runs before any observer is registered, the latest value is
   * delivered when one attaches while active.
   */
  public void setDailyOrderPaymentInfoSeventh(DailyOrderPaymentInfoDTO dto) {
    this.dailyOrderPaymentInfoSeventh.postValue(dto);
  }
}
