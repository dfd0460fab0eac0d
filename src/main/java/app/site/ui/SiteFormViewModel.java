/*
 * Backs a site form. The constructor reads permission flags, the user's product lines and the
 * lookup lists for the pickers. loadByProjectId connects the stored site, its property entries and
 * its property relations to mediators that the screen observes. bindSite copies a loaded Site into
 * bound text fields and selection LiveData, decoding its stored project values from JSON with
 * Gson. rebuildPropertyMaps then groups those project values and the supplied property values by
 * property id, so setProjectValues and setPropertyValues must run before it. Setters that use
 * setValue must run on the main thread, while postValue setters may run on any thread but apply
 * later.
 */
package app.site.ui;

import android.app.Application;
import android.content.Context;

import androidx.databinding.ObservableField;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MediatorLiveData;
import androidx.lifecycle.MutableLiveData;

import app.dashboard.UserSessionStore;
import app.dashboard.ViewPermissionChecker;

import com.dalveno.generic.DalveNoApplication;
import com.dalveno.generic.database.AppDatabase;
import com.dalveno.generic.dto.BaseEntityDTO;
import com.dalveno.generic.dto.ProductLineDTO;
import com.dalveno.generic.dto.ProjectPropertiesDTO;
import com.dalveno.generic.dto.ProjectPropertiesValueDTO;
import com.dalveno.generic.dto.ProjectValueDTO;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import common.ValueUtils;

import logging.Logger;

import repository.SiteTypeRepository;
import repository.ProjectStatusRepository;
import repository.SiteOwnerTypeRepository;
import repository.ProjectConsultantRepository;
import repository.ProjectValueRepository;
import repository.PropertyRelationRepository;
import repository.SiteRepository;

import item.ItemStatus;
import model.SelectableItem;

import visit.ViewPermission;

import search.DateSelection;
import model.EntityValue;
import search.MarketSelection;
import search.ProductQuery;
import search.ProductSelection;
import model.PropertyEntry;
import model.PropertyRelation;
import model.Site;

import mapper.MarketSelectionMapper;
import mapper.SelectableItemMapper;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SiteFormViewModel extends AndroidViewModel {
  private final ObservableField<String> nameText = new ObservableField<>();
  private final ObservableField<String> codeText = new ObservableField<>();
  private final ObservableField<String> addressText = new ObservableField<>();
  private final ObservableField<String> phoneText = new ObservableField<>();
  private final ObservableField<String> emailText = new ObservableField<>();
  private final MutableLiveData<Long> siteId = new MutableLiveData<>();
  /**
   * Fed only through loadByProjectId, which adds the repository query as a source and reposts each
   * value it emits.
   */
  private final MediatorLiveData<Site> siteDetail = new MediatorLiveData<>();
  private final ObservableField<String> cityText = new ObservableField<>();
  private final ObservableField<String> stateText = new ObservableField<>();
  private final ObservableField<String> zipText = new ObservableField<>();
  private final ObservableField<String> noteText = new ObservableField<>();
  /**
   * Set from the first entry that MarketSelectionMapper produces in applyPropertyEntries.
   */
  private MutableLiveData<MarketSelection> selectedValue = new MutableLiveData<>();
  private MediatorLiveData<List<PropertyEntry>> propertyEntries = new MediatorLiveData<>();
  private LiveData<List<ProductQuery>> contacts;
  private MutableLiveData<ProductQuery> contactValue = new MutableLiveData<>();
  private LiveData<List<ProductSelection>> relations;
  private MutableLiveData<ProductSelection> formValue = new MutableLiveData<>();
  private MutableLiveData<Calendar> startDate = new MutableLiveData<>();
  private MutableLiveData<Calendar> endDate = new MutableLiveData<>();
  /**
   * Latitude and longitude are plain fields, not LiveData, so setting them notifies no observer.
   */
  private Double latitude;
  private Double longitude;
  private AppDatabase database;

  private List<ProductLineDTO> productLines;
  /**
   * Both permission flags are read once in the constructor and keep those values for the life of
   * this instance.
   */
  private boolean autoGenerateCode;
  private boolean contactNumberMandatory;
  /**
   * The application must be a DalveNoApplication, or the cast throws ClassCastException. The final
   * fields siteList and projectTypes are declared further down but must be assigned here, because
   * Java requires every final field to be set by each constructor.
   */
  public SiteFormViewModel(Application application) {
    super(application);
    database = ((DalveNoApplication) application).getAppDatabase();
    loadPermissionFlags(application.getApplicationContext());
    productLines = UserSessionStore.getUser(application.getApplicationContext()).getProductLineList();
    SiteOwnerTypeRepository contactRepository = SiteOwnerTypeRepository.getInstance(database);
    contacts = contactRepository.getAll();
    ProjectConsultantRepository relationRepository = ProjectConsultantRepository.getInstance(database);
    relations = relationRepository.getAll();
    ProjectStatusRepository entityRepository = ProjectStatusRepository.getInstance(database);
    siteList = entityRepository.getAll();
    SiteTypeRepository projectTypeRepository = SiteTypeRepository.getInstance(database);
    projectTypes = projectTypeRepository.getAll();
  }

  private void loadPermissionFlags(Context context) {
    autoGenerateCode =
        ViewPermissionChecker.hasPermission(context, ViewPermission.AUTO_GENERATE_PROJECT_CODE);
    contactNumberMandatory =
        ViewPermissionChecker.hasPermission(
            context, ViewPermission.PROJECT_CONTACT_NUMBER_MANDATORY);
  }

  /**
   * Returns null for a null value, so toOptions keeps a null entry at that position instead of
   * skipping it.
   */
  private SelectableItem toOption(ProjectPropertiesValueDTO value) {
    SelectableItem option = null;
    if (value != null) {
      option = new SelectableItem(value.getId(), value.getName());
    }
    return option;
  }

  /**
   * Returns null when either the project value or its property value is null. Otherwise the option
   * carries the property value's id and name, plus the ProjectValueDTO id through
   * setProjectValueId.
   */
  private SelectableItem toOptionFromProjectValue(ProjectValueDTO projectValue) {
    SelectableItem option = null;
    if (projectValue != null) {
      ProjectPropertiesValueDTO value = projectValue.getProjectPropertiesValue();
      if (value != null) {
        option = new SelectableItem(value.getId(), value.getName());
        option.setProjectValueId(projectValue.getId());
      }
    }
    return option;
  }

  /**
   * The three maps are replaced with new instances by rebuildPropertyMaps, so a map obtained
   * earlier through a getter no longer receives later entries.
   */
  private Map<Long, ProjectPropertiesDTO> propertiesById = new HashMap<>();
  private Map<Long, List<ProjectPropertiesValueDTO>> valuesById = new HashMap<>();
  private Map<Long, List<SelectableItem>> valuesByProperty = new HashMap<>();
  /**
   * Stored by setPropertyValues and read only by rebuildPropertyMaps.
   */
  private List<ProjectPropertiesValueDTO> propertyValues;
  private MutableLiveData<List<ProjectValueDTO>> projectValues = new MutableLiveData<>();
  private MutableLiveData<List<SelectableItem>> options = new MutableLiveData<>();
  private final MutableLiveData<List<SelectableItem>> selectedOptions = new MutableLiveData<>();
  /**
   * Posted true by groupProjectValues once for each grouped entry; nothing in this class posts
   * false.
   */
  private MutableLiveData<Boolean> valueSet = new MutableLiveData<>();
  private MediatorLiveData<List<PropertyRelation>> propertyRelations = new MediatorLiveData<>();
  private final MutableLiveData<ItemStatus> siteForm = new MutableLiveData<>();

  public LiveData<Boolean> getValueSet() {
    return valueSet;
  }

  /**
   * Converts the relations to options and posts them, so the options LiveData updates after a
   * main-thread turn, not at once.
   */
  public void applyPropertyRelations(List<PropertyRelation> relations) {
    List<SelectableItem> options = SelectableItemMapper.map(relations);
    this.setOptions(options);
  }

  /**
   * Only the first mapped selection is used. When ValueUtils.isNotEmpty rejects the mapped list,
   * selectedValue keeps its previous value.
   */
  public void applyPropertyEntries(List<PropertyEntry> propertyEntries) {
    List<MarketSelection> mappedOptions = MarketSelectionMapper.map(propertyEntries);
    if (ValueUtils.isNotEmpty(mappedOptions)) {
      this.setSelectedValue(mappedOptions.get(0));
    }
  }

  public LiveData<List<ProjectValueDTO>> getProjectValues() {
    return projectValues;
  }

  public LiveData<List<SelectableItem>> getSelectedOptions() {
    return selectedOptions;
  }

  /**
   * A null list gives null rather than an empty list. Null elements become null options through
   * toOption.
   */
  public List<SelectableItem> toOptions(List<ProjectPropertiesValueDTO> values) {
    List<SelectableItem> options = null;
    if (values != null) {
      options = new ArrayList<>();
      for (ProjectPropertiesValueDTO value : values) {
        options.add(this.toOption(value));
      }
    }
    return options;
  }

  /**
   * Appends to the current valuesByProperty without clearing it first; rebuildPropertyMaps resets
   * the maps before calling this. A project value whose property is missing is grouped under a
   * null key, which HashMap accepts. For example, two project values a and b of property 7 give
   * {7: [a, b]}.
   */
  public void groupProjectValues(List<ProjectValueDTO> projectValues) {
    if (ValueUtils.isNotEmpty(projectValues)) {
      for (ProjectValueDTO projectValue : projectValues) {
        if (projectValue == null) {
          continue;
        }
        ProjectPropertiesValueDTO value = projectValue.getProjectPropertiesValue();
        if (value == null) {
          continue;
        }
        BaseEntityDTO properties = value.getProjectProperties();
        Long projectPropertiesId = properties != null ? properties.getId() : null;
        // Entries are read and written through getValuesByProperty, which returns the field
        // itself, so the grouping goes straight into valuesByProperty.
        List<SelectableItem> values = getValuesByProperty().get(projectPropertiesId);
        if (values == null) {
          values = new ArrayList<>();
        }
        SelectableItem option = this.toOptionFromProjectValue(projectValue);
        values.add(option);
        getValuesByProperty().put(projectPropertiesId, values);
        this.setValueSet(true);
      }
    }
  }

  private final MutableLiveData<EntityValue> entityValue = new MutableLiveData<>();
  public LiveData<MarketSelection> getSelectedValue() {
    return selectedValue;
  }

  public LiveData<List<SelectableItem>> getOptions() {
    return options;
  }

  public Map<Long, List<SelectableItem>> getValuesByProperty() {
    return valuesByProperty;
  }

  public LiveData<ProductSelection> getFormValue() {
    return formValue;
  }
  public LiveData<ProductQuery> getContactValue() {
    return contactValue;
  }
  public LiveData<EntityValue> getEntityValue() {
    return entityValue;
  }

  public LiveData<List<ProductSelection>> getRelations() {
    return relations;
  }

  public LiveData<List<PropertyRelation>> getPropertyRelations() {
    return propertyRelations;
  }

  public LiveData<List<ProductQuery>> getContacts() {
    return contacts;
  }

  public LiveData<Calendar> getStartDate() {
    return startDate;
  }

  public LiveData<Calendar> getEndDate() {
    return endDate;
  }

  /**
   * Assigned in the constructor from ProjectStatusRepository.getAll.
   */
  private final LiveData<List<EntityValue>> siteList;
  public LiveData<List<EntityValue>> getSiteList() {
    return siteList;
  }

  private final LiveData<List<DateSelection>> projectTypes;

  public LiveData<List<DateSelection>> getProjectTypes() {
    return projectTypes;
  }

  /**
   * Plain state that is not observable; it survives configuration changes only because it lives in
   * this ViewModel.
   */
  private int step = 0;
  public int getStep() {
    return step;
  }

  public List<ProductLineDTO> getProductLines() {
    return productLines;
  }

  public boolean isAutoGenerateCode() {
    return autoGenerateCode;
  }

  public boolean isContactNumberMandatory() {
    return contactNumberMandatory;
  }

  /**
   * Each call adds three new sources, one per mediator, and removes none. Each mediator reposts
   * whatever its query emits, but a mediator only receives values while it has an active observer.
   */
  public void loadByProjectId(Long projectId) {
    SiteRepository siteRepository = SiteRepository.getInstance(database);
    LiveData<Site> siteSource = siteRepository.findById(projectId);
    siteDetail.addSource(siteSource, it -> siteDetail.postValue(it));
    ProjectValueRepository projectValueRepository = ProjectValueRepository.getInstance(database);
    LiveData<List<PropertyEntry>> propertyEntriesSource =
        projectValueRepository.findByProjectId(projectId);
    propertyEntries.addSource(propertyEntriesSource, it -> propertyEntries.postValue(it));
    PropertyRelationRepository propertyRelationRepository = PropertyRelationRepository.getInstance(database);
    LiveData<List<PropertyRelation>> propertyRelationsSource =
        propertyRelationRepository.findByProjectId(projectId);
    propertyRelations.addSource(propertyRelationsSource, it -> propertyRelations.postValue(it));
  }

  /**
   * A null site leaves every field unchanged. Contact, relation and entity selections are replaced
   * only when the site has the matching id, so otherwise an earlier selection stays.
   */
  public void bindSite(Site site) {
    if (site == null) {
      return;
    }
    nameText.set(ValueUtils.normalize(site.getName()));
    codeText.set(ValueUtils.normalize(site.getCode()));
    addressText.set(ValueUtils.normalize(site.getAddress()));
    phoneText.set(ValueUtils.normalize(site.getPhone()));
    emailText.set(ValueUtils.normalize(site.getEmail()));
    cityText.set(ValueUtils.normalize(site.getCity()));
    stateText.set(ValueUtils.normalize(site.getState()));
    zipText.set(ValueUtils.normalize(site.getZip()));
    if(site.getQueryId() != null) {
      ProductQuery contact = new ProductQuery();
      contact.setId(site.getQueryId());
      contact.setName(site.getQueryName());
      this.setContactValue(contact);
    }
    if(site.getProductSelectionId() != null) {
      ProductSelection relation = new ProductSelection();
      relation.setId(site.getProductSelectionId());
      relation.setName(site.getProductSelectionName());
      this.setFormValue(relation);
    }
    if(site.getEntityId() != null) {
      EntityValue entityValue = new EntityValue();
      entityValue.setId(site.getEntityId());
      entityValue.setName(site.getEntityName());
      this.setEntityValue(entityValue);
    }
    // The TypeToken keeps the element type that erasure would drop, so Gson builds ProjectValueDTO
    // objects rather than maps. Gson returns null for null JSON, and that null then becomes the
    // projectValues value.
    Gson gson = new Gson();
    List<ProjectValueDTO> projectValues =
        gson.fromJson(site.getProjectValuesJson(), new TypeToken<ArrayList<ProjectValueDTO>>() {}.getType());
    // Uses setValue, which takes effect at once, so a rebuildPropertyMaps call right after
    // bindSite reads the new list through getProjectValues().getValue().
    this.setProjectValues(projectValues);
    this.setStartDate(site.getStartDate());
    this.setEndDate(site.getEndDate());

    noteText.set(ValueUtils.normalize(site.getNote()));

    // Wraps the site's status and posts it, so getSiteForm observers see it only after the next
    // main-thread turn.
    ItemStatus status = new ItemStatus();
    status.setStatus(site.getStatus());
    this.setSiteForm(status);
  }

  /**
   * Starts from empty maps, groups the current project values, then indexes propertyValues by
   * property id. For example, v1 and v2 of property 3 plus v3 of property 5 give valuesById {3:
   * [v1, v2], 5: [v3]} and a logged count of 2.
   */
  public void rebuildPropertyMaps() {
    propertiesById = new HashMap<>();
    valuesById = new HashMap<>();
    valuesByProperty = new HashMap<>();
    groupProjectValues(getProjectValues().getValue());
    if (ValueUtils.isNotEmpty(propertyValues))
      for (ProjectPropertiesValueDTO value : propertyValues) {
        // Null values and values without a property are skipped, so they appear in neither
        // propertiesById nor valuesById.
        if (value == null) continue;
        BaseEntityDTO properties = value.getProjectProperties();
        if (properties == null) continue;
        ((Map) propertiesById).put(properties.getId(), properties);
        List<ProjectPropertiesValueDTO> values = valuesById.get(properties.getId());
        if (values == null) {
          values = new ArrayList<>();
        }
        values.add(value);
        valuesById.put(properties.getId(), values);
      }
    // The unbraced if covers only the loop, so the count is logged on every call, including when
    // propertyValues is empty.
    Logger.log("ProjectPropertiesSet: " + propertiesById.size());
  }

  public void setLatitude(Double latitude) {
    this.latitude = latitude;
  }

  public void setLongitude(Double longitude) {
    this.longitude = longitude;
  }

  public LiveData<List<PropertyEntry>> getPropertyEntries() {
    return propertyEntries;
  }

  public void setPropertyValues(List<ProjectPropertiesValueDTO> propertyValues) {
    this.propertyValues = propertyValues;
  }

  public void setValueSet(Boolean valueSet) {
    this.valueSet.postValue(valueSet);
  }

  /**
   * setValue throws when called off the main thread.
   */
  public void setProjectValues(List<ProjectValueDTO> projectValues) {
    this.projectValues.setValue(projectValues);
  }

  public void setSelectedOptions(List<SelectableItem> options) {
    this.selectedOptions.postValue(options);
  }

  public void setOptions(List<SelectableItem> options) {
    this.options.postValue(options);
  }

  /**
   * Like the next three setters, this uses setValue, so callers must be on the main thread;
   * bindSite relies on this when it sets the selections.
   */
  public void setFormValue(ProductSelection relation) {
    this.formValue.setValue(relation);
  }

  public void setContactValue(ProductQuery contactValue) {
    this.contactValue.setValue(contactValue);
  }

  public void setEntityValue(EntityValue entityValue) {
    this.entityValue.setValue(entityValue);
  }

  public void setSelectedValue(MarketSelection dateSelection) {
    this.selectedValue.setValue(dateSelection);
  }

  /**
   * Both date setters post, so the dates arrive after the other fields that bindSite sets
   * directly.
   */
  public void setStartDate(Calendar calendar) {
    startDate.postValue(calendar);
  }

  public void setEndDate(Calendar calendar) {
    endDate.postValue(calendar);
  }

  public void setStep(int step) {
    this.step = step;
  }

  public ObservableField<String> getNameText() {
    return nameText;
  }

  public Double getLatitude() {
    return latitude;
  }

  public Double getLongitude() {
    return longitude;
  }

  public LiveData<Site> getSiteDetail() {
    return siteDetail;
  }

  /**
   * Returns the live map, which the next rebuildPropertyMaps call replaces with a new one.
   */
  public Map<Long, ProjectPropertiesDTO> getPropertiesById() {
    return propertiesById;
  }

  public Map<Long, List<ProjectPropertiesValueDTO>> getValuesById() {
    return valuesById;
  }

  public ObservableField<String> getCodeText() {
    return codeText;
  }

  public ObservableField<String> getAddressText() {
    return addressText;
  }

  public ObservableField<String> getPhoneText() {
    return phoneText;
  }

  public ObservableField<String> getEmailText() {
    return emailText;
  }

  public ObservableField<String> getCityText() {
    return cityText;
  }

  public ObservableField<String> getStateText() {
    return stateText;
  }

  public ObservableField<String> getZipText() {
    return zipText;
  }

  public ObservableField<String> getNoteText() {
    return noteText;
  }

  public LiveData<Long> getSiteId() {
    return siteId;
  }

  public LiveData<ItemStatus> getSiteForm() {
    return siteForm;
  }

  public void setSiteId(Long siteId) {
    this.siteId.setValue(siteId);
  }

  public void setSiteForm(ItemStatus status) {
    this.siteForm.postValue(status);
  }
}
