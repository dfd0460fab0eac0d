/*
 * Runs the data sync that follows login. It works as a chain followed by a fan-out of downloads,
 * shows one status row per data set, and opens the home screen once every counted download has
 * succeeded. onCreate starts the chain: the sync time is stored, local tables are cleared, the
 * signed-in user is fetched, then the organization settings, and only when both succeed does
 * startSyncSteps launch each download the user's permissions allow. Retrofit calls report to their
 * own handle*Response methods, while loader classes report back through onResult, keyed by each
 * loader's tag or id. The shared pendingDownloads counter ties these together: each launched
 * download adds one, each successful one removes one, and reaching zero leaves for HomeActivity.
 */
package com.dalveno.generic.ui.sync;

import android.annotation.SuppressLint;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingUtil;

import com.dalveno.distributor.R;
import com.dalveno.generic.DalveNoApplication;
import com.dalveno.generic.database.AppDatabase;
import com.dalveno.generic.dto.CustomerDTO;
import com.dalveno.generic.dto.DistributorDTO;
import com.dalveno.generic.dto.MarketDTO;
import com.dalveno.generic.dto.ModularSettingsDTO;
import com.dalveno.generic.dto.OrganizationDTO;
import com.dalveno.generic.dto.ProductDTO;
import com.dalveno.generic.dto.SearchCriteriaDTO;
import com.dalveno.generic.dto.UserAttendanceDTO;
import com.dalveno.generic.dto.UserDTO;
import com.dalveno.generic.response.AttendanceListResponse;
import com.dalveno.generic.response.AttendanceListResponseData;
import com.dalveno.generic.response.CustomerListResponseData;
import com.dalveno.generic.response.DistributorListResponse;
import com.dalveno.generic.response.DistributorListResponseData;
import com.dalveno.generic.response.MarketListResponse;
import com.dalveno.generic.response.MarketListResponseData;
import com.dalveno.generic.response.OrganizationSettingsListResponse;
import com.dalveno.generic.response.OrganizationSettingsListResponseData;
import com.dalveno.generic.response.ProductListResponseData;
import com.dalveno.generic.response.UserSelfResponse;
import com.dalveno.generic.response.UserSelfResponseData;
import com.dalveno.generic.ui.DalveNoBaseActivity;
import com.dalveno.generic.ui.HomeActivity;
import com.dalveno.generic.ui.login.LoginActivity;
import com.fasterxml.jackson.databind.ObjectMapper;

import app.binding.ImagePairProgressBinding;
import app.dashboard.ApiClientProvider;
import app.dashboard.AppPrefs;
import util.AttendanceStore;
import app.dashboard.PermissionChecker;
import app.dashboard.UserSessionStore;
import app.zaldefen.ZaldeFenController;
import app.lookup.ProductLineLoader;
import app.projectstatus.ProjectStatusListTask;
import app.user.UserListTask;

import api.AttendanceApi;
import api.DistributorApi;
import api.MarketService;
import api.OrganizationSettingsService;
import api.UserApi;

import common.DateUtils;
import common.PrefUtil;
import common.ValueUtils;

import credit.CreditOptionLoader;

import dealer.DealerLoader;

import distributortype.DistributorTypeLoader;

import retrofit2.Callback;

import exception.ResponseException;

import repository.MarketRepository;
import repository.MarketStore;
import repository.PendingCountRepository;
import repository.ProjectConsultantRepository;
import repository.ProjectDemandDocumentTypeRepository;
import repository.ProjectStatusRepository;
import repository.SiteOwnerTypeRepository;
import repository.SiteRepository;
import repository.SiteTypeRepository;
import repository.SyncCountRepository;
import repository.VisitStatusRepository;

import reactive.DatabaseSingle;

import base.EmptyResult;
import base.ResultEvent;
import base.ResultListener;
import base.TokenRefresher;

import solnoto.SolnoToListTask;

import project.SiteListLoader;

import customer.CustomerListLoader;

import product.ProductListLoader;

import productbrand.ProductBrandLoader;

import productgroup.ProductGroupLoader;

import projectconsultant.ProjectConsultantLoader;

import projectdocument.ProjectDemandDocumentTypeLoader;

import scheduler.SchedulerProvider;

import dailyshift.DailyShiftLoader;

import siteownertype.SiteOwnerTypeLoader;

import sitetype.SiteTypeLoader;

import transportmode.TransportModeLoader;

import storage.CustomerLinkRepository;
import repository.CustomerRepository;
import repository.DailyShiftRepository;
import storage.DealerRepository;
import repository.DistributorRepository;
import storage.DistributorTypeRepository;
import storage.CreditOptionRepository;
import storage.MarketLevelRepository;
import storage.MarketLocalRepository;
import storage.ProductBrandRepository;
import storage.ProductGroupRepository;
import storage.ProductLinkRepository;
import storage.ProductLineRepository;
import storage.ProductRepository;
import storage.TransportModeRepository;

import visit.Permission;
import visit.UserType;

import visitstatus.VisitStatusLoader;

import visittype.VisitTypePresenter;

import java.util.Calendar;
import java.util.List;
import retrofit2.Call;
import retrofit2.Response;
import retrofit2.Retrofit;

public class SyncActivity extends DalveNoBaseActivity implements ResultListener {

    /**
     * Container the status rows are appended to as each step starts. It is looked up in
     * setupDefaults, so every sync method relies on that having run first.
     */
    private LinearLayout statusLayout;
    /**
     * One inflated row per data set, each created detached in setupDefaults. A row is added to
     * statusLayout only when its step starts. Because a view that already has a parent cannot be
     * added again, each step can be started at most once per activity instance.
     */
    private ImagePairProgressBinding userDataItem;
    private ImagePairProgressBinding organizationSettingsItem;
    private ImagePairProgressBinding distributorItem;
    private ImagePairProgressBinding distributorTypeItem;
    private ImagePairProgressBinding dealerItem;
    private ImagePairProgressBinding customerItem;
    private ImagePairProgressBinding productItem;
    private ImagePairProgressBinding productBrandItem;
    private ImagePairProgressBinding productGroupItem;
    private ImagePairProgressBinding marketItem;
    private ImagePairProgressBinding productLineItem;
    private ImagePairProgressBinding dailyShiftItem;
    private ImagePairProgressBinding creditOptionItem;
    private ImagePairProgressBinding siteItem;
    private ImagePairProgressBinding siteTypeItem;
    private ImagePairProgressBinding siteOwnerTypeItem;
    private ImagePairProgressBinding projectStatusItem;
    private ImagePairProgressBinding projectConsultantItem;
    private ImagePairProgressBinding projectDemandDocumentTypeItem;
    private ImagePairProgressBinding attendanceItem;
    private ImagePairProgressBinding transportModeItem;
    private ImagePairProgressBinding solnoToItem;
    private ImagePairProgressBinding userListItem;
    private ImagePairProgressBinding visitTypeItem;
    private ImagePairProgressBinding visitStatusItem;
    private ImagePairProgressBinding appUpdateInfoItem;

    /**
     * Application database taken in prepareScreen. startSyncSteps hands it to onAppDatabaseReady,
     * which empties getDataDao() before markets are fetched.
     */
    private AppDatabase appDatabase;

    /**
     * Kept as fields, unlike the other loaders, which are local variables. onResult requests each
     * following page through the same instance, via fetchNextProductPage and
     * fetchNextCustomerPage.
     */
    private ProductListLoader productDownloader;
    private CustomerListLoader customerDownloader;
    /**
     * Number of counted downloads still outstanding. Only successes decrement it; a failure, a 401
     * or a null page leaves it above zero, so the user stays on this screen with that row showing
     * its state. startSyncSteps resets it to 1 rather than 0 because the app update info step is
     * always counted.
     */
    private int pendingDownloads = 0;
    /**
     * Read from the IS_FIRST_SYNC intent extra in setupViews. When true, clearLocalData also
     * refreshes the sync counts.
     */
    private boolean isFirstSync = false;
    /**
     * Created in prepareScreen. productStore and customerStore are emptied when paging starts and
     * then receive one insertAll per page in onResult; customerLinkStore is only cleared.
     */
    private ProductRepository productStore;
    private CustomerRepository customerStore;
    private CustomerLinkRepository customerLinkStore;

    /**
     * Pattern shared by the loader-based steps. The row is shown as downloading, and the loader is
     * built with this activity as both context and result listener. Its own progress UI is turned
     * off so only the row shows progress. The list arrives in onResult under
     * CreditOptionLoader.tag, where CreditOptionRepository is cleared and refilled.
     */
    private void syncCreditOptions() {
        statusLayout.addView(creditOptionItem.getRoot());
        updateStatusItem(creditOptionItem, R.string.sync_downloading, R.string.sync_credit_option);

        CreditOptionLoader creditOptionDownloader = new CreditOptionLoader(this, this);
        creditOptionDownloader.setShowProgress(false);
        creditOptionDownloader.loadCreditOptions();
    }


    /**
     * Requests the next customer page with the loader created in syncCustomers, so it needs
     * syncCustomers to have run first. onResult calls it again for each page whose last flag is
     * not true, so paging runs as a chain of single requests, one after another, rather than in
     * parallel.
     */
    private void fetchNextCustomerPage() {
        customerDownloader.reset();
        customerDownloader.loadList();
    }

    /**
     * Started only when the user has both VIEW_DAILY_SHIFT and SUBMIT_ATTENDANCE. The list is
     * handled in onResult under DailyShiftLoader.tag, where it replaces the DailyShiftRepository
     * contents.
     */
    private void syncDailyShifts() {
        statusLayout.addView(dailyShiftItem.getRoot());
        updateStatusItem(dailyShiftItem, R.string.sync_downloading, R.string.sync_daily_shift);

        DailyShiftLoader shiftDownloader = new DailyShiftLoader(this, this);
        shiftDownloader.setShowProgress(false);
        shiftDownloader.load();
    }



    /**
     * The result comes back under DealerLoader.tag. On success DealerRepository is cleared and
     * refilled; a failure marks the row failed without releasing its count.
     */
    private void syncDealers() {
        statusLayout.addView(dealerItem.getRoot());
        updateStatusItem(dealerItem, R.string.sync_downloading, R.string.sync_dealer);

        DealerLoader dealerDownloader = new DealerLoader(this, this);
        dealerDownloader.setShowProgress(false);
        dealerDownloader.load();
    }



    /**
     * Always runs, whatever the permissions, and startSyncSteps() counts it in its initial value
     * of 1. It uses the organization code from the session, which an earlier step in the chain has
     * populated. The result comes back in onResult() under ZaldeFenController.TAG as an
     * OrganizationDTO.
     */
    private void syncAppUpdateInfo() {
        statusLayout.addView(appUpdateInfoItem.getRoot());
        updateStatusItem(appUpdateInfoItem, R.string.sync_downloading, R.string.sync_app_update_info);

        ZaldeFenController controller = new ZaldeFenController(this, this);
        controller.loadZaldeFen(UserSessionStore.getOrganizationCode(this));
    }


    /**
     * Reported in onResult under DistributorTypeLoader.tag, where DistributorTypeRepository is
     * cleared and then filled with the new list.
     */
    private void syncDistributorTypes() {
        statusLayout.addView(distributorTypeItem.getRoot());
        updateStatusItem(distributorTypeItem, R.string.sync_downloading, R.string.sync_distributor_type);

        DistributorTypeLoader downloader = new DistributorTypeLoader(this, this);
        downloader.setShowProgress(false);
        downloader.load();
    }

    /**
     * Unlike the loader-based steps, this builds the Retrofit call itself, asks only for active
     * distributors, and hands the reply to handleDistributorResponse. The callback shape is shared
     * by the user, settings, market and attendance calls. A success goes to the handler. Any
     * status other than 401 that is not a success has its error body parsed, so the handler can
     * report the server's message.
     */
    private void syncDistributors() {
        Retrofit apiClient = ApiClientProvider.get(this);
        updateStatusItem(distributorItem, R.string.sync_downloading, R.string.sync_distributor);
        statusLayout.addView(distributorItem.getRoot());
        SearchCriteriaDTO searchCriteriaDTO = new SearchCriteriaDTO();
        searchCriteriaDTO.setActive(true);
        Call<DistributorListResponse> call = apiClient.create(DistributorApi.class).list(searchCriteriaDTO);
        call.enqueue(new Callback<DistributorListResponse>() {
            @Override
            public void onResponse(Call<DistributorListResponse> call, Response<DistributorListResponse> response) {
                // A 401 triggers a token refresh and a notice but no retry, and the row is not
                // updated. The row stays on downloading and pendingDownloads is unchanged, so the
                // sync cannot reach the home screen through this step.
                if (response.code() == 401) {
                    try {
                        TokenRefresher.refresh(context);
                        showAlert(R.string.dialog_title_error, R.string.common_refresh_token_updated);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else if (response.isSuccessful() || response.body() != null) {
                    handleDistributorResponse(response.body());
                } else {
                    try {
                        // For other statuses the error body is parsed with Jackson into the same
                        // response type, so the handler can report the server's message. If
                        // parsing throws, the error is shown and the row is marked as failed.
                        String responseString = response.errorBody().string();
                        ObjectMapper mapper = new ObjectMapper();
                        DistributorListResponse errorResponse = mapper.readValue(responseString, DistributorListResponse.class);
                        handleDistributorResponse(errorResponse);
                    } catch (Exception e) {
                        e.printStackTrace();
                        showAlertText(R.string.dialog_title_error, e.getMessage());
                        updateStatusItem(distributorItem, R.string.sync_download_failed, R.string.sync_distributor);
                    }
                }
            }

            @Override
            public void onFailure(Call<DistributorListResponse> call, Throwable t) {
                String msg = t.getMessage();
                showAlertText(R.string.dialog_title_error, msg);
                updateStatusItem(distributorItem, R.string.sync_download_failed, R.string.sync_distributor);
            }
        });
    }

    /**
     * Second link of the chain, called from handleUserSelfResponse only after the user was saved.
     * It sends an empty criteria object. The reply goes to handleOrganizationSettingsResponse,
     * which on success calls startSyncSteps, so a failure here stops every later download.
     */
    private void syncOrganizationSettings() {
        Retrofit apiClient = ApiClientProvider.get(this);
        updateStatusItem(organizationSettingsItem, R.string.sync_downloading, R.string.sync_organization_settings);
        statusLayout.addView(organizationSettingsItem.getRoot());
        SearchCriteriaDTO searchCriteriaDTO = new SearchCriteriaDTO();
        Call<OrganizationSettingsListResponse> call = apiClient.create(OrganizationSettingsService.class).list(searchCriteriaDTO);
        call.enqueue(new Callback<OrganizationSettingsListResponse>() {
            @Override
            public void onResponse(Call<OrganizationSettingsListResponse> call, Response<OrganizationSettingsListResponse> response) {
                if (response.code() == 401) {
                    try {
                        TokenRefresher.refresh(context);
                        showAlert(R.string.dialog_title_error, R.string.common_refresh_token_updated);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else if (response.isSuccessful() || response.body() != null) {
                    handleOrganizationSettingsResponse(response.body());
                } else {
                    try {
                        String responseString = response.errorBody().string();
                        ObjectMapper mapper = new ObjectMapper();
                        OrganizationSettingsListResponse errorResponse = mapper.readValue(responseString, OrganizationSettingsListResponse.class);
                        handleOrganizationSettingsResponse(errorResponse);
                    } catch (Exception e) {
                        e.printStackTrace();
                        showAlertText(R.string.dialog_title_error, e.getMessage());
                        updateStatusItem(organizationSettingsItem, R.string.sync_download_failed, R.string.sync_organization_settings);
                    }
                }
            }

            @Override
            public void onFailure(Call<OrganizationSettingsListResponse> call, Throwable t) {
                String msg = t.getMessage();
                showAlertText(R.string.dialog_title_error, msg);
                updateStatusItem(organizationSettingsItem, R.string.sync_download_failed, R.string.sync_organization_settings);
            }
        });
    }

    /**
     * First network step, called from startInitialSync. It fetches the signed-in user.
     * handleUserSelfResponse then decides whether the chain continues to the settings step or the
     * user is sent back to login.
     */
    private void syncUserData() {
        Retrofit apiClient = ApiClientProvider.get(this);
        updateStatusItem(userDataItem, R.string.sync_downloading, R.string.sync_user_data);
        statusLayout.addView(userDataItem.getRoot());
        Call<UserSelfResponse> call = apiClient.create(UserApi.class).getSelf();
        call.enqueue(new Callback<UserSelfResponse>() {
            @Override
            public void onResponse(Call<UserSelfResponse> call, Response<UserSelfResponse> response) {
                if (response.code() == 401) {
                    try {
                        TokenRefresher.refresh(context);
                        showAlert(R.string.dialog_title_error, R.string.common_refresh_token_updated);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else if (response.isSuccessful() || response.body() != null) {
                    handleUserSelfResponse(response.body());
                } else {
                    try {
                        String responseString = response.errorBody().string();
                        ObjectMapper mapper = new ObjectMapper();
                        UserSelfResponse errorResponse = mapper.readValue(responseString, UserSelfResponse.class);
                        handleUserSelfResponse(errorResponse);
                    } catch (Exception e) {
                        e.printStackTrace();
                        showAlertText(R.string.dialog_title_error, e.getMessage());
                        updateStatusItem(userDataItem, R.string.sync_download_failed, R.string.sync_user_data);
                    }
                }
            }

            @Override
            public void onFailure(Call<UserSelfResponse> call, Throwable t) {
                String msg = t.getMessage();
                showAlertText(R.string.dialog_title_error, msg);
                updateStatusItem(userDataItem, R.string.sync_download_failed, R.string.sync_user_data);
            }
        });
    }

    /**
     * Uses the solnoToItem row with the market level label. The list comes back under
     * SolnoToListTask.requestId and replaces the contents of MarketLevelRepository.
     */
    private void syncMarketLevels() {
        statusLayout.addView(solnoToItem.getRoot());
        updateStatusItem(solnoToItem, R.string.sync_downloading, R.string.sync_market_level);

        SolnoToListTask downloader = new SolnoToListTask(this, this);
        downloader.setShowProgress(false);
        downloader.fetchMarketLevels();
    }

    /**
     * Reached only through onAppDatabaseReady, after the data DAO has been cleared, and posted
     * from there to the UI thread. The criteria ask for active markets, with the level and parent
     * filters explicitly set to null. handleMarketResponse stores the list.
     */
    private void syncMarkets() {
        Retrofit apiClient = ApiClientProvider.get(this);
        updateStatusItem(marketItem, R.string.sync_downloading, R.string.sync_market);
        statusLayout.addView(marketItem.getRoot());
        MarketService service = apiClient.create(MarketService.class);
        SearchCriteriaDTO searchCriteriaDTO = new SearchCriteriaDTO();
        searchCriteriaDTO.setActive(true);
        searchCriteriaDTO.setSolnoToId(null);
        searchCriteriaDTO.setParentMarketId(null);
        Call<MarketListResponse> call = service.list(searchCriteriaDTO);
        call.enqueue(new Callback<MarketListResponse>() {
            @Override
            public void onResponse(Call<MarketListResponse> call, Response<MarketListResponse> response) {
                if (response.code() == 401) {
                    try {
                        TokenRefresher.refresh(context);
                        showAlert(R.string.dialog_title_error, R.string.common_refresh_token_updated);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else if (response.isSuccessful() || response.body() != null) {
                    handleMarketResponse(response.body());
                } else {
                    try {
                        String responseString = response.errorBody().string();
                        ObjectMapper mapper = new ObjectMapper();
                        MarketListResponse errorResponse = mapper.readValue(responseString, MarketListResponse.class);
                        handleMarketResponse(errorResponse);
                    } catch (Exception e) {
                        e.printStackTrace();
                        showAlertText(R.string.dialog_title_error, e.getMessage());
                        updateStatusItem(marketItem, R.string.sync_download_failed, R.string.sync_market);
                    }
                }
            }

            @Override
            public void onFailure(Call<MarketListResponse> call, Throwable t) {
                String msg = t.getMessage();
                showAlertText(R.string.dialog_title_error, msg);
                updateStatusItem(marketItem, R.string.sync_download_failed, R.string.sync_market);
            }
        });
    }

    /**
     * Reported under ProductBrandLoader.tag. On success ProductBrandRepository is cleared and
     * refilled; on failure the row is marked failed.
     */
    private void syncProductBrands() {
        statusLayout.addView(productBrandItem.getRoot());
        updateStatusItem(productBrandItem, R.string.sync_downloading, R.string.sync_product_brand);

        ProductBrandLoader downloader = new ProductBrandLoader(this, this);
        downloader.setShowProgress(false);
        downloader.load();
    }


    /**
     * Reported under ProductGroupLoader.tag, where ProductGroupRepository is cleared and refilled
     * with the downloaded list.
     */
    private void syncProductGroups() {
        statusLayout.addView(productGroupItem.getRoot());
        updateStatusItem(productGroupItem, R.string.sync_downloading, R.string.sync_product_group);

        ProductGroupLoader downloader = new ProductGroupLoader(this, this);
        downloader.setShowProgress(false);
        downloader.load();
    }

    /**
     * Passes an empty criteria object, so no filter is applied. The result is matched in onResult
     * against ProductLineLoader.requestCode, not a tag field, and replaces ProductLineRepository's
     * contents.
     */
    private void syncProductLines() {
        statusLayout.addView(productLineItem.getRoot());
        updateStatusItem(productLineItem, R.string.sync_downloading, R.string.sync_product_line);

        ProductLineLoader productLineDownloader = new ProductLineLoader(this, this);
        productLineDownloader.setShowProgress(false);
        productLineDownloader.load(new SearchCriteriaDTO());
    }


    /**
     * Requests the next product page with the loader set up in syncProducts, which must run first.
     * onResult calls it again after storing each page whose last flag is not true.
     */
    private void fetchNextProductPage() {
        productDownloader.reset();
        productDownloader.loadList();
    }


    /**
     * Reported under ProjectConsultantLoader.tag. The list is appended to the
     * ProjectConsultantRepository singleton without clearing it first.
     */
    private void syncProjectConsultants() {
        statusLayout.addView(projectConsultantItem.getRoot());
        updateStatusItem(projectConsultantItem, R.string.sync_downloading, R.string.sync_project_consultant);

        ProjectConsultantLoader downloader = new ProjectConsultantLoader(this, this);
        downloader.setShowProgress(false);
        downloader.load();
    }

    /**
     * Reported under ProjectDemandDocumentTypeLoader.tag and appended through the
     * ProjectDemandDocumentTypeRepository singleton's insertAll.
     */
    private void syncProjectDemandDocumentTypes() {
        statusLayout.addView(projectDemandDocumentTypeItem.getRoot());
        updateStatusItem(projectDemandDocumentTypeItem, R.string.sync_downloading, R.string.sync_project_demand_document_type);

        ProjectDemandDocumentTypeLoader downloader = new ProjectDemandDocumentTypeLoader(this, this);
        downloader.setShowProgress(false);
        downloader.load();
    }

    /**
     * Reported under ProjectStatusListTask.requestId. The statuses go to the
     * ProjectStatusRepository singleton with insertAll and no prior clear.
     */
    private void syncProjectStatuses() {
        statusLayout.addView(projectStatusItem.getRoot());
        updateStatusItem(projectStatusItem, R.string.sync_downloading, R.string.sync_project_status);

        ProjectStatusListTask downloader = new ProjectStatusListTask(this, this);
        downloader.setShowProgress(false);
        downloader.loadProjectStatuses();
    }


    /**
     * Started under VIEW_PROJECT. The list arrives under SiteListLoader.tag and is added to the
     * SiteRepository singleton with no clear first, unlike the stores built with new, which are
     * emptied before insert.
     */
    private void syncSites() {
        statusLayout.addView(siteItem.getRoot());
        updateStatusItem(siteItem, R.string.sync_downloading, R.string.sync_site);

        SiteListLoader siteDownloader = new SiteListLoader(this, this);
        siteDownloader.setShowProgress(false);
        siteDownloader.loadSites();
    }


    /**
     * Reported under SiteOwnerTypeLoader.tag and appended to the SiteOwnerTypeRepository
     * singleton.
     */
    private void syncSiteOwnerTypes() {
        statusLayout.addView(siteOwnerTypeItem.getRoot());
        updateStatusItem(siteOwnerTypeItem, R.string.sync_downloading, R.string.sync_site_owner_type);

        SiteOwnerTypeLoader downloader = new SiteOwnerTypeLoader(this, this);
        downloader.setShowProgress(false);
        downloader.load();
    }

    /**
     * Matched in onResult against SiteTypeLoader.requestCode. The list is appended to the
     * SiteTypeRepository singleton.
     */
    private void syncSiteTypes() {
        statusLayout.addView(siteTypeItem.getRoot());
        updateStatusItem(siteTypeItem, R.string.sync_downloading, R.string.sync_site_type);

        SiteTypeLoader downloader = new SiteTypeLoader(this, this);
        downloader.setShowProgress(false);
        downloader.load();
    }


    /**
     * Reported under TransportModeLoader.tag, where TransportModeRepository is cleared and
     * refilled.
     */
    private void syncTransportModes() {
        statusLayout.addView(transportModeItem.getRoot());
        updateStatusItem(transportModeItem, R.string.sync_downloading, R.string.sync_transport_mode);

        TransportModeLoader downloader = new TransportModeLoader(this, this);
        downloader.setShowProgress(false);
        downloader.load();
    }


    /**
     * Started under VIEW_DSR_USER. The list comes back under UserListTask.requestId and is saved
     * through PendingCountRepository.insertAll in onResult.
     */
    private void syncUserList() {
        statusLayout.addView(userListItem.getRoot());
        updateStatusItem(userListItem, R.string.sync_downloading, R.string.sync_user_list);

        UserListTask userDownloader = new UserListTask(this, this);
        userDownloader.setShowProgress(false);
        userDownloader.loadUserList();
    }

    /**
     * Reported under VisitStatusLoader.tag and appended to the VisitStatusRepository singleton.
     */
    private void syncVisitStatusList() {
        statusLayout.addView(visitStatusItem.getRoot());
        updateStatusItem(visitStatusItem, R.string.sync_downloading, R.string.sync_visit_status_list);

        VisitStatusLoader downloader = new VisitStatusLoader(this, this);
        downloader.setShowProgress(false);
        downloader.load();
    }

    /**
     * Reported under VisitTypePresenter.classTag, and stored in onResult with
     * MarketRepository.insertAll.
     */
    private void syncVisitTypeList() {
        statusLayout.addView(visitTypeItem.getRoot());
        updateStatusItem(visitTypeItem, R.string.sync_downloading, R.string.sync_visit_type_list);

        VisitTypePresenter downloader = new VisitTypePresenter(this, this);
        downloader.setShowProgress(false);
        downloader.loadVisitTypes();
    }


    /**
     * The flags clear the whole task, so Back from the home screen cannot return here or to
     * earlier screens.
     */
    private void openHomeScreen() {
        Intent intent = new Intent(this, HomeActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent);
        finish();
    }

    /**
     * Reached only from the not-authorised dialog. Unlike openHomeScreen, it sets no task flags,
     * so only this activity is removed from the back stack.
     */
    private void openLoginScreen() {
        Intent intent = new Intent(this, LoginActivity.class);
        startActivity(intent);
        finish();
    }


    /**
     * Launches every download the user's permissions allow and counts each one in
     * pendingDownloads. Each increment must stay before its call: if a step reported back before
     * being counted, the count could reach zero and open the home screen while steps were still
     * running. Example: with only VIEW_PRODUCT and VIEW_DEALER the count goes 1, 2, 3, then 4
     * after the final increment. The closing onOneDownloadFinished brings it back to 3, for
     * products, dealers and app update info.
     */
    @SuppressLint("CheckResult")
    private void startSyncSteps() {
        pendingDownloads = 1; // accounts for the app update info download, which always runs

        // Each block pairs one increment with one sync call. A call added without its increment
        // would let the home screen open too early; an increment without a call would keep it from
        // ever opening.
        if (PermissionChecker.hasPermission(this, Permission.VIEW_PRODUCT)) {
            pendingDownloads++; syncProducts();
        }
        if (PermissionChecker.hasPermission(this, Permission.VIEW_DISTRIBUTOR)) {
            pendingDownloads++; syncDistributors();
        }
        if (PermissionChecker.hasPermission(this, Permission.VIEW_DISTRIBUTOR_TYPE)) {
            pendingDownloads++; syncDistributorTypes();
        }
        if (PermissionChecker.hasPermission(this, Permission.VIEW_DEALER)) {
            pendingDownloads++; syncDealers();
        }
        if (PermissionChecker.hasPermission(this, Permission.VIEW_CUSTOMER)) {
            pendingDownloads++; syncCustomers();
        }
        if (PermissionChecker.hasPermission(this, Permission.VIEW_MARKET)) {
            // The market step is counted here but starts asynchronously. The database is passed to
            // onAppDatabaseReady on the scheduler from SchedulerProvider.io(), which clears the
            // data DAO and then posts syncMarkets to the UI thread. The subscription's result is
            // not kept, which the CheckResult suppression covers.
            pendingDownloads++;
            DatabaseSingle.just(appDatabase)
                    .subscribeOn(SchedulerProvider.io())
                    .subscribe(this::onAppDatabaseReady);
        }
        // Daily shifts need both permissions. Having only one skips both the step and its count.
        if (PermissionChecker.hasPermission(this, Permission.VIEW_DAILY_SHIFT)
                && PermissionChecker.hasPermission(this, Permission.SUBMIT_ATTENDANCE)) {
            pendingDownloads++; syncDailyShifts();
        }
        if (PermissionChecker.hasPermission(this, Permission.VIEW_CREDIT_OPTION)) {
            pendingDownloads++; syncCreditOptions();
        }
        if (PermissionChecker.hasPermission(this, Permission.VIEW_PRODUCT_LINE)) {
            pendingDownloads++; syncProductLines();
        }
        if (PermissionChecker.hasPermission(this, Permission.VIEW_PRODUCT_BRAND)) {
            pendingDownloads++; syncProductBrands();
        }
        if (PermissionChecker.hasPermission(this, Permission.VIEW_PRODUCT_GROUP)) {
            pendingDownloads++; syncProductGroups();
        }
        if (PermissionChecker.hasPermission(this, Permission.VIEW_PROJECT)) {
            pendingDownloads++; syncSites();
        }
        if (PermissionChecker.hasPermission(this, Permission.VIEW_PROJECT_TYPE)) {
            pendingDownloads++; syncSiteTypes();
        }
        if (PermissionChecker.hasPermission(this, Permission.VIEW_PROJECT_OWNER_TYPE)) {
            pendingDownloads++; syncSiteOwnerTypes();
        }
        if (PermissionChecker.hasPermission(this, Permission.VIEW_PROJECT_STATUS)) {
            pendingDownloads++; syncProjectStatuses();
        }
        if (PermissionChecker.hasPermission(this, Permission.VIEW_PROJECT_CONSULTANT)) {
            pendingDownloads++; syncProjectConsultants();
        }
        if (PermissionChecker.hasPermission(this, Permission.VIEW_PROJECT_DEMAND_DOCUMENT_TYPE)) {
            pendingDownloads++; syncProjectDemandDocumentTypes();
        }
        if (PermissionChecker.hasPermission(this, Permission.VIEW_ATTENDANCE)) {
            pendingDownloads++; syncAttendance();
        }
        if (PermissionChecker.hasPermission(this, Permission.VIEW_TRANSPORT_MODE)) {
            pendingDownloads++; syncTransportModes();
        }
        if (PermissionChecker.hasPermission(this, Permission.VIEW_MARKET_LEVEL)) {
            pendingDownloads++; syncMarketLevels();
        }
        if (PermissionChecker.hasPermission(this, Permission.VIEW_DSR_USER)) {
            pendingDownloads++; syncUserList();
        }
        if (PermissionChecker.hasPermission(this, Permission.VIEW_VISIT_TYPE)) {
            pendingDownloads++; syncVisitTypeList();
        }
        if (PermissionChecker.hasPermission(this, Permission.VIEW_VISIT_STATUS)) {
            pendingDownloads++; syncVisitStatusList();
        }

        syncAppUpdateInfo(); // always

        // The increment and the following decrement cancel out, leaving the count as the steps set
        // it, and onOneDownloadFinished then compares it with zero. Because the app update step is
        // counted from the start, the home screen opens here only if every counted step has
        // already reported success.
        pendingDownloads++;
        onOneDownloadFinished();
    }


    /**
     * Order matters: the timestamp is written and local tables are emptied before the network
     * chain starts. Data from an earlier sync is therefore gone even if this one fails.
     * syncUserData is the only step started directly; every other step follows from its reply.
     */
    private void startInitialSync() {
        updateSyncTimestamp();
        clearLocalData();
        syncUserData();
    }

    /**
     * Stores the current epoch time in milliseconds as a decimal string. It is written before any
     * download, so it records when the attempt began whether or not the attempt finishes.
     */
    private void updateSyncTimestamp() {
        String currentTime = String.valueOf(System.currentTimeMillis());
        AppPrefs.setLastSyncDate(this, currentTime);
    }


    /**
     * The state argument is a string resource id that also serves as the row state. The text reads
     * label, colon, status, and sync_downloading swaps in its dotted variant for the text.
     * Downloading shows the progress bar, completed shows the primary image, and failed shows the
     * secondary image. Any other id changes only the text and leaves the three visibilities as
     * they were.
     */
    private void updateStatusItem(ImagePairProgressBinding dataItem, int state, int label) {
        String txt = getString(label);
        String statusTxt = getString(state == R.string.sync_downloading ? R.string.sync_downloading_with_dots : state);
        String msg = String.format("%s: %s", txt, statusTxt);
        dataItem.messageText.setText(msg);
        if (state == R.string.sync_downloading) {
            dataItem.progressBar.setVisibility(View.VISIBLE);
            dataItem.primaryImage.setVisibility(View.GONE);
            dataItem.secondaryImage.setVisibility(View.GONE);
        } else if (state == R.string.sync_download_completed) {
            dataItem.progressBar.setVisibility(View.GONE);
            dataItem.primaryImage.setVisibility(View.VISIBLE);
            dataItem.secondaryImage.setVisibility(View.GONE);
        } else if (state == R.string.sync_download_failed) {
            dataItem.progressBar.setVisibility(View.GONE);
            dataItem.primaryImage.setVisibility(View.GONE);
            dataItem.secondaryImage.setVisibility(View.VISIBLE);
        }
    }


    /**
     * Empties the tables that the distributor, customer, product, market, daily shift and dealer
     * steps refill. The singleton stores used for sites, project data and visit data are not
     * cleared here. When isFirstSync is set, runFirstSyncCleanup runs after all the clears.
     */
    private void clearLocalData() {
        new DistributorRepository(this).clearAll();
        new CustomerRepository(this).clearAll();
        new CustomerLinkRepository(this).clearLinks();
        new ProductRepository(this).clearAll();
        new ProductLinkRepository(this).clearLinks();
        new MarketLocalRepository(this).clearAll();
        new DailyShiftRepository(this).clearAll();
        new DealerRepository(this).clearAll();
        if (isFirstSync) {
            runFirstSyncCleanup();
        }
    }


    /**
     * Called only from clearLocalData, after the tables there have been cleared. It asks the
     * SyncCountRepository singleton for the application database to refresh its counts.
     */
    private void runFirstSyncCleanup() {
        DalveNoApplication application = (DalveNoApplication) getApplication();
        AppDatabase database = application.getAppDatabase();
        SyncCountRepository countRepo = SyncCountRepository.getInstance(database);
        countRepo.refreshCounts();
    }


    /**
     * Sets up paging at page -1 with 100 customers per page. It then empties the customer and link
     * tables again before the first request, so each page that onResult inserts is appended to an
     * empty store. The loader is kept in customerDownloader because every later page reuses it.
     */
    private void syncCustomers() {
        statusLayout.addView(customerItem.getRoot());
        updateStatusItem(customerItem, R.string.sync_downloading, R.string.sync_customer);

        customerDownloader = new CustomerListLoader(this, this);
        customerDownloader.setShowProgress(false);
        customerDownloader.setPage(-1);
        customerDownloader.setPageSize(100);

        customerStore.clearAll();
        customerLinkStore.clearLinks();

        fetchNextCustomerPage();
    }


    /**
     * Same paging setup as customers: page -1, 100 products per page, and the product table
     * emptied before the first request. Pages are then appended one by one from onResult until one
     * reports itself as last.
     */
    private void syncProducts() {
        statusLayout.addView(productItem.getRoot());
        updateStatusItem(productItem, R.string.sync_downloading, R.string.sync_product);

        productDownloader = new ProductListLoader(this, this);
        productDownloader.setShowProgress(false);
        productDownloader.setPage(-1);
        productDownloader.setPageSize(100);

        productStore.clearAll();

        fetchNextProductPage();
    }


    /**
     * Checks the envelope, then requires data and its content list; a missing piece throws a
     * ResponseException named after it. On success the attendance is saved and one count released.
     * The catch only shows the message, so on failure the row keeps its downloading state and the
     * count is kept.
     */
    private void handleAttendanceResponse(AttendanceListResponse response) {
        try {
            checkResponse(response);
            AttendanceListResponseData data = response.getData();
            if (data == null) {
                throw new ResponseException("Data");
            }
            List<UserAttendanceDTO> attendanceList = data.getContent();
            if (attendanceList == null) {
                throw new ResponseException("Attendance List");
            }
            AttendanceStore.saveAll(this, attendanceList);
            onOneDownloadFinished();
            updateStatusItem(attendanceItem, R.string.sync_download_completed, R.string.sync_attendance);
        } catch (Exception e) {
            showAlertText(R.string.dialog_title_error, e.getMessage());
        }
    }


    /**
     * Same checks as the other handlers. DistributorRepository is emptied and refilled, so the
     * stored list matches this reply. The count is released before the row is marked completed, so
     * when this is the last success the home screen starts before the row updates.
     */
    private void handleDistributorResponse(DistributorListResponse response) {
        try {
            checkResponse(response);
            DistributorListResponseData data = response.getData();
            if (data == null) {
                throw new ResponseException("Data");
            }
            List<DistributorDTO> distributorList = data.getContent();
            if (distributorList == null) {
                throw new ResponseException("Distributor List");
            }

            DistributorRepository distributorStore = new DistributorRepository(this);
            distributorStore.clearAll();
            distributorStore.insertAll(distributorList);

            onOneDownloadFinished();
            updateStatusItem(distributorItem, R.string.sync_download_completed, R.string.sync_distributor);

        } catch (Exception e) {
            showAlertText(R.string.dialog_title_error, e.getMessage());
            updateStatusItem(distributorItem, R.string.sync_download_failed, R.string.sync_distributor);
        }
    }


    /**
     * The settings list is saved to the session through UserSessionStore. Success marks the row
     * and calls startSyncSteps, the only place the fan-out begins. On any exception the catch logs
     * and alerts without marking the row, and no later download is started.
     */
    private void handleOrganizationSettingsResponse(OrganizationSettingsListResponse response) {
        try {
            checkResponse(response);
            OrganizationSettingsListResponseData data = response.getData();
            if (data == null) {
                throw new ResponseException("Data");
            }
            List<ModularSettingsDTO> settingsList = data.getContent();

            // 🔥 MODULAR SETTINGS PERSISTENCE
            UserSessionStore.saveModularSettings(this, settingsList);

            if (settingsList == null) {
                throw new ResponseException("Settings List");
            }
            updateStatusItem(organizationSettingsItem, R.string.sync_download_completed, R.string.sync_organization_settings);
            startSyncSteps();
        } catch (Exception e) {
            showAlertText(R.string.dialog_title_error, e.getMessage());
            e.printStackTrace();
        }
    }


    /**
     * Only users whose type equals the name of UserType.DISTRIBUTOR_USER continue: they are saved
     * to the session, and the settings step starts. Any other type clears the preferences through
     * PrefUtil, marks the row failed, and shows a non-cancelable alert whose button handler opens
     * the login screen.
     */
    private void handleUserSelfResponse(UserSelfResponse response) {
        try {
            checkResponse(response);
            UserSelfResponseData data = response.getData();
            if (data == null) {
                throw new ResponseException("Data");
            }
            UserDTO user = data.getUser();
            if (user == null) {
                throw new ResponseException("User");
            }
            String userType = user.getUserType();
            if (ValueUtils.isEqual(userType, UserType.DISTRIBUTOR_USER.getName())) {
                UserSessionStore.saveUser(this, user);
                updateStatusItem(userDataItem, R.string.sync_download_completed, R.string.sync_user_data);
                syncOrganizationSettings();
            } else {
                PrefUtil.clear(this);
                updateStatusItem(userDataItem, R.string.sync_download_failed, R.string.sync_user_data);
                String msg = getResources().getString(R.string.alert_dialog_user_not_authorised);
                DialogInterface.OnClickListener listener = this::onNotAuthorisedDialogClosed;
                showNonCancelableAlert(msg, listener);
            }
        } catch (Exception e) {
            showAlertText(R.string.dialog_title_error, e.getMessage());
            updateStatusItem(userDataItem, R.string.sync_download_failed, R.string.sync_user_data);
        }
    }

    /**
     * The market list is written to two stores. MarketLocalRepository is cleared and refilled,
     * while the MarketStore singleton only receives insertAll. Success then releases one count
     * before marking the row completed.
     */
    private void handleMarketResponse(MarketListResponse response) {
        try {
            checkResponse(response);
            MarketListResponseData data = response.getData();
            if (data == null) {
                throw new ResponseException("Data");
            }
            List<MarketDTO> marketList = data.getContent();
            if (marketList == null) {
                throw new ResponseException("Market List");
            }

            MarketLocalRepository marketStore = new MarketLocalRepository(this);
            marketStore.clearAll();
            marketStore.insertAll(marketList);

            MarketStore.getInstance(((DalveNoApplication) getApplication()).getAppDatabase()).insertAll(marketList);

            onOneDownloadFinished();
            updateStatusItem(marketItem, R.string.sync_download_completed, R.string.sync_market);

        } catch (Exception e) {
            showAlertText(R.string.dialog_title_error, e.getMessage());
            updateStatusItem(marketItem, R.string.sync_download_failed, R.string.sync_market);
        }
    }


    /**
     * Button handler for the not-authorised alert; both arguments are ignored.
     */
    private void onNotAuthorisedDialogClosed(DialogInterface dialogInterface, int which) {
        openLoginScreen();
    }

    /**
     * Called with the database from the subscription in startSyncSteps. deleteAll runs on
     * whichever thread that subscription delivers on. syncMarkets is posted with runOnUiThread
     * because it adds and updates views.
     */
    private void onAppDatabaseReady(AppDatabase database) {
        database.getDataDao().deleteAll();
        runOnUiThread(this::syncMarkets);
    }

    /**
     * Pre-decrements, then compares with <= 0, so the call that takes the count from 1 to 0 opens
     * the home screen. Any further call would find a negative count and call openHomeScreen again.
     */
    private void onOneDownloadFinished() {
        if (--pendingDownloads <= 0) {
            openHomeScreen();
        }
    }

    /**
     * Asks for the signed-in user's attendance between the start and end of the current day. Both
     * bounds come from one Calendar instance, so they fall on the same date. These callbacks also
     * call hideProgress before handling the reply.
     */
    private void syncAttendance() {
        Retrofit apiClient = ApiClientProvider.get(this);
        updateStatusItem(attendanceItem, R.string.sync_downloading, R.string.sync_attendance);
        statusLayout.addView(attendanceItem.getRoot());
        SearchCriteriaDTO searchCriteriaDTO = new SearchCriteriaDTO();
        searchCriteriaDTO.setUserId(UserSessionStore.getUserId(this));
        Calendar now = Calendar.getInstance();
        searchCriteriaDTO.setFromDateTime(DateUtils.getStartOfDay(now));
        searchCriteriaDTO.setToDateTime(DateUtils.getEndOfDay(now));
        Call<AttendanceListResponse> call = apiClient.create(AttendanceApi.class).list(searchCriteriaDTO);
        call.enqueue(new Callback<AttendanceListResponse>() {
            @Override
            public void onResponse(Call<AttendanceListResponse> call, Response<AttendanceListResponse> response) {
                hideProgress();
                if (response.code() == 401) {
                    try {
                        TokenRefresher.refresh(context);
                        showAlert(R.string.dialog_title_error, R.string.common_refresh_token_updated);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else if (response.isSuccessful() || response.body() != null) {
                    handleAttendanceResponse(response.body());
                } else {
                    try {
                        String responseString = response.errorBody().string();
                        ObjectMapper mapper = new ObjectMapper();
                        AttendanceListResponse errorResponse = mapper.readValue(responseString, AttendanceListResponse.class);
                        handleAttendanceResponse(errorResponse);
                    } catch (Exception e) {
                        e.printStackTrace();
                        showAlertText(R.string.dialog_title_error, e.getMessage());
                        updateStatusItem(attendanceItem, R.string.sync_download_failed, R.string.sync_attendance);
                    }
                }
            }

            @Override
            public void onFailure(Call<AttendanceListResponse> call, Throwable t) {
                hideProgress();
                String msg = t.getMessage();
                showAlertText(R.string.dialog_title_error, msg);
                updateStatusItem(attendanceItem, R.string.sync_download_failed, R.string.sync_attendance);
            }
        });
    }

    @Override
    protected void initializeScreen() {
        super.initializeScreen();
    }

    /**
     * isFirstSync defaults to false when the extra is missing, and keeps its field value when the
     * intent carries no extras at all.
     */
    @Override
    protected void setupViews() {
        super.setupViews();
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            isFirstSync = extras.getBoolean("IS_FIRST_SYNC", false);
        }
    }

    /**
     * Creates the stores the paging steps use. They must exist before syncProducts or
     * syncCustomers calls clearAll on them, and before onResult inserts pages.
     */
    @Override
    protected void prepareScreen() {
        super.prepareScreen();
        productStore = new ProductRepository(this);
        appDatabase = ((DalveNoApplication) getApplication()).getAppDatabase();
        customerStore = new CustomerRepository(this);
        customerLinkStore = new CustomerLinkRepository(this);
    }


    /**
     * Each row is inflated from the same layout with no parent and attachToRoot false, so nothing
     * appears until a step adds its row. Any row a step uses must be inflated here, or that step
     * dereferences null.
     */
    @Override
    protected void setupDefaults() {
        super.setupDefaults();
        statusLayout = findViewById(R.id.ll_status);
        LayoutInflater inflater = LayoutInflater.from(this);
        userDataItem = DataBindingUtil.inflate(inflater, R.layout.sync_list_item, null, false);
        organizationSettingsItem = DataBindingUtil.inflate(inflater, R.layout.sync_list_item, null, false);
        distributorItem = DataBindingUtil.inflate(inflater, R.layout.sync_list_item, null, false);
        distributorTypeItem = DataBindingUtil.inflate(inflater, R.layout.sync_list_item, null, false);
        dealerItem = DataBindingUtil.inflate(inflater, R.layout.sync_list_item, null, false);
        customerItem = DataBindingUtil.inflate(inflater, R.layout.sync_list_item, null, false);
        productItem = DataBindingUtil.inflate(inflater, R.layout.sync_list_item, null, false);
        productBrandItem = DataBindingUtil.inflate(inflater, R.layout.sync_list_item, null, false);
        productGroupItem = DataBindingUtil.inflate(inflater, R.layout.sync_list_item, null, false);
        marketItem = DataBindingUtil.inflate(inflater, R.layout.sync_list_item, null, false);
        creditOptionItem = DataBindingUtil.inflate(inflater, R.layout.sync_list_item, null, false);
        dailyShiftItem = DataBindingUtil.inflate(inflater, R.layout.sync_list_item, null, false);
        siteItem = DataBindingUtil.inflate(inflater, R.layout.sync_list_item, null, false);
        siteTypeItem = DataBindingUtil.inflate(inflater, R.layout.sync_list_item, null, false);
        siteOwnerTypeItem = DataBindingUtil.inflate(inflater, R.layout.sync_list_item, null, false);
        projectStatusItem = DataBindingUtil.inflate(inflater, R.layout.sync_list_item, null, false);
        projectConsultantItem = DataBindingUtil.inflate(inflater, R.layout.sync_list_item, null, false);
        projectDemandDocumentTypeItem = DataBindingUtil.inflate(inflater, R.layout.sync_list_item, null, false);
        attendanceItem = DataBindingUtil.inflate(inflater, R.layout.sync_list_item, null, false);
        transportModeItem = DataBindingUtil.inflate(inflater, R.layout.sync_list_item, null, false);
        solnoToItem = DataBindingUtil.inflate(inflater, R.layout.sync_list_item, null, false);
        userListItem = DataBindingUtil.inflate(inflater, R.layout.sync_list_item, null, false);
        productLineItem = DataBindingUtil.inflate(inflater, R.layout.sync_list_item, null, false);
        visitTypeItem = DataBindingUtil.inflate(inflater, R.layout.sync_list_item, null, false);
        visitStatusItem = DataBindingUtil.inflate(inflater, R.layout.sync_list_item, null, false);
        appUpdateInfoItem = DataBindingUtil.inflate(inflater, R.layout.sync_list_item, null, false);
    }


    /**
     * Single callback for every loader-based step, dispatched on the event's tag. A success branch
     * stores the list, releases one count, marks its row and returns. An EmptyResult, a failed
     * cast or a store error becomes an exception that is caught and falls through to the last
     * line, which marks that branch's row failed without releasing a count. A null event or an
     * unknown tag returns without touching any row.
     */
    @Override
    public void onResult(ResultEvent event) {
        ImagePairProgressBinding dataItem = null;
        int labelId = 0;
        if (event == null) {
            return;
        }
        // Each branch sets labelId before its try, so the shared failure line at the end has the
        // right label.
        if (ValueUtils.isEqual(event.getTag(), DailyShiftLoader.tag)) {
            labelId = R.string.sync_daily_shift;
            try {
                // EmptyResult is thrown as a plain exception so that it reaches the same failure
                // path as a real error.
                if (event.getResult() instanceof EmptyResult) {
                    throw new Exception();
                }
                List list = (List) event.getResult();
                DailyShiftRepository store = new DailyShiftRepository(this);
                store.clearAll();
                store.insertAll(list);
                // Replace rather than merge: the repository is cleared before the new list is
                // inserted.
                onOneDownloadFinished();
                updateStatusItem(dailyShiftItem, R.string.sync_download_completed, R.string.sync_daily_shift);
                return;
            } catch (Exception e) {
                e.printStackTrace();
                dataItem = dailyShiftItem;
            }
        } else if (ValueUtils.isEqual(event.getTag(), CreditOptionLoader.tag)) {
            labelId = R.string.sync_credit_option;
            try {
                if (event.getResult() instanceof EmptyResult) {
                    throw new Exception();
                }
                List list = (List) event.getResult();
                CreditOptionRepository store = new CreditOptionRepository(this);
                store.clearAll();
                store.insertAll(list);
                onOneDownloadFinished();
                updateStatusItem(creditOptionItem, R.string.sync_download_completed, R.string.sync_credit_option);
                return;
            } catch (Exception e) {
                e.printStackTrace();
                dataItem = creditOptionItem;
            }
        } else if (ValueUtils.isEqual(event.getTag(), ProductLineLoader.requestCode)) {
            labelId = R.string.sync_product_line;
            try {
                if (event.getResult() instanceof EmptyResult) {
                    throw new Exception();
                }
                List list = (List) event.getResult();
                ProductLineRepository store = new ProductLineRepository(this);
                store.clearAll();
                store.insertAll(list);
                onOneDownloadFinished();
                updateStatusItem(productLineItem, R.string.sync_download_completed, R.string.sync_product_line);
                return;
            } catch (Exception e) {
                dataItem = productLineItem;
            }
        } else if (ValueUtils.isEqual(event.getTag(), ProductBrandLoader.tag)) {
            labelId = R.string.sync_product_brand;
            try {
                if (event.getResult() instanceof EmptyResult) {
                    throw new Exception();
                }
                List list = (List) event.getResult();
                ProductBrandRepository store = new ProductBrandRepository(this);
                store.clearAll();
                store.insertAll(list);
                onOneDownloadFinished();
                updateStatusItem(productBrandItem, R.string.sync_download_completed, R.string.sync_product_brand);
                return;
            } catch (Exception e) {
                dataItem = productBrandItem;
            }
        } else if (ValueUtils.isEqual(event.getTag(), ProductGroupLoader.tag)) {
            labelId = R.string.sync_product_group;
            try {
                if (event.getResult() instanceof EmptyResult) {
                    throw new Exception();
                }
                List list = (List) event.getResult();
                ProductGroupRepository store = new ProductGroupRepository(this);
                store.clearAll();
                store.insertAll(list);
                onOneDownloadFinished();
                updateStatusItem(productGroupItem, R.string.sync_download_completed, R.string.sync_product_group);
                return;
            } catch (Exception e) {
                dataItem = productGroupItem;
            }
        } else if (ValueUtils.isEqual(event.getTag(), SiteListLoader.tag)) {
            labelId = R.string.sync_site;
            try {
                if (event.getResult() instanceof EmptyResult) {
                    throw new Exception();
                }
                List sites = (List) event.getResult();
                DalveNoApplication application = (DalveNoApplication) getApplication();
                AppDatabase database = application.getAppDatabase();
                SiteRepository siteStore = SiteRepository.getInstance(database);
                // Appended without a clear, so the site table holds whatever it had plus this
                // list.
                siteStore.insertAll(sites);
                onOneDownloadFinished();
                updateStatusItem(siteItem, R.string.sync_download_completed, R.string.sync_site);
                return;
            } catch (Exception e) {
                e.printStackTrace();
                dataItem = siteItem;
            }
        } else if (ValueUtils.isEqual(event.getTag(), SiteTypeLoader.requestCode)) {
            labelId = R.string.sync_site_type;
            try {
                if (event.getResult() instanceof EmptyResult) {
                    throw new Exception();
                }
                List dtoList = (List) event.getResult();
                DalveNoApplication application = (DalveNoApplication) getApplication();
                AppDatabase database = application.getAppDatabase();
                SiteTypeRepository store = SiteTypeRepository.getInstance(database);
                store.insertAll(dtoList);
                onOneDownloadFinished();
                updateStatusItem(siteTypeItem, R.string.sync_download_completed, R.string.sync_site_type);
                return;
            } catch (Exception e) {
                e.printStackTrace();
                dataItem = siteTypeItem;
            }
        } else if (ValueUtils.isEqual(event.getTag(), SiteOwnerTypeLoader.tag)) {
            labelId = R.string.sync_site_owner_type;
            try {
                if (event.getResult() instanceof EmptyResult) {
                    throw new Exception();
                }
                List siteOwnerTypeList = (List) event.getResult();
                DalveNoApplication application = (DalveNoApplication) getApplication();
                AppDatabase appDatabase = application.getAppDatabase();
                SiteOwnerTypeRepository siteOwnerTypeStore = SiteOwnerTypeRepository.getInstance(appDatabase);
                siteOwnerTypeStore.insertAll(siteOwnerTypeList);
                onOneDownloadFinished();
                updateStatusItem(siteOwnerTypeItem, R.string.sync_download_completed, R.string.sync_site_owner_type);
                return;
            } catch (Exception e) {
                e.printStackTrace();
                dataItem = siteOwnerTypeItem;
            }
        } else if (ValueUtils.isEqual(event.getTag(), ProjectStatusListTask.requestId)) {
            labelId = R.string.sync_project_status;
            try {
                if (event.getResult() instanceof EmptyResult) {
                    throw new Exception();
                }
                List list = (List) event.getResult();
                DalveNoApplication application = (DalveNoApplication) getApplication();
                AppDatabase database = application.getAppDatabase();
                ProjectStatusRepository projectStatusStore = ProjectStatusRepository.getInstance(database);
                projectStatusStore.insertAll(list);
                onOneDownloadFinished();
                updateStatusItem(projectStatusItem, R.string.sync_download_completed, R.string.sync_project_status);
                return;
            } catch (Exception e) {
                e.printStackTrace();
                dataItem = projectStatusItem;
            }
        } else if (ValueUtils.isEqual(event.getTag(), ProjectConsultantLoader.tag)) {
            labelId = R.string.sync_project_consultant;
            try {
                if (event.getResult() instanceof EmptyResult) {
                    throw new Exception();
                }
                List list = (List) event.getResult();
                DalveNoApplication application = (DalveNoApplication) getApplication();
                AppDatabase database = application.getAppDatabase();
                ProjectConsultantRepository projectConsultantStore = ProjectConsultantRepository.getInstance(database);
                projectConsultantStore.insertAll(list);
                onOneDownloadFinished();
                updateStatusItem(projectConsultantItem, R.string.sync_download_completed, R.string.sync_project_consultant);
                return;
            } catch (Exception e) {
                e.printStackTrace();
                dataItem = projectConsultantItem;
            }
        } else if (ValueUtils.isEqual(event.getTag(), ProjectDemandDocumentTypeLoader.tag)) {
            labelId = R.string.sync_project_demand_document_type;
            try {
                if (event.getResult() instanceof EmptyResult) {
                    throw new Exception();
                }
                List list = (List) event.getResult();
                DalveNoApplication application = (DalveNoApplication) getApplication();
                AppDatabase database = application.getAppDatabase();
                ProjectDemandDocumentTypeRepository documentTypeStore = ProjectDemandDocumentTypeRepository.getInstance(database);
                documentTypeStore.insertAll(list);
                onOneDownloadFinished();
                updateStatusItem(projectDemandDocumentTypeItem, R.string.sync_download_completed, R.string.sync_project_demand_document_type);
                return;
            } catch (Exception e) {
                e.printStackTrace();
                dataItem = projectDemandDocumentTypeItem;
            }
        } else if (ValueUtils.isEqual(event.getTag(), DistributorTypeLoader.tag)) {
            labelId = R.string.sync_distributor_type;
            try {
                if (event.getResult() instanceof EmptyResult) {
                    throw new Exception();
                }
                List list = (List) event.getResult();
                DistributorTypeRepository store = new DistributorTypeRepository(this);
                store.clearAll();
                store.insertAll(list);
                onOneDownloadFinished();
                updateStatusItem(distributorTypeItem, R.string.sync_download_completed, R.string.sync_distributor_type);
                return;
            } catch (Exception e) {
                e.printStackTrace();
                dataItem = distributorTypeItem;
            }
        } else if (ValueUtils.isEqual(event.getTag(), TransportModeLoader.tag)) {
            labelId = R.string.sync_transport_mode;
            try {
                if (event.getResult() instanceof EmptyResult) {
                    throw new Exception();
                }
                List list = (List) event.getResult();
                TransportModeRepository store = new TransportModeRepository(this);
                store.clearAll();
                store.insertAll(list);
                onOneDownloadFinished();
                updateStatusItem(transportModeItem, R.string.sync_download_completed, R.string.sync_transport_mode);
                return;
            } catch (Exception e) {
                dataItem = transportModeItem;
            }
        } else if (ValueUtils.isEqual(event.getTag(), ProductListLoader.loaderId)) {
            labelId = R.string.sync_product;
            try {
                if (event.getResult() instanceof EmptyResult) {
                    throw new Exception();
                }
                // Each event carries one page. A page with last true finishes the step; otherwise
                // the next page is requested and this returns. The count is therefore released
                // once per paged download, not once per page. Example: 250 products at 100 per
                // page come as three events, and only the third, if the server flags it last,
                // releases the count. A null page returns quietly and leaves the row on
                // downloading.
                ProductListResponseData data = (ProductListResponseData) event.getResult();

                if (data != null) {
                    List<ProductDTO> content = data.getContent();
                    // Insert this page
                    productStore.insertAll(content);
                    if (ValueUtils.isTrue(data.getLast())) {
                        onOneDownloadFinished();
                        updateStatusItem(productItem, R.string.sync_download_completed, R.string.sync_product);
                        return;
                    } else {
                        // Load next page
                        fetchNextProductPage();
                    }
                }
                return;
            } catch (Exception e) {
                e.printStackTrace();
                dataItem = productItem;
            }
        } else if (ValueUtils.isEqual(event.getTag(), SolnoToListTask.requestId)) {
            labelId = R.string.sync_market_level;
            try {
                if (event.getResult() instanceof EmptyResult) {
                    throw new Exception();
                }
                List list = (List) event.getResult();
                MarketLevelRepository store = new MarketLevelRepository(this);
                store.clearAll();
                store.insertAll(list);
                onOneDownloadFinished();
                updateStatusItem(solnoToItem, R.string.sync_download_completed, R.string.sync_market_level);
                return;
            } catch (Exception e) {
                dataItem = solnoToItem;
            }
        } else if (ValueUtils.isEqual(event.getTag(), DealerLoader.tag)) {
            labelId = R.string.sync_dealer;
            try {
                if (event.getResult() instanceof EmptyResult) {
                    throw new Exception();
                }
                List list = (List) event.getResult();
                DealerRepository store = new DealerRepository(this);
                store.clearAll();
                store.insertAll(list);
                onOneDownloadFinished();
                updateStatusItem(dealerItem, R.string.sync_download_completed, R.string.sync_dealer);
                return;
            } catch (Exception e) {
                dataItem = dealerItem;
            }
        } else if (ValueUtils.isEqual(event.getTag(), UserListTask.requestId)) {
            labelId = R.string.sync_user_list;
            try {
                if (event.getResult() instanceof EmptyResult) {
                    throw new Exception();
                }
                List userList = (List) event.getResult();
                DalveNoApplication application = (DalveNoApplication) getApplication();
                AppDatabase appDatabase = application.getAppDatabase();
                PendingCountRepository pendingCountStore = PendingCountRepository.getInstance(appDatabase);
                pendingCountStore.insertAll(userList);
                onOneDownloadFinished();
                updateStatusItem(userListItem, R.string.sync_download_completed, R.string.sync_user_list);
                return;
            } catch (Exception e) {
                e.printStackTrace();
                dataItem = userListItem;
            }
        } else if (ValueUtils.isEqual(event.getTag(), VisitTypePresenter.classTag)) {
            labelId = R.string.sync_visit_type_list;
            try {
                if (event.getResult() instanceof EmptyResult) {
                    throw new Exception();
                }
                List list = (List) event.getResult();
                DalveNoApplication application = (DalveNoApplication) getApplication();
                AppDatabase appDatabase = application.getAppDatabase();
                MarketRepository marketStore = MarketRepository.getInstance(appDatabase);
                marketStore.insertAll(list);
                onOneDownloadFinished();
                updateStatusItem(visitTypeItem, R.string.sync_download_completed, R.string.sync_visit_type_list);
                return;
            } catch (Exception e) {
                e.printStackTrace();
                dataItem = visitTypeItem;
            }
        } else if (ValueUtils.isEqual(event.getTag(), VisitStatusLoader.tag)) {
            labelId = R.string.sync_visit_status_list;
            try {
                if (event.getResult() instanceof EmptyResult) {
                    throw new Exception();
                }
                List list = (List) event.getResult();
                DalveNoApplication application = (DalveNoApplication) getApplication();
                AppDatabase appDatabase = application.getAppDatabase();
                VisitStatusRepository visitStatusStore = VisitStatusRepository.getInstance(appDatabase);
                visitStatusStore.insertAll(list);
                onOneDownloadFinished();
                updateStatusItem(visitStatusItem, R.string.sync_download_completed, R.string.sync_visit_status_list);
                return;
            } catch (Exception e) {
                e.printStackTrace();
                dataItem = visitStatusItem;
            }
        } else if (ValueUtils.isEqual(event.getTag(), CustomerListLoader.tag)) {
            labelId = R.string.sync_customer;
            try {
                if (event.getResult() instanceof EmptyResult) {
                    throw new Exception();
                }
                // Same paging as products. Each page is appended to customerStore, and the next is
                // requested until one is flagged last. The link table cleared in syncCustomers is
                // not filled here.
                CustomerListResponseData data = (CustomerListResponseData) event.getResult();
                if (data != null) {
                    List<CustomerDTO> content = data.getContent();
                    // Insert this page
                    customerStore.insertAll(content);
                    if (ValueUtils.isTrue(data.getLast())) {
                        onOneDownloadFinished();
                        updateStatusItem(customerItem, R.string.sync_download_completed,
                                R.string.sync_customer);
                        return;
                    } else {
                        // Load next page
                        fetchNextCustomerPage();
                    }
                }
                return;
            } catch (Exception e) {
                e.printStackTrace();
                dataItem = customerItem;
            }

        } else if (ValueUtils.isEqual(event.getTag(), ZaldeFenController.TAG)) {
            // The step counted by the initial 1 in startSyncSteps. It stores the returned
            // organization in the session.
            labelId = R.string.sync_app_update_info;
            try {
                if (event.getResult() instanceof EmptyResult) {
                    throw new Exception();
                }
                OrganizationDTO org = (OrganizationDTO) event.getResult();
                UserSessionStore.setOrganization(this, org);
                onOneDownloadFinished();
                updateStatusItem(appUpdateInfoItem, R.string.sync_download_completed, R.string.sync_app_update_info);
                return;
            } catch (Exception e) {
                e.printStackTrace();
                dataItem = appUpdateInfoItem;
            }
        } else {
            return;
        }

        // Reached only from a caught exception in a matched branch, where dataItem and labelId
        // have both been set.
        updateStatusItem(dataItem, R.string.sync_download_failed, labelId);
    }

    /**
     * The content view is set first, so views such as ll_status exist when setupDefaults looks
     * them up. The sync then starts at once, without any user action.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sync);
        initializeScreen();
        startInitialSync();
    }

}
