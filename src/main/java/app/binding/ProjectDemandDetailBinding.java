/*
 * Binds a ProjectDemandDTO to a detail layout with six views. setDemand stores the demand, sets
 * bit 0x1 and schedules a rebind. executeBindings walks the demand to its project and its creator
 * and writes labelled texts for creation time, creator, project code and expected date, plus the
 * plain project name. Nothing is observed, so the views change only through setDemand or
 * invalidateAll.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.dalveno.distributor.R;
import com.dalveno.generic.dto.ProjectDTO;
import com.dalveno.generic.dto.ProjectDemandDTO;
import com.dalveno.generic.dto.UserDTO;

import adapters.BindingAdapters;

public class ProjectDemandDetailBinding extends ProjectDemandBaseBinding {

    /**
     * Both tables are null, so every one of the six views is found through its binding tag.
     */
    private static final ViewDataBinding.IncludedLayouts INCLUDES = null;
    private static final SparseIntArray VIEW_IDS = null;

    private final LinearLayout container;
    private final TextView createdAtText;
    private final TextView createdByText;
    // Bit mask of the properties whose bound views still need updating.
    private long dirtyFlags = -1L;

    public ProjectDemandDetailBinding(DataBindingComponent bindingComponent, View root) {
        this(
                bindingComponent,
                root,
                ViewDataBinding.mapBindings(
                        bindingComponent, root, 6, INCLUDES, VIEW_IDS));
    }

    private ProjectDemandDetailBinding(
            DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The base class receives three of the text views. A local field count of 0 means no
        // observable is registered.
        super(bindingComponent, root, 0, (TextView) bindings[2], (TextView) bindings[1], (TextView) bindings[3]);
        this.container = (LinearLayout) bindings[0];
        this.container.setTag(null);
        this.createdAtText = (TextView) bindings[4];
        this.createdAtText.setTag(null);
        this.createdByText = (TextView) bindings[5];
        this.createdByText.setTag(null);
        this.codeText.setTag(null);
        this.nameText.setTag(null);
        this.expectedDateText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void setDemand(ProjectDemandDTO demand) {
        this.demand = demand;
        synchronized (this) {
            // Bit 0x1 marks a new demand and 0x2 is the full refresh.
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(65);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        ProjectDemandDTO demandValue = null;
        String createdAtValue = null;
        String expectedDateValue = null;
        ProjectDTO projectValue = null;
        UserDTO createdByValue = null;
        String codeValue = null;
        String projectNameValue = null;
        String userNameValue = null;

        long dirtyFlagsTmp = 0L;
        synchronized (this) {
            dirtyFlagsTmp = dirtyFlags;
            dirtyFlags = 0L;
        }

        demandValue = demand;

        // 0x3 is the demand bit or the refresh bit, so either one rewrites all five texts.
        long demandChanged = dirtyFlagsTmp & 0x3L;
        if (demandChanged != 0) {
            // Each nested value stays null when its parent is null. A demand without a project
            // leaves both name and code null, and a null demand leaves all five values null.
            if (demandValue != null) {
                createdAtValue = demandValue.getCreatedAt();
                expectedDateValue = demandValue.getExpectedDate();
                projectValue = demandValue.getProject();
                createdByValue = demandValue.getCreatedBy();
            }

            if (projectValue != null) {
                projectNameValue = projectValue.getName();
                codeValue = projectValue.getCode();
            }
            if (createdByValue != null) {
                userNameValue = createdByValue.getUserName();
            }
        }

        // Each labelled text pairs a string resource label with its value through the adapter,
        // which receives null values as they are.
        if (demandChanged != 0) {
            BindingAdapters.setLabeledText(
                    this.createdAtText,
                    createdAtText.getResources().getString(R.string.common_created_at),
                    createdAtValue);
            BindingAdapters.setLabeledText(
                    this.createdByText,
                    createdByText.getResources().getString(R.string.common_created_by),
                    userNameValue);
            BindingAdapters.setLabeledText(
                    this.codeText,
                    codeText.getResources().getString(R.string.common_code_tv),
                    codeValue);
            // The project name is the only text written without a label.
            BindingAdapters.setText(this.nameText, projectNameValue);
            BindingAdapters.setLabeledText(
                    this.expectedDateText,
                    expectedDateText.getResources().getString(R.string.expected_date_tv),
                    expectedDateValue);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 0x2L;
        }
        requestRebind();
    }
}
