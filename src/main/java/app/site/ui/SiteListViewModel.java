/*
 * Supplies the site list screen. The constructor gets the repository and a live count of sites.
 * loadSite turns a search filter into query arguments and points the sites mediator at the
 * resulting repository query. page is a plain number that the screen stores and reads back;
 * nothing here uses it in a query.
 */
package app.site.ui;

import android.app.Application;

import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MediatorLiveData;

import app.filter.SearchObservable;

import com.dalveno.generic.DalveNoApplication;
import com.dalveno.generic.database.AppDatabase;

import java.util.List;

import common.ValueUtils;

import repository.SiteRepository;

import visit.ApprovalStatus;

import model.Site;

public class SiteListViewModel extends AndroidViewModel {
  private int page = 0;
  private SiteRepository repository;
  private LiveData<Integer> count;
  /**
   * Stays the same object while queries change, so observers subscribe once and simply see the
   * newest query's results.
   */
  private MediatorLiveData<List<Site>> sites = new MediatorLiveData<>();
  /**
   * The most recently added source, kept so the next loadSite can remove it.
   */
  private LiveData<List<Site>> source;
  public LiveData<List<Site>> getSites() {
    return sites;
  }
  public LiveData<Integer> getCount() {
    return count;
  }

  public SiteListViewModel(Application application) {
    super(application);
    AppDatabase database = ((DalveNoApplication) application).getAppDatabase();
    repository = SiteRepository.getInstance(database);
    count = repository.countSites();
  }

  public void setPage(int page) {
    this.page = page;
  }

  public int getPage() {
    return page;
  }

  /**
   * A null searchObservable leaves sites unchanged. Each call replaces the mediator's source, so
   * an earlier filter's query no longer posts to sites.
   */
  public void loadSite(SearchObservable searchObservable) {
    if(searchObservable != null) {
      String approvalStatusValue = searchObservable.getName();
      // approved is derived from the status name by ApprovalStatus.
      Boolean approved = ApprovalStatus.getIsApprovedFromApprovalStatus(approvalStatusValue);
      // newRecord is derived from the same status text as approved, compared by ValueUtils.isEqual against
      // the WAITING_FOR_APPROVAL name.
      Boolean newRecord = ValueUtils.isEqual(approvalStatusValue, ApprovalStatus.WAITING_FOR_APPROVAL.name());
      // Each id is null when its selection is absent, and that null is passed on to findByFilters.
      Long queryId = searchObservable.getProductQuery() != null ? searchObservable.getProductQuery().getId() : null;
      Long productSelectionId = searchObservable.getProductSelection() != null ? searchObservable.getProductSelection().getId() : null;
      Long projectTypeId = searchObservable.getDateSelection() != null ? searchObservable.getDateSelection().getId() : null;
      Long projectCategoryId = searchObservable.getMarketSelection() != null ? searchObservable.getMarketSelection().getId() : null;
      LiveData<List<Site>> liveData = repository.findByFilters(approved, newRecord, queryId, productSelectionId, projectTypeId, projectCategoryId);
      if (source != null) sites.removeSource(source);
      source = liveData;
      // Results are posted, so they reach observers on the main thread after a delay.
      sites.addSource(liveData, it -> sites.postValue(it));
    }
  }
}
