/*
 * Holds the visit form's state in a view model, so it outlives the screen's configuration changes.
 * loadVisitTypes fills the type and status lists from the local database, and the screen then sets
 * the chosen type and status. loadFields, also reached through onVisitTypeChanged, rebuilds the
 * field list only when the chosen type differs from the one the fields were built for. Entered
 * values live in a plain map keyed by field and are cleared whenever the field list is rebuilt.
 */
package engagement;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.dalveno.generic.database.AppDatabase;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import common.ValueUtils;
import entity.CustomerMarket;
import entity.VisitField;
import entity.VisitStatus;
import repository.MarketRepository;
import repository.VisitStatusRepository;

/**
 * State of the visit form: the downloaded visit types and statuses, the chosen ones, the chosen
 * type's fields and the value entered for each field.
 */
public class VisitViewModel extends AndroidViewModel {
    private final MutableLiveData<List<CustomerMarket>> visitTypes = new MutableLiveData<>();
    private final MutableLiveData<CustomerMarket> visitType = new MutableLiveData<>();
    private final MutableLiveData<List<VisitStatus>> visitStatuses = new MutableLiveData<>();
    private final MutableLiveData<VisitStatus> visitStatus = new MutableLiveData<>();
    private final MutableLiveData<List<VisitField>> fields = new MutableLiveData<>();
    /**
     * This map is not LiveData, so observers are not told when values change. Lookups depend on
     * VisitField's equals and hashCode.
     */
    private final Map<VisitField, Object> fieldValues = new HashMap<>();
    private String visitFor;
    /**
     * Id of the type the current field list was built for. It is null both before the first build
     * and after a build for no type, which is why loadFields also checks fields.getValue().
     */
    private Long fieldsTypeId;

    public VisitViewModel(@NonNull Application application) {
        super(application);
    }

    public void setVisitFor(String visitFor) {
        this.visitFor = visitFor;
    }

    public void loadVisitTypes() {
        AppDatabase database = AppDatabase.getInstance(getApplication());
        // Copies the repository LiveData's current value once; later changes there do not reach
        // visitTypes.
        visitTypes.setValue(MarketRepository.getInstance(database).getMarkets().getValue());
        // setValue must run on the main thread, so this method and the setters below must be
        // called from it.
        visitStatuses.setValue(VisitStatusRepository.getInstance(database).getVisitStatuses());
    }

    /**
     * Fields follow the chosen visit type; with none chosen there are none. Values are kept while
     * the same type stays chosen.
     */
    public void loadFields() {
        CustomerMarket type = visitType.getValue();
        Long typeId = type == null ? null : type.getId();
        // Skips the rebuild when fields exist and the type id is unchanged. For example, choosing
        // type 5 twice keeps the values entered for it, while switching from 5 to 7, or to no
        // type, rebuilds the fields.
        if (fields.getValue() != null && ValueUtils.isEqual(typeId, fieldsTypeId)) return;
        fieldsTypeId = typeId;
        // Values belong to the old field list, so they are dropped before the new list is
        // published.
        fieldValues.clear();
        // A type without a field list yields an empty list rather than null. The copy keeps later
        // changes to this list from altering the stored type.
        fields.setValue(type == null || type.getFields() == null ? new ArrayList<>() : new ArrayList<>(type.getFields()));
    }

    public void onVisitTypeChanged(CustomerMarket type) {
        // The argument is not used, because loadFields reads the type from visitType. setVisitType
        // must therefore be called first.
        loadFields();
    }

    public LiveData<List<CustomerMarket>> getVisitTypes() {
        return visitTypes;
    }

    public LiveData<CustomerMarket> getVisitType() {
        return visitType;
    }

    public void setVisitType(CustomerMarket type) {
        visitType.setValue(type);
    }

    public LiveData<List<VisitStatus>> getVisitStatuses() {
        return visitStatuses;
    }

    public LiveData<VisitStatus> getVisitStatus() {
        return visitStatus;
    }

    public void setVisitStatus(VisitStatus status) {
        visitStatus.setValue(status);
    }

    public LiveData<List<VisitField>> getFields() {
        return fields;
    }

    public Object getFieldValue(VisitField field) {
        return fieldValues.get(field);
    }

    public void setFieldValue(VisitField field, Object value) {
        fieldValues.put(field, value);
    }

    public Long getFieldId(VisitField field) {
        // A null field gives a null id instead of throwing.
        return field == null ? null : field.getId();
    }
}
