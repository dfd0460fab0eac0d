/*
 * Holds the state of a project site screen: a site loaded by id from the local database,
 * permission flags read once at construction, an optional list of customer markets, coordinates,
 * an address text and a save outcome. The nested factory passes the application and project id to
 * the constructor, which reads the flags and asks SiteRepository for the site. Engagements stay
 * null until loadEngagements runs, so it must be called before getEngagements is observed.
 * updateAddress turns a site's coordinates into address text and publishes it through the address
 * LiveData.
 */
package com.dalveno.generic.ui.project;

import android.app.Application;
import android.content.Context;

import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import com.dalveno.generic.DalveNoApplication;
import com.dalveno.generic.dto.ProjectValueDTO;

import app.dashboard.PermissionChecker;
import app.dashboard.ViewPermissionChecker;

import common.ValueUtils;

import repository.MarketRepository;
import repository.SiteRepository;

import java.util.ArrayList;
import java.util.List;

import visit.Permission;
import visit.ViewPermission;

import entity.CustomerMarket;
import model.Site;

public class ProjectSiteViewModel extends AndroidViewModel {

    private Double latitude, longitude, altitude;
    private LiveData<Site> site;
    private LiveData<List<CustomerMarket>> engagements;
    /**
     * Written with postValue, so it can be set from any thread; observers receive the value later
     * on the main thread.
     */
    private final MutableLiveData<Boolean> saveSuccess;

    private boolean createProjectEngagement, saveEngagement, visitSummaryEnabled;
    private final MutableLiveData<String> address = new MutableLiveData<>();
    private List<ProjectValueDTO> values = new ArrayList<>();

    /**
     * The application must be a DalveNoApplication, because the constructor casts it to reach the
     * database.
     */
    public ProjectSiteViewModel(Application application, Long projectId) {
        super(application);
        saveSuccess = new MutableLiveData<>();
        loadProjectPermissions(application.getApplicationContext());
        loadVisitPermissions(application.getApplicationContext());
        SiteRepository siteRepository = SiteRepository.getInstance(((DalveNoApplication) application)
                .getAppDatabase());
        site = siteRepository.findById(projectId);
    }

    private void loadVisitPermissions(Context context) {
        this.visitSummaryEnabled = ViewPermissionChecker.hasPermission(context, ViewPermission.VISIT_SUMMARY_CAN_BE_ADDED_WITH_ENGAGEMENT);
        // Unlike the other flags, this one is read with true passed as the default.
        this.saveEngagement = ViewPermissionChecker.hasPermissionOrDefault(context, ViewPermission.SAVE_ENGAGEMENT, true);
    }

    private void loadProjectPermissions(Context context) {
        this.createProjectEngagement = PermissionChecker.hasPermission(context, Permission.CREATE_PROJECT_ENGAGEMENT);
    }

    /**
     * Stores the given reference as is, so passing null replaces the empty default list.
     */
    public void setValues(List<ProjectValueDTO> values) {
        this.values = values;
    }

    public Double getLatitude() {
        return latitude;
    }

    public LiveData<String> getAddress() {
        return address;
    }

    public Double getLongitude() {
        return longitude;
    }

    public Double getAltitude() {
        return altitude;
    }

    public List<ProjectValueDTO> getValues() {
        return values;
    }

    public LiveData<Site> getSite() {
        return site;
    }

    public LiveData<List<CustomerMarket>> getEngagements() {
        return engagements;
    }

    public LiveData<Boolean> getSaveSuccess() {
        return saveSuccess;
    }

    public boolean isCreateProjectEngagement() {
        return createProjectEngagement;
    }

    public boolean isSaveEngagement() {
        return saveEngagement;
    }

    public boolean isVisitSummaryEnabled() {
        return visitSummaryEnabled;
    }

    /**
     * Loads list of project engagements
     */
    public void loadEngagements() {
        MarketRepository repository = MarketRepository.getInstance(((DalveNoApplication) getApplication())
                .getAppDatabase());
        // Each call replaces the engagements reference, so observers attached to an earlier
        // LiveData do not see the new one.
        engagements = repository.getMarkets();
    }

    /**
     * Updates the address
     *
     * @param project project
     */
    public void updateAddress(Site project) {
        // The address stays null for a null site or when ValueUtils.isLocationMissing reports the
        // pair as missing; otherwise latitude 45.5 and longitude -73.6 give "45.5, -73.6".
        String address = null;
        if (project != null) {
            if (!ValueUtils.isLocationMissing(project.getLatitude(), project.getLongitude())) {
                address = project.getLatitude() + ", " + project.getLongitude();
            }
        }
        setAddress(address);
    }

    public void setSaveSuccess(Boolean success) {
        saveSuccess.postValue(success);
    }

    public void setLatitude(Double latitude) {
        this.latitude = latitude;
    }

    public void setAddress(String address) {
        // postValue delivers on the main thread, and if several posts arrive before it runs,
        // observers see only the last one.
        this.address.postValue(address);
    }

    public void setLongitude(Double longitude) {
        this.longitude = longitude;
    }

    public void setAltitude(Double altitude) {
        this.altitude = altitude;
    }

    public static class ProjectSiteViewModelFactory extends ViewModelProvider.NewInstanceFactory {
        private Long projectId;
        private final Application application;

        public ProjectSiteViewModelFactory(Application application, Long projectId) {
            this.application = application;
            this.projectId = projectId;
        }

        @Override
        public <T extends ViewModel> T create(Class<T> modelClass) {
            // modelClass is ignored: every request builds a ProjectSiteViewModel, and the result
            // is cast unchecked to T.
            return (T) new ProjectSiteViewModel(application, projectId);
        }
    }
}
