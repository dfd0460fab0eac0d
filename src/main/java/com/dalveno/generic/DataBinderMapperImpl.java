/*
 * Maps inflated layout resource ids to their binding objects for the androidx data binding
 * runtime. A static table turns each R.layout id into a dense local number from 1 to 117.
 * getDataBinder looks that number up, requires the root view to carry a tag, and hands off to one
 * of three switch methods chosen by which block of fifty the number falls in. Each switch case
 * compares the tag with the expected "layout/<name>_0" string and then either builds the matching
 * binding class or throws. The table is filled once when the class loads and is only read
 * afterwards in this class.
 */
package com.dalveno.generic;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.dalveno.distributor.R;

import java.util.ArrayList;
import java.util.List;

import app.binding.ActivityBarcodeScannerNewBinding;
import app.binding.ActivityChangePasswordBinding;
import app.binding.TabPagerBinding;
import app.binding.ActivityNoticeDetailsBinding;
import app.binding.RecyclerListBinding;
import app.binding.ActivityOrderSummaryBinding;
import app.binding.ActivityViewCustomerLocationBinding;
import app.binding.ApproveLayoutBinding;
import app.binding.ArrowMenuListItemBinding;
import app.binding.AttendanceAddFragmentBinding;
import app.binding.SearchDialogBinding;
import app.binding.AvailableBluetoothDeviceDialogListItemBinding;
import app.binding.BarChartDashboardLayoutBinding;
import app.binding.BarChartItemLayoutBinding;
import app.binding.BooleanInputLayoutBinding;
import app.binding.CardSummaryBinding;
import app.binding.BottomSheetDialogTopLayoutBinding;
import app.binding.CommonDialogFragmentBinding;
import app.binding.CommonDialogListItemBinding;
import app.binding.CustomerDetailsQrCodePdfPreviewFragmentBinding;
import app.binding.CustomerSerialWiseStockListFilterDialogFragmentBinding;
import app.binding.CustomerSerialWiseStockListFragmentBinding;
import app.binding.CustomerSerialWiseStockListItemBinding;
import app.binding.DashboardReportFragmentBinding;
import app.binding.DateLayoutBinding;
import app.binding.DemandAddListItemBinding;
import app.binding.DemandAddListTitleBinding;
import app.binding.DistributorDetailsQrCodePdfPreviewFragmentBinding;
import app.binding.DateRangeFilterBinding;
import app.binding.DistributorStockSummaryFragmentBinding;
import app.binding.StockSummaryItemBinding;
import app.binding.FileDisplayLayoutBinding;
import app.binding.FileLayoutBinding;
import app.binding.FilterDateRangeLayoutBinding;
import app.binding.FilterMonthYearLayoutBinding;
import app.binding.FilterSpinnerLayoutBinding;
import app.binding.ApprovalStatusBinding;
import app.binding.FilterTopLayoutBinding;
import app.binding.ForecastListFragmentBinding;
import app.binding.ForecastListItemBinding;
import app.binding.OrderSummaryBinding;
import app.binding.ImageAddLayoutBinding;
import app.binding.ImageLayoutBinding;
import app.binding.InvoiceSummaryByCustomerFragmentBinding;
import app.binding.InvoiceSummaryByCustomerListItemBinding;
import app.binding.InvoiceSummaryByDealerFragmentBinding;
import app.binding.InvoiceSummaryByDealerListItemBinding;
import app.binding.InvoiceSummaryByDistributorFragmentBinding;
import app.binding.InvoiceSummaryByDistributorListItemBinding;
import app.binding.InvoiceSummaryByProductFragmentBinding;
import app.binding.InvoiceSummaryByProductListItemBinding;
import app.binding.MapFragmentBinding;
import app.binding.MarketFragmentBinding;
import app.binding.SalesCollectionBinding;
import app.binding.VelviRenFragmentBinding;
import app.binding.VelviRenListItemBinding;
import app.binding.VelviRenWithSalesAndCollectionListItemBinding;
import app.binding.NoDataLayoutBinding;
import app.binding.NoticeFileDisplayLayoutBinding;
import app.binding.NoticeListItemBinding;
import app.binding.NotificationListFragmentBinding;
import app.binding.OrderOfferItemBinding;
import app.binding.OrderDetailsListItemBinding;
import app.binding.OrderPreviewDialogFragmentBinding;
import app.binding.OrderSummaryByCustomerFragmentBinding;
import app.binding.OrderSummaryByCustomerListItemBinding;
import app.binding.NoDataListBinding;
import app.binding.OrderSummaryByDealerListItemBinding;
import app.binding.OrderSummaryByDistributorFragmentBinding;
import app.binding.OrderSummaryByDistributorListItemBinding;
import app.binding.OrderSummaryByProductFragmentBinding;
import app.binding.OrderSummaryByProductListItemBinding;
import app.binding.OrderSummaryByUserFragmentBinding;
import app.binding.OrderSummaryByUserListItemBinding;
import app.binding.RecyclerViewBinding;
import app.binding.PendingCustomerListItemBinding;
import app.binding.ProfileInfoFragmentBinding;
import app.binding.ProjectDemandListFilterDialogFragmentBinding;
import app.binding.ProjectDemandListFragmentBinding;
import app.binding.ProjectDemandDetailBinding;
import app.binding.ProjectDemandManageFragmentBinding;
import app.binding.QrGeneratorBinding;
import app.binding.QrPrintLayoutBinding;
import app.binding.SalesTargetFragmentBinding;
import app.binding.SiteDetailsFragmentBinding;
import app.binding.SiteLayoutBinding;
import app.binding.MarketFilterBinding;
import app.binding.SiteListFragmentBinding;
import app.binding.SiteListItemBinding;
import app.binding.SiteFormBinding;
import app.binding.SiteUpdateLocationFragmentBinding;
import app.binding.SpinnerLayoutBinding;
import app.binding.SyncListItemBinding;
import app.binding.TargetAndAchievementBarChartItemLayoutBinding;
import app.binding.FilterBinding;
import app.binding.TargetAndAchievementListFragmentBinding;
import app.binding.TargetAndAchievementListItemBinding;
import app.binding.TargetAndAchievementOptionFragmentBinding;
import app.binding.TargetAndAchievementSubListItemBinding;
import app.binding.ViewPagerTabsBinding;
import app.binding.TargetFilterDialogFragmentBinding;
import app.binding.TargetFragmentBinding;
import app.binding.TargetListItemBinding;
import app.binding.TeamFragmentBinding;
import app.binding.TextInputLayoutBinding;
import app.binding.TextLayoutBinding;
import app.binding.TitleListLayoutBinding;
import app.binding.TodaysTaskFragmentBinding;
import app.binding.TodaysTaskTourPlanItemBinding;
import app.binding.TourAllowanceClaimAddFragmentBinding;
import app.binding.TourAllowanceClaimListFilterDialogFragmentBinding;
import app.binding.TourAllowanceClaimListFragmentBinding;
import app.binding.TourAllowanceClaimItemBinding;
import app.binding.UpdateAttendanceLocationFragmentBinding;
import app.binding.UserSalesAndCollectionReportListFragmentBinding;
import app.binding.UserSalesAndCollectionReportListItemBinding;
import app.binding.ViewUserJobLocationFragmentBinding;

/**
 * Acts as this module's layout-to-binding lookup under the androidx DataBinderMapper contract. It
 * keeps no instance state, so every instance answers the same way from the shared static table;
 * the only inputs per call are the layout id and the view or views passed in. A layout id missing
 * from the table makes both getDataBinder overloads return null instead of throwing. A registered
 * id whose view has a missing or unexpected tag makes the single-view overload throw.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
    /**
     * Returns a one-element list holding the mapper from the androidx base adapters library, so
     * that mapper is reported to the data binding runtime together with this one. A new list is
     * built on every call, and its capacity of 1 matches the single add below. To report another
     * library's mapper, append it to this list; nothing else in this class reaches any other
     * mapper.
     */
    @Override
    public List<DataBinderMapper> collectDependencies() {
        ArrayList<DataBinderMapper> list = new ArrayList<>(1);
        // Uses the fully qualified name because that class has the same simple name,
        // DataBinderMapperImpl, as this one. Importing it would clash with the declaring class.
        list.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
        return list;
    }

    /**
     * Maps an R.layout resource id (the key) to a local number from 1 to 117 (the value) that the
     * switch methods use as case labels. The initial capacity of 117 equals the number of entries
     * put below, so the array does not have to grow during the static fill; it is only a starting
     * size, not a limit. SparseIntArray.get returns 0 for a key that was never put, which is why
     * getDataBinder treats a value of 0 or less as a layout this class does not know.
     */
    private static final SparseIntArray layoutIds = new SparseIntArray(117);

    static {
        // Runs once, when the class is initialised, before any getDataBinder call can read the
        // table. Local numbers follow the alphabetical order of the layout names and leave no
        // gaps. Each number must match a case label in exactly one of the three switch methods, so
        // a change here needs the same change in the matching switch. Here number 1 is served by
        // case 1 of bindLayoutsFirstGroup.
        layoutIds.put(R.layout.activity_barcode_scanner_new, 1);
        layoutIds.put(R.layout.activity_change_password, 2);
        // Number 3 belongs to activity_invoice_summary, and case 3 of the first switch builds
        // TabPagerBinding for it. The table entry and the case must change together, or the layout
        // will reach the wrong case and fail the tag check.
        layoutIds.put(R.layout.activity_invoice_summary, 3);
        layoutIds.put(R.layout.activity_notice_details, 4);
        layoutIds.put(R.layout.activity_notice_list, 5);
        layoutIds.put(R.layout.activity_order_summary, 6);
        layoutIds.put(R.layout.activity_view_customer_location, 7);
        layoutIds.put(R.layout.approve_layout, 8);
        layoutIds.put(R.layout.arrow_menu_list_item, 9);
        layoutIds.put(R.layout.attendance_add_fragment, 10);
        layoutIds.put(R.layout.available_bluetooth_device_dialog_fragment, 11);
        layoutIds.put(R.layout.available_bluetooth_device_dialog_list_item, 12);
        layoutIds.put(R.layout.bar_chart_dashboard_layout, 13);
        layoutIds.put(R.layout.bar_chart_item_layout, 14);
        layoutIds.put(R.layout.boolean_input_layout, 15);
        layoutIds.put(R.layout.boolean_layout, 16);
        layoutIds.put(R.layout.bottom_sheet_dialog_top_layout, 17);
        layoutIds.put(R.layout.common_dialog_fragment, 18);
        layoutIds.put(R.layout.common_dialog_list_item, 19);
        layoutIds.put(R.layout.customer_details_qr_code_pdf_preview_fragment, 20);
        layoutIds.put(R.layout.customer_serial_wise_stock_list_filter_dialog_fragment, 21);
        layoutIds.put(R.layout.customer_serial_wise_stock_list_fragment, 22);
        layoutIds.put(R.layout.customer_serial_wise_stock_list_item, 23);
        layoutIds.put(R.layout.dashboard_report_fragment, 24);
        layoutIds.put(R.layout.date_layout, 25);
        layoutIds.put(R.layout.demand_add_list_item, 26);
        layoutIds.put(R.layout.demand_add_list_title, 27);
        layoutIds.put(R.layout.distributor_details_qr_code_pdf_preview_fragment, 28);
        layoutIds.put(R.layout.distributor_stock_summary_filter_dialog_fragment, 29);
        layoutIds.put(R.layout.distributor_stock_summary_fragment, 30);
        layoutIds.put(R.layout.distributor_stock_summary_list_item, 31);
        layoutIds.put(R.layout.file_display_layout, 32);
        layoutIds.put(R.layout.file_layout, 33);
        layoutIds.put(R.layout.filter_date_range_layout, 34);
        layoutIds.put(R.layout.filter_month_year_layout, 35);
        layoutIds.put(R.layout.filter_spinner_layout, 36);
        layoutIds.put(R.layout.filter_status_layout, 37);
        layoutIds.put(R.layout.filter_top_layout, 38);
        layoutIds.put(R.layout.forecast_list_fragment, 39);
        layoutIds.put(R.layout.forecast_list_item, 40);
        // fragment_dashboard falls between forecast_list_item and image_add_layout in the
        // alphabetical run. Its number, 41, selects OrderSummaryBinding in the first group, which
        // is a different class from the ActivityOrderSummaryBinding chosen by number 6.
        layoutIds.put(R.layout.fragment_dashboard, 41);
        layoutIds.put(R.layout.image_add_layout, 42);
        layoutIds.put(R.layout.image_layout, 43);
        layoutIds.put(R.layout.invoice_summary_by_customer_fragment, 44);
        layoutIds.put(R.layout.invoice_summary_by_customer_list_item, 45);
        layoutIds.put(R.layout.invoice_summary_by_dealer_fragment, 46);
        layoutIds.put(R.layout.invoice_summary_by_dealer_list_item, 47);
        layoutIds.put(R.layout.invoice_summary_by_distributor_fragment, 48);
        layoutIds.put(R.layout.invoice_summary_by_distributor_list_item, 49);
        layoutIds.put(R.layout.invoice_summary_by_product_fragment, 50);
        // Number 50 is the last one in the first block: (50 - 1) / 50 = 0, so getDataBinder sends
        // it to bindLayoutsFirstGroup, whose last case is 50.
        layoutIds.put(R.layout.invoice_summary_by_product_list_item, 51);
        // Number 51 starts the second block: (51 - 1) / 50 = 1, which routes it to
        // bindLayoutsSecondGroup, whose first case is 51.
        layoutIds.put(R.layout.map_fragment, 52);
        layoutIds.put(R.layout.market_fragment, 53);
        layoutIds.put(R.layout.market_sales_and_collection_add_list_item, 54);
        layoutIds.put(R.layout.market_target_fragment, 55);
        layoutIds.put(R.layout.market_target_list_item, 56);
        layoutIds.put(R.layout.market_target_with_sales_and_collection_list_item, 57);
        // no_data_layout (number 58) is bound with NoDataLayoutBinding. That is not the
        // NoDataListBinding built for number 67.
        layoutIds.put(R.layout.no_data_layout, 58);
        layoutIds.put(R.layout.notice_file_display_layout, 59);
        layoutIds.put(R.layout.notice_list_item, 60);
        layoutIds.put(R.layout.notification_list_fragment, 61);
        layoutIds.put(R.layout.order_details_campaign_list_item, 62);
        layoutIds.put(R.layout.order_details_list_item, 63);
        layoutIds.put(R.layout.order_preview_dialog_fragment, 64);
        layoutIds.put(R.layout.order_summary_by_customer_fragment, 65);
        layoutIds.put(R.layout.order_summary_by_customer_list_item, 66);
        layoutIds.put(R.layout.order_summary_by_dealer_fragment, 67);
        layoutIds.put(R.layout.order_summary_by_dealer_list_item, 68);
        layoutIds.put(R.layout.order_summary_by_distributor_fragment, 69);
        layoutIds.put(R.layout.order_summary_by_distributor_list_item, 70);
        layoutIds.put(R.layout.order_summary_by_product_fragment, 71);
        layoutIds.put(R.layout.order_summary_by_product_list_item, 72);
        layoutIds.put(R.layout.order_summary_by_user_fragment, 73);
        layoutIds.put(R.layout.order_summary_by_user_list_item, 74);
        layoutIds.put(R.layout.pending_customer_list_fragment, 75);
        layoutIds.put(R.layout.pending_customer_list_item, 76);
        layoutIds.put(R.layout.profile_info_fragment, 77);
        layoutIds.put(R.layout.project_demand_list_filter_dialog_fragment, 78);
        layoutIds.put(R.layout.project_demand_list_fragment, 79);
        layoutIds.put(R.layout.project_demand_list_item, 80);
        layoutIds.put(R.layout.project_demand_manage_fragment, 81);
        layoutIds.put(R.layout.qr_code_generator_fragment, 82);
        layoutIds.put(R.layout.qr_print_layout, 83);
        layoutIds.put(R.layout.sales_target_fragment, 84);
        layoutIds.put(R.layout.site_details_fragment, 85);
        layoutIds.put(R.layout.site_layout, 86);
        layoutIds.put(R.layout.site_list_filter_dialog_fragment, 87);
        layoutIds.put(R.layout.site_list_fragment, 88);
        layoutIds.put(R.layout.site_list_item, 89);
        layoutIds.put(R.layout.site_manage_fragment, 90);
        layoutIds.put(R.layout.site_update_location_fragment, 91);
        layoutIds.put(R.layout.spinner_layout, 92);
        layoutIds.put(R.layout.sync_list_item, 93);
        layoutIds.put(R.layout.target_and_achievement_bar_chart_item_layout, 94);
        layoutIds.put(R.layout.target_and_achievement_list_filter_dialog_fragment, 95);
        layoutIds.put(R.layout.target_and_achievement_list_fragment, 96);
        layoutIds.put(R.layout.target_and_achievement_list_item, 97);
        layoutIds.put(R.layout.target_and_achievement_option_fragment, 98);
        layoutIds.put(R.layout.target_and_achievement_sub_list_item, 99);
        // Number 100 still falls in the second block because integer division gives (100 - 1) / 50
        // = 1. That is why bindLayoutsSecondGroup covers 51 through 100 rather than 50 through 99.
        layoutIds.put(R.layout.target_and_achievement_tab_holder_fragment, 100);
        // Number 101 opens the third block: (101 - 1) / 50 = 2, so bindLayoutsThirdGroup holds
        // cases 101 through 117.
        layoutIds.put(R.layout.target_filter_dialog_fragment, 101);
        layoutIds.put(R.layout.target_fragment, 102);
        layoutIds.put(R.layout.target_list_item, 103);
        layoutIds.put(R.layout.team_fragment, 104);
        layoutIds.put(R.layout.text_input_layout, 105);
        layoutIds.put(R.layout.text_layout, 106);
        layoutIds.put(R.layout.title_list_layout, 107);
        layoutIds.put(R.layout.todays_task_fragment, 108);
        layoutIds.put(R.layout.todays_task_tour_plan_item, 109);
        layoutIds.put(R.layout.tour_allowance_claim_add_fragment, 110);
        layoutIds.put(R.layout.tour_allowance_claim_list_filter_dialog_fragment, 111);
        layoutIds.put(R.layout.tour_allowance_claim_list_fragment, 112);
        layoutIds.put(R.layout.tour_allowance_claim_list_item, 113);
        layoutIds.put(R.layout.update_attendance_location_fragment, 114);
        layoutIds.put(R.layout.user_sales_and_collection_report_list_fragment, 115);
        layoutIds.put(R.layout.user_sales_and_collection_report_list_item, 116);
        // Number 117 is the highest one in use; it gives (117 - 1) / 50 = 2 and so goes to the
        // third group. A layout given number 118 would also compute group 2 and would need a case
        // 118 in bindLayoutsThirdGroup. Numbers up to 150 still fit group 2, but 151 computes
        // group 3, which getDataBinder does not dispatch, so it would return null even though the
        // layout is in this table.
        layoutIds.put(R.layout.view_user_job_location_fragment, 117);
    }

    /**
     * Builds the binding for local numbers 1 through 50. Each case compares the view's tag with
     * the literal "layout/<layout name>_0". On a match it constructs that layout's binding class
     * from the given component and view. Any other tag, including an object that is not a String,
     * raises IllegalArgumentException naming the layout and echoing the tag received. A number
     * outside 1 to 50 falls to default and yields null, but getDataBinder only passes numbers from
     * this block here.
     */
    private final ViewDataBinding bindLayoutsFirstGroup(DataBindingComponent bindingComponent, View view, int i, Object obj) {
        // Every case either returns or throws, so control never falls through from one case into
        // the next.
        switch (i) {
            case 1:
                // The comparison calls equals on the string literal. obj cannot be null at this
                // point in any case, because getDataBinder throws on a null tag before
                // dispatching.
                if ("layout/activity_barcode_scanner_new_0".equals(obj)) {
                    return new ActivityBarcodeScannerNewBinding(bindingComponent, view);
                }
                // The message names the layout the number stands for and appends the received tag
                // by string concatenation, so a wrong tag shows up as it is. For example, a tag of
                // "layout/file_layout_0" arriving for number 1 would be reported here with that
                // exact text.
                throw new IllegalArgumentException("The tag for activity_barcode_scanner_new is invalid. Received: " + obj);
            case 2:
                if ("layout/activity_change_password_0".equals(obj)) {
                    return new ActivityChangePasswordBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for activity_change_password is invalid. Received: " + obj);
            case 3:
                if ("layout/activity_invoice_summary_0".equals(obj)) {
                    // The activity_invoice_summary tag produces a TabPagerBinding, a class whose
                    // name differs from the layout's. Code that casts the returned binding for
                    // this layout must cast to TabPagerBinding.
                    return new TabPagerBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for activity_invoice_summary is invalid. Received: " + obj);
            case 4:
                if ("layout/activity_notice_details_0".equals(obj)) {
                    return new ActivityNoticeDetailsBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for activity_notice_details is invalid. Received: " + obj);
            case 5:
                if ("layout/activity_notice_list_0".equals(obj)) {
                    // activity_notice_list is bound with RecyclerListBinding, so callers receive
                    // that class for this layout. It is a different class from the
                    // RecyclerViewBinding that number 75 builds.
                    return new RecyclerListBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for activity_notice_list is invalid. Received: " + obj);
            case 6:
                if ("layout/activity_order_summary_0".equals(obj)) {
                    return new ActivityOrderSummaryBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for activity_order_summary is invalid. Received: " + obj);
            case 7:
                if ("layout/activity_view_customer_location_0".equals(obj)) {
                    return new ActivityViewCustomerLocationBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for activity_view_customer_location is invalid. Received: " + obj);
            case 8:
                if ("layout/approve_layout_0".equals(obj)) {
                    return new ApproveLayoutBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for approve_layout is invalid. Received: " + obj);
            case 9:
                if ("layout/arrow_menu_list_item_0".equals(obj)) {
                    return new ArrowMenuListItemBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for arrow_menu_list_item is invalid. Received: " + obj);
            case 10:
                if ("layout/attendance_add_fragment_0".equals(obj)) {
                    return new AttendanceAddFragmentBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for attendance_add_fragment is invalid. Received: " + obj);
            case 11:
                if ("layout/available_bluetooth_device_dialog_fragment_0".equals(obj)) {
                    // The available_bluetooth_device_dialog_fragment tag yields
                    // SearchDialogBinding, while the list item layout of the same dialog (number
                    // 12) yields AvailableBluetoothDeviceDialogListItemBinding.
                    return new SearchDialogBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for available_bluetooth_device_dialog_fragment is invalid. Received: " + obj);
            case 12:
                if ("layout/available_bluetooth_device_dialog_list_item_0".equals(obj)) {
                    return new AvailableBluetoothDeviceDialogListItemBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for available_bluetooth_device_dialog_list_item is invalid. Received: " + obj);
            case 13:
                if ("layout/bar_chart_dashboard_layout_0".equals(obj)) {
                    return new BarChartDashboardLayoutBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for bar_chart_dashboard_layout is invalid. Received: " + obj);
            case 14:
                if ("layout/bar_chart_item_layout_0".equals(obj)) {
                    return new BarChartItemLayoutBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for bar_chart_item_layout is invalid. Received: " + obj);
            case 15:
                if ("layout/boolean_input_layout_0".equals(obj)) {
                    return new BooleanInputLayoutBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for boolean_input_layout is invalid. Received: " + obj);
            case 16:
                if ("layout/boolean_layout_0".equals(obj)) {
                    // boolean_layout is bound with CardSummaryBinding. boolean_input_layout,
                    // number 15, uses BooleanInputLayoutBinding instead.
                    return new CardSummaryBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for boolean_layout is invalid. Received: " + obj);
            case 17:
                if ("layout/bottom_sheet_dialog_top_layout_0".equals(obj)) {
                    return new BottomSheetDialogTopLayoutBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for bottom_sheet_dialog_top_layout is invalid. Received: " + obj);
            case 18:
                if ("layout/common_dialog_fragment_0".equals(obj)) {
                    return new CommonDialogFragmentBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for common_dialog_fragment is invalid. Received: " + obj);
            case 19:
                if ("layout/common_dialog_list_item_0".equals(obj)) {
                    return new CommonDialogListItemBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for common_dialog_list_item is invalid. Received: " + obj);
            case 20:
                if ("layout/customer_details_qr_code_pdf_preview_fragment_0".equals(obj)) {
                    return new CustomerDetailsQrCodePdfPreviewFragmentBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for customer_details_qr_code_pdf_preview_fragment is invalid. Received: " + obj);
            case 21:
                if ("layout/customer_serial_wise_stock_list_filter_dialog_fragment_0".equals(obj)) {
                    return new CustomerSerialWiseStockListFilterDialogFragmentBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for customer_serial_wise_stock_list_filter_dialog_fragment is invalid. Received: " + obj);
            case 22:
                if ("layout/customer_serial_wise_stock_list_fragment_0".equals(obj)) {
                    return new CustomerSerialWiseStockListFragmentBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for customer_serial_wise_stock_list_fragment is invalid. Received: " + obj);
            case 23:
                if ("layout/customer_serial_wise_stock_list_item_0".equals(obj)) {
                    return new CustomerSerialWiseStockListItemBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for customer_serial_wise_stock_list_item is invalid. Received: " + obj);
            case 24:
                if ("layout/dashboard_report_fragment_0".equals(obj)) {
                    return new DashboardReportFragmentBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for dashboard_report_fragment is invalid. Received: " + obj);
            case 25:
                if ("layout/date_layout_0".equals(obj)) {
                    return new DateLayoutBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for date_layout is invalid. Received: " + obj);
            case 26:
                if ("layout/demand_add_list_item_0".equals(obj)) {
                    return new DemandAddListItemBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for demand_add_list_item is invalid. Received: " + obj);
            case 27:
                if ("layout/demand_add_list_title_0".equals(obj)) {
                    return new DemandAddListTitleBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for demand_add_list_title is invalid. Received: " + obj);
            case 28:
                if ("layout/distributor_details_qr_code_pdf_preview_fragment_0".equals(obj)) {
                    return new DistributorDetailsQrCodePdfPreviewFragmentBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for distributor_details_qr_code_pdf_preview_fragment is invalid. Received: " + obj);
            case 29:
                if ("layout/distributor_stock_summary_filter_dialog_fragment_0".equals(obj)) {
                    // The distributor stock summary filter dialog is bound with
                    // DateRangeFilterBinding. It is a different class from the
                    // FilterDateRangeLayoutBinding of number 34.
                    return new DateRangeFilterBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for distributor_stock_summary_filter_dialog_fragment is invalid. Received: " + obj);
            case 30:
                if ("layout/distributor_stock_summary_fragment_0".equals(obj)) {
                    return new DistributorStockSummaryFragmentBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for distributor_stock_summary_fragment is invalid. Received: " + obj);
            case 31:
                if ("layout/distributor_stock_summary_list_item_0".equals(obj)) {
                    // distributor_stock_summary_list_item produces StockSummaryItemBinding. Casts
                    // for this layout's items must use that name.
                    return new StockSummaryItemBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for distributor_stock_summary_list_item is invalid. Received: " + obj);
            case 32:
                if ("layout/file_display_layout_0".equals(obj)) {
                    return new FileDisplayLayoutBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for file_display_layout is invalid. Received: " + obj);
            case 33:
                if ("layout/file_layout_0".equals(obj)) {
                    return new FileLayoutBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for file_layout is invalid. Received: " + obj);
            case 34:
                if ("layout/filter_date_range_layout_0".equals(obj)) {
                    return new FilterDateRangeLayoutBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for filter_date_range_layout is invalid. Received: " + obj);
            case 35:
                if ("layout/filter_month_year_layout_0".equals(obj)) {
                    return new FilterMonthYearLayoutBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for filter_month_year_layout is invalid. Received: " + obj);
            case 36:
                if ("layout/filter_spinner_layout_0".equals(obj)) {
                    return new FilterSpinnerLayoutBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for filter_spinner_layout is invalid. Received: " + obj);
            case 37:
                if ("layout/filter_status_layout_0".equals(obj)) {
                    // filter_status_layout is bound with ApprovalStatusBinding. It is not the
                    // ApproveLayoutBinding of number 8.
                    return new ApprovalStatusBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for filter_status_layout is invalid. Received: " + obj);
            case 38:
                if ("layout/filter_top_layout_0".equals(obj)) {
                    return new FilterTopLayoutBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for filter_top_layout is invalid. Received: " + obj);
            case 39:
                if ("layout/forecast_list_fragment_0".equals(obj)) {
                    return new ForecastListFragmentBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for forecast_list_fragment is invalid. Received: " + obj);
            case 40:
                if ("layout/forecast_list_item_0".equals(obj)) {
                    return new ForecastListItemBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for forecast_list_item is invalid. Received: " + obj);
            case 41:
                if ("layout/fragment_dashboard_0".equals(obj)) {
                    // fragment_dashboard yields OrderSummaryBinding, which is a different class
                    // from the ActivityOrderSummaryBinding of case 6.
                    return new OrderSummaryBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for fragment_dashboard is invalid. Received: " + obj);
            case 42:
                if ("layout/image_add_layout_0".equals(obj)) {
                    return new ImageAddLayoutBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for image_add_layout is invalid. Received: " + obj);
            case 43:
                if ("layout/image_layout_0".equals(obj)) {
                    return new ImageLayoutBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for image_layout is invalid. Received: " + obj);
            case 44:
                if ("layout/invoice_summary_by_customer_fragment_0".equals(obj)) {
                    return new InvoiceSummaryByCustomerFragmentBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for invoice_summary_by_customer_fragment is invalid. Received: " + obj);
            case 45:
                if ("layout/invoice_summary_by_customer_list_item_0".equals(obj)) {
                    return new InvoiceSummaryByCustomerListItemBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for invoice_summary_by_customer_list_item is invalid. Received: " + obj);
            case 46:
                if ("layout/invoice_summary_by_dealer_fragment_0".equals(obj)) {
                    return new InvoiceSummaryByDealerFragmentBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for invoice_summary_by_dealer_fragment is invalid. Received: " + obj);
            case 47:
                if ("layout/invoice_summary_by_dealer_list_item_0".equals(obj)) {
                    return new InvoiceSummaryByDealerListItemBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for invoice_summary_by_dealer_list_item is invalid. Received: " + obj);
            case 48:
                if ("layout/invoice_summary_by_distributor_fragment_0".equals(obj)) {
                    return new InvoiceSummaryByDistributorFragmentBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for invoice_summary_by_distributor_fragment is invalid. Received: " + obj);
            case 49:
                if ("layout/invoice_summary_by_distributor_list_item_0".equals(obj)) {
                    return new InvoiceSummaryByDistributorListItemBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for invoice_summary_by_distributor_list_item is invalid. Received: " + obj);
            case 50:
                if ("layout/invoice_summary_by_product_fragment_0".equals(obj)) {
                    return new InvoiceSummaryByProductFragmentBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for invoice_summary_by_product_fragment is invalid. Received: " + obj);
            // Only reached for numbers outside 1 to 50. The null returned here goes back to the
            // caller of getDataBinder unchanged.
            default:
                return null;
        }
    }

    /**
     * Builds the binding for local numbers 51 through 100 using the same tag-check-then-construct
     * pattern as the first group. A mismatched tag throws IllegalArgumentException naming the
     * layout. Any number outside this block gives null, but getDataBinder only sends numbers whose
     * (n - 1) / 50 equals 1.
     */
    private final ViewDataBinding bindLayoutsSecondGroup(DataBindingComponent bindingComponent, View view, int i, Object obj) {
        switch (i) {
            case 51:
                // The first case of this block is 51, the number just past the first group's last
                // case. Entries that shift across a block boundary must also move between methods.
                if ("layout/invoice_summary_by_product_list_item_0".equals(obj)) {
                    return new InvoiceSummaryByProductListItemBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for invoice_summary_by_product_list_item is invalid. Received: " + obj);
            case 52:
                if ("layout/map_fragment_0".equals(obj)) {
                    return new MapFragmentBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for map_fragment is invalid. Received: " + obj);
            case 53:
                if ("layout/market_fragment_0".equals(obj)) {
                    return new MarketFragmentBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for market_fragment is invalid. Received: " + obj);
            case 54:
                if ("layout/market_sales_and_collection_add_list_item_0".equals(obj)) {
                    // market_sales_and_collection_add_list_item is bound with
                    // SalesCollectionBinding.
                    return new SalesCollectionBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for market_sales_and_collection_add_list_item is invalid. Received: " + obj);
            case 55:
                if ("layout/market_target_fragment_0".equals(obj)) {
                    // market_target_fragment yields VelviRenFragmentBinding. Numbers 56 and 57
                    // below use the matching VelviRen list-item classes for the two market target
                    // list layouts.
                    return new VelviRenFragmentBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for market_target_fragment is invalid. Received: " + obj);
            case 56:
                if ("layout/market_target_list_item_0".equals(obj)) {
                    // market_target_list_item produces VelviRenListItemBinding.
                    return new VelviRenListItemBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for market_target_list_item is invalid. Received: " + obj);
            case 57:
                if ("layout/market_target_with_sales_and_collection_list_item_0".equals(obj)) {
                    // market_target_with_sales_and_collection_list_item produces
                    // VelviRenWithSalesAndCollectionListItemBinding.
                    return new VelviRenWithSalesAndCollectionListItemBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for market_target_with_sales_and_collection_list_item is invalid. Received: " + obj);
            case 58:
                if ("layout/no_data_layout_0".equals(obj)) {
                    return new NoDataLayoutBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for no_data_layout is invalid. Received: " + obj);
            case 59:
                if ("layout/notice_file_display_layout_0".equals(obj)) {
                    return new NoticeFileDisplayLayoutBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for notice_file_display_layout is invalid. Received: " + obj);
            case 60:
                if ("layout/notice_list_item_0".equals(obj)) {
                    return new NoticeListItemBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for notice_list_item is invalid. Received: " + obj);
            case 61:
                if ("layout/notification_list_fragment_0".equals(obj)) {
                    return new NotificationListFragmentBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for notification_list_fragment is invalid. Received: " + obj);
            case 62:
                if ("layout/order_details_campaign_list_item_0".equals(obj)) {
                    // order_details_campaign_list_item is bound with OrderOfferItemBinding, while
                    // the plain order_details_list_item (number 63) uses
                    // OrderDetailsListItemBinding.
                    return new OrderOfferItemBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for order_details_campaign_list_item is invalid. Received: " + obj);
            case 63:
                if ("layout/order_details_list_item_0".equals(obj)) {
                    return new OrderDetailsListItemBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for order_details_list_item is invalid. Received: " + obj);
            case 64:
                if ("layout/order_preview_dialog_fragment_0".equals(obj)) {
                    return new OrderPreviewDialogFragmentBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for order_preview_dialog_fragment is invalid. Received: " + obj);
            case 65:
                if ("layout/order_summary_by_customer_fragment_0".equals(obj)) {
                    return new OrderSummaryByCustomerFragmentBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for order_summary_by_customer_fragment is invalid. Received: " + obj);
            case 66:
                if ("layout/order_summary_by_customer_list_item_0".equals(obj)) {
                    return new OrderSummaryByCustomerListItemBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for order_summary_by_customer_list_item is invalid. Received: " + obj);
            case 67:
                if ("layout/order_summary_by_dealer_fragment_0".equals(obj)) {
                    // The order_summary_by_dealer_fragment tag yields NoDataListBinding, unlike
                    // the other order summary fragments, which each get a class named after their
                    // layout.
                    return new NoDataListBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for order_summary_by_dealer_fragment is invalid. Received: " + obj);
            case 68:
                if ("layout/order_summary_by_dealer_list_item_0".equals(obj)) {
                    return new OrderSummaryByDealerListItemBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for order_summary_by_dealer_list_item is invalid. Received: " + obj);
            case 69:
                if ("layout/order_summary_by_distributor_fragment_0".equals(obj)) {
                    return new OrderSummaryByDistributorFragmentBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for order_summary_by_distributor_fragment is invalid. Received: " + obj);
            case 70:
                if ("layout/order_summary_by_distributor_list_item_0".equals(obj)) {
                    return new OrderSummaryByDistributorListItemBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for order_summary_by_distributor_list_item is invalid. Received: " + obj);
            case 71:
                if ("layout/order_summary_by_product_fragment_0".equals(obj)) {
                    return new OrderSummaryByProductFragmentBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for order_summary_by_product_fragment is invalid. Received: " + obj);
            case 72:
                if ("layout/order_summary_by_product_list_item_0".equals(obj)) {
                    return new OrderSummaryByProductListItemBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for order_summary_by_product_list_item is invalid. Received: " + obj);
            case 73:
                if ("layout/order_summary_by_user_fragment_0".equals(obj)) {
                    return new OrderSummaryByUserFragmentBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for order_summary_by_user_fragment is invalid. Received: " + obj);
            case 74:
                if ("layout/order_summary_by_user_list_item_0".equals(obj)) {
                    return new OrderSummaryByUserListItemBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for order_summary_by_user_list_item is invalid. Received: " + obj);
            case 75:
                if ("layout/pending_customer_list_fragment_0".equals(obj)) {
                    // pending_customer_list_fragment is bound with RecyclerViewBinding. It is a
                    // different class from the RecyclerListBinding of number 5.
                    return new RecyclerViewBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for pending_customer_list_fragment is invalid. Received: " + obj);
            case 76:
                if ("layout/pending_customer_list_item_0".equals(obj)) {
                    return new PendingCustomerListItemBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for pending_customer_list_item is invalid. Received: " + obj);
            case 77:
                if ("layout/profile_info_fragment_0".equals(obj)) {
                    return new ProfileInfoFragmentBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for profile_info_fragment is invalid. Received: " + obj);
            case 78:
                if ("layout/project_demand_list_filter_dialog_fragment_0".equals(obj)) {
                    return new ProjectDemandListFilterDialogFragmentBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for project_demand_list_filter_dialog_fragment is invalid. Received: " + obj);
            case 79:
                if ("layout/project_demand_list_fragment_0".equals(obj)) {
                    return new ProjectDemandListFragmentBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for project_demand_list_fragment is invalid. Received: " + obj);
            case 80:
                if ("layout/project_demand_list_item_0".equals(obj)) {
                    // project_demand_list_item yields ProjectDemandDetailBinding, so list item
                    // code for this layout must cast to that class.
                    return new ProjectDemandDetailBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for project_demand_list_item is invalid. Received: " + obj);
            case 81:
                if ("layout/project_demand_manage_fragment_0".equals(obj)) {
                    return new ProjectDemandManageFragmentBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for project_demand_manage_fragment is invalid. Received: " + obj);
            case 82:
                if ("layout/qr_code_generator_fragment_0".equals(obj)) {
                    // qr_code_generator_fragment is bound with QrGeneratorBinding.
                    return new QrGeneratorBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for qr_code_generator_fragment is invalid. Received: " + obj);
            case 83:
                if ("layout/qr_print_layout_0".equals(obj)) {
                    return new QrPrintLayoutBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for qr_print_layout is invalid. Received: " + obj);
            case 84:
                if ("layout/sales_target_fragment_0".equals(obj)) {
                    return new SalesTargetFragmentBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for sales_target_fragment is invalid. Received: " + obj);
            case 85:
                if ("layout/site_details_fragment_0".equals(obj)) {
                    return new SiteDetailsFragmentBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for site_details_fragment is invalid. Received: " + obj);
            case 86:
                if ("layout/site_layout_0".equals(obj)) {
                    return new SiteLayoutBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for site_layout is invalid. Received: " + obj);
            case 87:
                if ("layout/site_list_filter_dialog_fragment_0".equals(obj)) {
                    // site_list_filter_dialog_fragment produces MarketFilterBinding, even though
                    // the site list itself (number 88) uses SiteListFragmentBinding.
                    return new MarketFilterBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for site_list_filter_dialog_fragment is invalid. Received: " + obj);
            case 88:
                if ("layout/site_list_fragment_0".equals(obj)) {
                    return new SiteListFragmentBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for site_list_fragment is invalid. Received: " + obj);
            case 89:
                if ("layout/site_list_item_0".equals(obj)) {
                    return new SiteListItemBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for site_list_item is invalid. Received: " + obj);
            case 90:
                if ("layout/site_manage_fragment_0".equals(obj)) {
                    // site_manage_fragment is bound with SiteFormBinding.
                    return new SiteFormBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for site_manage_fragment is invalid. Received: " + obj);
            case 91:
                if ("layout/site_update_location_fragment_0".equals(obj)) {
                    return new SiteUpdateLocationFragmentBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for site_update_location_fragment is invalid. Received: " + obj);
            case 92:
                if ("layout/spinner_layout_0".equals(obj)) {
                    return new SpinnerLayoutBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for spinner_layout is invalid. Received: " + obj);
            case 93:
                if ("layout/sync_list_item_0".equals(obj)) {
                    return new SyncListItemBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for sync_list_item is invalid. Received: " + obj);
            case 94:
                if ("layout/target_and_achievement_bar_chart_item_layout_0".equals(obj)) {
                    return new TargetAndAchievementBarChartItemLayoutBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for target_and_achievement_bar_chart_item_layout is invalid. Received: " + obj);
            case 95:
                if ("layout/target_and_achievement_list_filter_dialog_fragment_0".equals(obj)) {
                    // target_and_achievement_list_filter_dialog_fragment yields FilterBinding,
                    // which is separate from the TargetFilterDialogFragmentBinding of number 101.
                    return new FilterBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for target_and_achievement_list_filter_dialog_fragment is invalid. Received: " + obj);
            case 96:
                if ("layout/target_and_achievement_list_fragment_0".equals(obj)) {
                    return new TargetAndAchievementListFragmentBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for target_and_achievement_list_fragment is invalid. Received: " + obj);
            case 97:
                if ("layout/target_and_achievement_list_item_0".equals(obj)) {
                    return new TargetAndAchievementListItemBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for target_and_achievement_list_item is invalid. Received: " + obj);
            case 98:
                if ("layout/target_and_achievement_option_fragment_0".equals(obj)) {
                    return new TargetAndAchievementOptionFragmentBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for target_and_achievement_option_fragment is invalid. Received: " + obj);
            case 99:
                if ("layout/target_and_achievement_sub_list_item_0".equals(obj)) {
                    return new TargetAndAchievementSubListItemBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for target_and_achievement_sub_list_item is invalid. Received: " + obj);
            case 100:
                if ("layout/target_and_achievement_tab_holder_fragment_0".equals(obj)) {
                    // target_and_achievement_tab_holder_fragment is bound with
                    // ViewPagerTabsBinding. This is the last case of the second block: 100 gives
                    // (100 - 1) / 50 = 1.
                    return new ViewPagerTabsBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for target_and_achievement_tab_holder_fragment is invalid. Received: " + obj);
            // Unused for numbers that getDataBinder routes here, since each of 51 through 100 has
            // its own case.
            default:
                return null;
        }
    }

    /**
     * Builds the binding for local numbers 101 through 117, the last partial block, with the same
     * tag check and exception behaviour as the other groups. Cases 118 through 150 would belong
     * here, because they also compute group 2.
     */
    private final ViewDataBinding bindLayoutsThirdGroup(DataBindingComponent bindingComponent, View view, int i, Object obj) {
        switch (i) {
            case 101:
                // Number 101 is the first value with (n - 1) / 50 = 2. Moving it back into the
                // second method would make getDataBinder miss it, since dispatch depends only on
                // the computed group.
                if ("layout/target_filter_dialog_fragment_0".equals(obj)) {
                    return new TargetFilterDialogFragmentBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for target_filter_dialog_fragment is invalid. Received: " + obj);
            case 102:
                if ("layout/target_fragment_0".equals(obj)) {
                    return new TargetFragmentBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for target_fragment is invalid. Received: " + obj);
            case 103:
                if ("layout/target_list_item_0".equals(obj)) {
                    return new TargetListItemBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for target_list_item is invalid. Received: " + obj);
            case 104:
                if ("layout/team_fragment_0".equals(obj)) {
                    return new TeamFragmentBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for team_fragment is invalid. Received: " + obj);
            case 105:
                if ("layout/text_input_layout_0".equals(obj)) {
                    return new TextInputLayoutBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for text_input_layout is invalid. Received: " + obj);
            case 106:
                if ("layout/text_layout_0".equals(obj)) {
                    return new TextLayoutBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for text_layout is invalid. Received: " + obj);
            case 107:
                if ("layout/title_list_layout_0".equals(obj)) {
                    return new TitleListLayoutBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for title_list_layout is invalid. Received: " + obj);
            case 108:
                if ("layout/todays_task_fragment_0".equals(obj)) {
                    return new TodaysTaskFragmentBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for todays_task_fragment is invalid. Received: " + obj);
            case 109:
                if ("layout/todays_task_tour_plan_item_0".equals(obj)) {
                    return new TodaysTaskTourPlanItemBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for todays_task_tour_plan_item is invalid. Received: " + obj);
            case 110:
                if ("layout/tour_allowance_claim_add_fragment_0".equals(obj)) {
                    return new TourAllowanceClaimAddFragmentBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for tour_allowance_claim_add_fragment is invalid. Received: " + obj);
            case 111:
                if ("layout/tour_allowance_claim_list_filter_dialog_fragment_0".equals(obj)) {
                    return new TourAllowanceClaimListFilterDialogFragmentBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for tour_allowance_claim_list_filter_dialog_fragment is invalid. Received: " + obj);
            case 112:
                if ("layout/tour_allowance_claim_list_fragment_0".equals(obj)) {
                    return new TourAllowanceClaimListFragmentBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for tour_allowance_claim_list_fragment is invalid. Received: " + obj);
            case 113:
                if ("layout/tour_allowance_claim_list_item_0".equals(obj)) {
                    // tour_allowance_claim_list_item is bound with TourAllowanceClaimItemBinding.
                    return new TourAllowanceClaimItemBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for tour_allowance_claim_list_item is invalid. Received: " + obj);
            case 114:
                if ("layout/update_attendance_location_fragment_0".equals(obj)) {
                    return new UpdateAttendanceLocationFragmentBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for update_attendance_location_fragment is invalid. Received: " + obj);
            case 115:
                if ("layout/user_sales_and_collection_report_list_fragment_0".equals(obj)) {
                    return new UserSalesAndCollectionReportListFragmentBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for user_sales_and_collection_report_list_fragment is invalid. Received: " + obj);
            case 116:
                if ("layout/user_sales_and_collection_report_list_item_0".equals(obj)) {
                    return new UserSalesAndCollectionReportListItemBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for user_sales_and_collection_report_list_item is invalid. Received: " + obj);
            case 117:
                if ("layout/view_user_job_location_fragment_0".equals(obj)) {
                    // Number 117 is the highest entry in layoutIds. No case beyond it exists in
                    // any group.
                    return new ViewUserJobLocationFragmentBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for view_user_job_location_fragment is invalid. Received: " + obj);
            // Gives null for numbers outside 101 to 117, which getDataBinder returns unchanged.
            default:
                return null;
        }
    }

    /**
     * Resolves the binding for a single inflated root view. The int i is an R.layout id, which
     * layoutIds turns into a local number; a result of 0 means the layout is not in this table,
     * and null is returned. For a known layout the root view must carry a tag. The block is then
     * computed from the number, and the matching switch method either builds the binding or throws
     * on a tag mismatch.
     */
    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view, int i) {
        // For example, R.layout.date_layout reads back as 25, while an id that was never put reads
        // back as 0.
        int localizedLayoutId = layoutIds.get(i);
        // Only positive values are real entries, since the table stores 1 through 117 and a
        // missing key reads as 0.
        if (localizedLayoutId > 0) {
            // The tag is read once, and that same object is passed down for comparison against
            // each case's expected string.
            Object tag = view.getTag();
            if (tag == null) {
                // A registered layout without a tag cannot be matched to a case, so it fails here
                // with RuntimeException rather than reaching a switch method.
                throw new RuntimeException("view must have a tag");
            }
            // Layouts are split into groups of fifty, one binding method per group
            int group = (localizedLayoutId - 1) / 50;
            // group is 0, 1 or 2 for numbers 1 to 117. For example, 75 gives (75 - 1) / 50 = 1 and
            // goes to the second group, where case 75 builds RecyclerViewBinding.
            if (group == 0) {
                return bindLayoutsFirstGroup(bindingComponent, view, localizedLayoutId, tag);
            } else if (group == 1) {
                return bindLayoutsSecondGroup(bindingComponent, view, localizedLayoutId, tag);
            } else if (group == 2) {
                return bindLayoutsThirdGroup(bindingComponent, view, localizedLayoutId, tag);
            }
        }
        // Reached for a layout that is not in the table, and for any computed group above 2. A
        // number of 151 or more would compute group 3 and land here, returning null.
        return null;
    }

    /**
     * Handles a layout inflated as several root views. It returns null when views is null or
     * empty, when the layout id is not in layoutIds, or when the first view already has a tag. It
     * throws RuntimeException only when the layout is registered and the first view's tag is null.
     * Only views[0] is inspected; the tags of later views are never read, and no binding object is
     * constructed on any path.
     */
    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views, int i) {
        // The conditions are checked left to right with short-circuit ||, so views[0] is only read
        // once views is known to be non-null and non-empty. Reordering them would throw on a null
        // or empty array.
        if (views == null || views.length == 0 || layoutIds.get(i) <= 0 || views[0].getTag() != null) {
            return null;
        }
        // Only reached when the first view of a registered layout has no tag, with the same
        // message as the single-view overload.
        throw new RuntimeException("view must have a tag");
    }
}
