/*
 * Binds a scrolling site form of seventeen included field layouts to a SiteFormViewModel in both
 * directions. Observable fields and LiveData from the view model are registered in numbered slots.
 * A change in slot n sets bit n of dirtyFlags through onFieldChange, and executeBindings later
 * reads each flagged value and pushes it into the matching included binding. Nine text fields
 * carry inverse callbacks that copy user edits back into the view model's observables.
 * invalidateAll sets bit 29 and setViewModel sets bit 28, and either one forces every value to be
 * read again; dirtyFlags is shared state guarded by synchronizing on this binding.
 */
package app.binding;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;

import com.dalveno.distributor.R;

import java.util.Calendar;

import adapters.BindingAdapters;
import app.site.ui.SiteFormViewModel;

/**
 * Extends SiteFormBindingBase. Its constructor receives the included bindings plus the submit
 * button, the properties list and the fragment container; this class adds the change tracking, the
 * reads from the view model and the write-back callbacks.
 */
public class SiteFormBinding extends SiteFormBindingBase {

    /**
     * Describes which layouts are included under which parent view. It is built once in the static
     * block and handed to mapBindings by the public constructor.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        // The size 22 must match the count passed to mapBindings: slot 0 is the scroll view, slot
        // 1 the container, slots 2 to 18 the includes, and slots 19 to 21 the views found by plain
        // id.
        sIncludes = new ViewDataBinding.IncludedLayouts(22);
        // All includes sit under slot 1. The three arrays are parallel and must keep the same
        // length (17) and the same order, so position k pairs a layout name, its bindings slot and
        // its layout resource. Example: the fifth entry puts spinner_layout at slot 6, which the
        // private constructor casts to SpinnerBinding.
        sIncludes.setIncludes(1,
                new String[]{"text_input_layout", "text_input_layout", "text_input_layout", "text_input_layout", "spinner_layout", "spinner_layout", "text_input_layout", "text_input_layout", "text_input_layout", "title_list_layout", "spinner_layout", "text_input_layout", "title_list_layout", "date_layout", "date_layout", "text_input_layout", "image_add_layout"},
                new int[]{2, 3, 4, 5, 6, 7, 8, 9, 10, 11, 12, 13, 14, 15, 16, 17, 18},
                new int[]{R.layout.text_input_layout, R.layout.text_input_layout, R.layout.text_input_layout, R.layout.text_input_layout, R.layout.spinner_layout, R.layout.spinner_layout, R.layout.text_input_layout, R.layout.text_input_layout, R.layout.text_input_layout, R.layout.title_list_layout, R.layout.spinner_layout, R.layout.text_input_layout, R.layout.title_list_layout, R.layout.date_layout, R.layout.date_layout, R.layout.text_input_layout, R.layout.image_add_layout});
        // Views that are not includes but still need a reference are placed by their id into the
        // given bindings slot.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.market_fragment_container, 19);
        sViewsWithIds.put(R.id.ll_project_properties, 20);
        sViewsWithIds.put(R.id.btn_submit, 21);
    }

    /**
     * The root (slot 0) and the inner container (slot 1) are kept only here; neither is bound to
     * data.
     */
    private final ScrollView scrollView;
    private final LinearLayout container;
    /**
     * These nine fields hold the inverse listener last installed on each text child.
     * executeBindings passes the stored value as the old listener to setBindingInverseListener and
     * afterwards records the callback, so on the first pass the old value is null.
     */
    private androidx.databinding.InverseBindingListener addressListener;
    private androidx.databinding.InverseBindingListener commonCodeListener;
    private androidx.databinding.InverseBindingListener projectCommentListener;
    private androidx.databinding.InverseBindingListener contactPersonListener;
    private androidx.databinding.InverseBindingListener mobileListener;
    private androidx.databinding.InverseBindingListener commonNameListener;
    private androidx.databinding.InverseBindingListener ownerEmailListener;
    private androidx.databinding.InverseBindingListener ownerMobileListener;
    private androidx.databinding.InverseBindingListener siteOwnerNameListener;
    // Two-way bindings: each listener writes the edited text back into the view model.
    private ViewDataBinding.PropertyChangedInverseListener addressCallback = new ViewDataBinding.PropertyChangedInverseListener(18) {
        // Runs when the address child reports an edit. Its current text is copied into
        // getAddressText, slot 13, which executeBindings in turn reads back into the same child.
        // With no view model or a null observable, the edit is dropped without an error.
        @Override
        public void onChange() {
            String text = SiteFormBinding.this.address.getText();
            // The view model is read from the field at edit time, so edits always go to whichever
            // model is bound at that moment, not the one bound when the listener was installed.
            SiteFormViewModel viewModel = SiteFormBinding.this.viewModel;
            if (viewModel != null) {
                ObservableField<String> addressTextObservable = viewModel.getAddressText();
                if (addressTextObservable != null) {
                    addressTextObservable.set(text);
                }
            }
        }
    };
    private ViewDataBinding.PropertyChangedInverseListener commonCodeCallback = new ViewDataBinding.PropertyChangedInverseListener(18) {
        // Copies commonCode's text into getCodeText, slot 7. Whether the user can edit that field
        // at all is decided by isAutoGenerateCode in executeBindings.
        @Override
        public void onChange() {
            String text = SiteFormBinding.this.commonCode.getText();
            SiteFormViewModel viewModel = SiteFormBinding.this.viewModel;
            if (viewModel != null) {
                ObservableField<String> codeTextObservable = viewModel.getCodeText();
                if (codeTextObservable != null) {
                    codeTextObservable.set(text);
                }
            }
        }
    };
    private ViewDataBinding.PropertyChangedInverseListener projectCommentCallback = new ViewDataBinding.PropertyChangedInverseListener(18) {
        // Copies projectComment's text into getNoteText, slot 11, the same observable that fills
        // projectComment on the next pass.
        @Override
        public void onChange() {
            String text = SiteFormBinding.this.projectComment.getText();
            SiteFormViewModel viewModel = SiteFormBinding.this.viewModel;
            if (viewModel != null) {
                ObservableField<String> noteTextObservable = viewModel.getNoteText();
                if (noteTextObservable != null) {
                    noteTextObservable.set(text);
                }
            }
        }
    };
    private ViewDataBinding.PropertyChangedInverseListener contactPersonCallback = new ViewDataBinding.PropertyChangedInverseListener(18) {
        // Copies contactPerson's text into getZipText, slot 3. Reads and writes for this field
        // both go through that observable, so they stay in step.
        @Override
        public void onChange() {
            String text = SiteFormBinding.this.contactPerson.getText();
            SiteFormViewModel viewModel = SiteFormBinding.this.viewModel;
            if (viewModel != null) {
                ObservableField<String> zipTextObservable = viewModel.getZipText();
                if (zipTextObservable != null) {
                    zipTextObservable.set(text);
                }
            }
        }
    };
    private ViewDataBinding.PropertyChangedInverseListener mobileCallback = new ViewDataBinding.PropertyChangedInverseListener(18) {
        // Copies mobile's text into getPhoneText, slot 2; a missing view model or observable drops
        // the edit.
        @Override
        public void onChange() {
            String text = SiteFormBinding.this.mobile.getText();
            SiteFormViewModel viewModel = SiteFormBinding.this.viewModel;
            if (viewModel != null) {
                ObservableField<String> phoneTextObservable = viewModel.getPhoneText();
                if (phoneTextObservable != null) {
                    phoneTextObservable.set(text);
                }
            }
        }
    };
    private ViewDataBinding.PropertyChangedInverseListener commonNameCallback = new ViewDataBinding.PropertyChangedInverseListener(18) {
        // Copies commonName's text into getNameText, slot 26, which executeBindings reads back
        // into commonName.
        @Override
        public void onChange() {
            String text = SiteFormBinding.this.commonName.getText();
            SiteFormViewModel viewModel = SiteFormBinding.this.viewModel;
            if (viewModel != null) {
                ObservableField<String> nameTextObservable = viewModel.getNameText();
                if (nameTextObservable != null) {
                    nameTextObservable.set(text);
                }
            }
        }
    };
    private ViewDataBinding.PropertyChangedInverseListener ownerEmailCallback = new ViewDataBinding.PropertyChangedInverseListener(18) {
        // Copies ownerEmail's text into getStateText, slot 23, the observable that executeBindings
        // shows in ownerEmail.
        @Override
        public void onChange() {
            String text = SiteFormBinding.this.ownerEmail.getText();
            SiteFormViewModel viewModel = SiteFormBinding.this.viewModel;
            if (viewModel != null) {
                ObservableField<String> stateTextObservable = viewModel.getStateText();
                if (stateTextObservable != null) {
                    stateTextObservable.set(text);
                }
            }
        }
    };
    private ViewDataBinding.PropertyChangedInverseListener ownerMobileCallback = new ViewDataBinding.PropertyChangedInverseListener(18) {
        // Copies ownerMobile's text into getEmailText, slot 14, the observable that
        // executeBindings shows in ownerMobile.
        @Override
        public void onChange() {
            String text = SiteFormBinding.this.ownerMobile.getText();
            SiteFormViewModel viewModel = SiteFormBinding.this.viewModel;
            if (viewModel != null) {
                ObservableField<String> emailTextObservable = viewModel.getEmailText();
                if (emailTextObservable != null) {
                    emailTextObservable.set(text);
                }
            }
        }
    };
    private ViewDataBinding.PropertyChangedInverseListener siteOwnerNameCallback = new ViewDataBinding.PropertyChangedInverseListener(18) {
        // Follows the same guard pattern as the other callbacks: no view model or no observable
        // means the edit is discarded.
        @Override
        public void onChange() {
            String text = SiteFormBinding.this.siteOwnerName.getText();
            SiteFormViewModel viewModel = SiteFormBinding.this.viewModel;
            if (viewModel != null) {
                // siteOwnerName writes into getCityText, the observable that executeBindings
                // shows in siteOwnerName through slot 17.
                ObservableField<String> emailText2Observable = viewModel.getCityText();
                if (emailText2Observable != null) {
                    emailText2Observable.set(text);
                }
            }
        }
    };
    /**
     * Bit n, for n from 0 to 27, marks slot n as changed; bit 28 marks a new view model and bit 29
     * a full invalidate. The initial -1 sets every bit, but the constructor's invalidateAll
     * replaces it with bit 29 alone.
     */
    private long dirtyFlags = -1;

    /**
     * mapBindings walks the inflated root and fills a 22-element array using sIncludes and
     * sViewsWithIds; the private constructor then unpacks that array.
     */
    public SiteFormBinding(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 22, sIncludes, sViewsWithIds));
    }

    private SiteFormBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 28 is the number of observable slots, 0 to 27, that onFieldChange handles. Each argument
        // cast must match the layout placed at that index by sIncludes or sViewsWithIds, or a
        // ClassCastException is thrown here.
        super(bindingComponent, root, 28
                , (TextInputBinding) bindings[4]
                , (Button) bindings[21]
                , (TextInputBinding) bindings[3]
                , (TextInputBinding) bindings[17]
                , (TitleListBinding) bindings[14]
                , (TextInputBinding) bindings[13]
                , (DateFieldBinding) bindings[16]
                , (IconStateBinding) bindings[18]
                , (LinearLayout) bindings[20]
                , (FrameLayout) bindings[19]
                , (TextInputBinding) bindings[5]
                , (TextInputBinding) bindings[2]
                , (TextInputBinding) bindings[10]
                , (TextInputBinding) bindings[9]
                , (TextInputBinding) bindings[8]
                , (TitleListBinding) bindings[11]
                , (SpinnerBinding) bindings[7]
                , (SpinnerBinding) bindings[6]
                , (DateFieldBinding) bindings[15]
                , (SpinnerBinding) bindings[12]
        );
        // Registers each included binding as a child of this one. The rest follow once the root
        // views are stored, and all seventeen includes end up registered.
        this.setContainedBinding(this.address);
        this.setContainedBinding(this.commonCode);
        this.setContainedBinding(this.projectComment);
        this.setContainedBinding(this.consultant);
        this.setContainedBinding(this.contactPerson);
        this.setContainedBinding(this.commonEndDate);
        this.setContainedBinding(this.image);
        this.scrollView = (ScrollView) bindings[0];
        // mapBindings has already located this view by its tag, so the tag is cleared.
        this.scrollView.setTag(null);
        this.container = (LinearLayout) bindings[1];
        this.container.setTag(null);
        this.setContainedBinding(this.mobile);
        this.setContainedBinding(this.commonName);
        this.setContainedBinding(this.ownerEmail);
        this.setContainedBinding(this.ownerMobile);
        this.setContainedBinding(this.siteOwnerName);
        this.setContainedBinding(this.productLine);
        this.setContainedBinding(this.siteOwnerType);
        this.setContainedBinding(this.siteType);
        this.setContainedBinding(this.commonStartDate);
        this.setContainedBinding(this.commonStatus);
        // Ties this binding to the root view so it can be looked up from that view later.
        this.setRootTag(root);
        // Schedules the first full bind; the form shows no titles or values until executeBindings
        // runs.
        this.invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // This assigns bit 29 rather than OR-ing it in, which drops any pending slot bits.
            // Nothing is lost, because every mask tested in executeBindings includes bit 29, so
            // every value is read and written again.
            dirtyFlags = 0x20000000L;
        }
        // Each child is invalidated too, so its own content is rebuilt when executeBindingsOn
        // reaches it at the end of the next pass.
        this.commonName.invalidateAll();
        this.commonCode.invalidateAll();
        this.address.invalidateAll();
        this.mobile.invalidateAll();
        this.siteType.invalidateAll();
        this.siteOwnerType.invalidateAll();
        this.siteOwnerName.invalidateAll();
        this.ownerMobile.invalidateAll();
        this.ownerEmail.invalidateAll();
        this.productLine.invalidateAll();
        this.commonStatus.invalidateAll();
        this.contactPerson.invalidateAll();
        this.consultant.invalidateAll();
        this.commonStartDate.invalidateAll();
        this.commonEndDate.invalidateAll();
        this.projectComment.invalidateAll();
        this.image.invalidateAll();
        // Only schedules executeBindings; it does not run it here.
        this.requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // This binding's own flags are checked first, under the same lock the writers use. Then
        // each child is asked in turn, and the first one with pending work ends the search.
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        if (commonName.hasPendingBindings()) {
            return true;
        }
        if (commonCode.hasPendingBindings()) {
            return true;
        }
        if (address.hasPendingBindings()) {
            return true;
        }
        if (mobile.hasPendingBindings()) {
            return true;
        }
        if (siteType.hasPendingBindings()) {
            return true;
        }
        if (siteOwnerType.hasPendingBindings()) {
            return true;
        }
        if (siteOwnerName.hasPendingBindings()) {
            return true;
        }
        if (ownerMobile.hasPendingBindings()) {
            return true;
        }
        if (ownerEmail.hasPendingBindings()) {
            return true;
        }
        if (productLine.hasPendingBindings()) {
            return true;
        }
        if (commonStatus.hasPendingBindings()) {
            return true;
        }
        if (contactPerson.hasPendingBindings()) {
            return true;
        }
        if (consultant.hasPendingBindings()) {
            return true;
        }
        if (commonStartDate.hasPendingBindings()) {
            return true;
        }
        if (commonEndDate.hasPendingBindings()) {
            return true;
        }
        if (projectComment.hasPendingBindings()) {
            return true;
        }
        if (image.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return markCommonStatusDirty((TextInputBinding) object, fieldId);
            case 1:
                return markCalendarDirty((LiveData<Calendar>) object, fieldId);
            case 2:
                return markMobileDirty((androidx.databinding.ObservableField<String>) object, fieldId);
            case 3:
                return markContactPersonDirty((androidx.databinding.ObservableField<String>) object, fieldId);
            case 4:
                return markSiteTypeDirty((TextInputBinding) object, fieldId);
            case 5:
                return markConsultantDirty((TextInputBinding) object, fieldId);
            case 6:
                return markConsultantSpinnerDirty((SpinnerBinding) object, fieldId);
            case 7:
                return markCommonCodeDirty((androidx.databinding.ObservableField<String>) object, fieldId);
            case 8:
                return markDateFieldDirty((DateFieldBinding) object, fieldId);
            case 9:
                return markProductLineDirty((TextInputBinding) object, fieldId);
            case 10:
                return markEndDateDirty((LiveData<Calendar>) object, fieldId);
            case 11:
                return markProjectCommentDirty((androidx.databinding.ObservableField<String>) object, fieldId);
            case 12:
                return markTextFieldDirty((TextInputBinding) object, fieldId);
            case 13:
                return markAddressLineDirty((androidx.databinding.ObservableField<String>) object, fieldId);
            case 14:
                return markOwnerEmailDirty((androidx.databinding.ObservableField<String>) object, fieldId);
            case 15:
                return markTitleListDirty((TitleListBinding) object, fieldId);
            case 16:
                return markOwnerSpinnerDirty((SpinnerBinding) object, fieldId);
            case 17:
                return markOwnerNameDirty((androidx.databinding.ObservableField<String>) object, fieldId);
            case 18:
                return markStartDateDirty((TextInputBinding) object, fieldId);
            case 19:
                return markSiteOwnerTypeDirty((TextInputBinding) object, fieldId);
            case 20:
                return markSiteOwnerDirty((TextInputBinding) object, fieldId);
            case 21:
                return markDateRangeDirty((DateFieldBinding) object, fieldId);
            case 22:
                return markCommonNameDirty((TextInputBinding) object, fieldId);
            case 23:
                return markOwnerMobileDirty((androidx.databinding.ObservableField<String>) object, fieldId);
            case 24:
                return markImageDirty((IconStateBinding) object, fieldId);
            case 25:
                return markSpinnerDirty((SpinnerBinding) object, fieldId);
            case 26:
                return markSiteOwnerNameDirty((androidx.databinding.ObservableField<String>) object, fieldId);
            case 27:
                return markOwnerTitleDirty((TitleListBinding) object, fieldId);
        }
        return false;
    }

    /**
     * fieldId 0 is the id sent when the whole observed object changes. Any other property id is
     * ignored and returns false, so no rebind follows, and every mark method below keeps the same
     * rule.
     */
    private boolean markCommonStatusDirty(TextInputBinding commonStatus, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    /**
     * Slot 1 holds the getEndDate LiveData. Bit 0x2 makes the next pass read its value again and
     * set the date again.
     */
    private boolean markCalendarDirty(LiveData<Calendar> calendar, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    /**
     * Slot 2 is getPhoneText. Bit 0x4 refreshes the mobile field's text on the next pass.
     */
    private boolean markMobileDirty(ObservableField<String> mobileText, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    /**
     * Slot 3 is getZipText. Bit 0x8 refreshes contactPerson's text.
     */
    private boolean markContactPersonDirty(ObservableField<String> contactPersonText, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    /**
     * Bit 0x10 is not among the bits tested in executeBindings. Setting it only makes
     * hasPendingBindings report true until the next pass clears the flags.
     */
    private boolean markSiteTypeDirty(TextInputBinding siteType, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }

    private boolean markConsultantDirty(TextInputBinding consultant, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }

    private boolean markConsultantSpinnerDirty(SpinnerBinding consultantSpinner, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }

    /**
     * Slot 7 is getCodeText. Bit 0x80 rereads it into commonCode.
     */
    private boolean markCommonCodeDirty(ObservableField<String> commonCodeText, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }

    private boolean markDateFieldDirty(DateFieldBinding dateField, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x100L;
            }
            return true;
        }
        return false;
    }

    private boolean markProductLineDirty(TextInputBinding productLine, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x200L;
            }
            return true;
        }
        return false;
    }

    /**
     * Slot 10 holds the getStartDate LiveData. Bit 0x400 resets commonStartDate's date from it.
     */
    private boolean markEndDateDirty(LiveData<Calendar> endDate, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x400L;
            }
            return true;
        }
        return false;
    }

    /**
     * Slot 11 is getNoteText. Bit 0x800 refreshes projectComment.
     */
    private boolean markProjectCommentDirty(ObservableField<String> projectCommentText, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x800L;
            }
            return true;
        }
        return false;
    }

    private boolean markTextFieldDirty(TextInputBinding zipField, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x1000L;
            }
            return true;
        }
        return false;
    }

    /**
     * Slot 13 is getAddressText. Bit 0x2000 refreshes address.
     */
    private boolean markAddressLineDirty(ObservableField<String> addressText, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x2000L;
            }
            return true;
        }
        return false;
    }

    /**
     * Slot 14 is getEmailText. Bit 0x4000 refreshes the ownerMobile field.
     */
    private boolean markOwnerEmailDirty(ObservableField<String> emailText, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x4000L;
            }
            return true;
        }
        return false;
    }

    private boolean markTitleListDirty(TitleListBinding titleList, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x8000L;
            }
            return true;
        }
        return false;
    }

    private boolean markOwnerSpinnerDirty(SpinnerBinding ownerSpinner, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x10000L;
            }
            return true;
        }
        return false;
    }

    /**
     * Slot 17 is getCityText. Bit 0x20000 refreshes siteOwnerName.
     */
    private boolean markOwnerNameDirty(ObservableField<String> emailText2, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x20000L;
            }
            return true;
        }
        return false;
    }

    private boolean markStartDateDirty(TextInputBinding endDate, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x40000L;
            }
            return true;
        }
        return false;
    }

    private boolean markSiteOwnerTypeDirty(TextInputBinding siteOwnerType, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x80000L;
            }
            return true;
        }
        return false;
    }

    private boolean markSiteOwnerDirty(TextInputBinding siteOwnerName, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x100000L;
            }
            return true;
        }
        return false;
    }

    private boolean markDateRangeDirty(DateFieldBinding dateRange, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x200000L;
            }
            return true;
        }
        return false;
    }

    private boolean markCommonNameDirty(TextInputBinding commonName, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x400000L;
            }
            return true;
        }
        return false;
    }

    /**
     * Slot 23 is getStateText. Bit 0x800000 refreshes the ownerEmail field.
     */
    private boolean markOwnerMobileDirty(ObservableField<String> stateText, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x800000L;
            }
            return true;
        }
        return false;
    }

    private boolean markImageDirty(IconStateBinding image, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x1000000L;
            }
            return true;
        }
        return false;
    }

    private boolean markSpinnerDirty(SpinnerBinding spinner, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x2000000L;
            }
            return true;
        }
        return false;
    }

    /**
     * Slot 26 is getNameText. Bit 0x4000000 is the only slot bit in the 0x34000000 mask that
     * refreshes commonName.
     */
    private boolean markSiteOwnerNameDirty(ObservableField<String> zipText, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x4000000L;
            }
            return true;
        }
        return false;
    }

    private boolean markOwnerTitleDirty(TitleListBinding ownerTitleList, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x8000000L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        this.commonName.setLifecycleOwner(lifecycleOwner);
        this.commonCode.setLifecycleOwner(lifecycleOwner);
        this.address.setLifecycleOwner(lifecycleOwner);
        this.mobile.setLifecycleOwner(lifecycleOwner);
        this.siteType.setLifecycleOwner(lifecycleOwner);
        this.siteOwnerType.setLifecycleOwner(lifecycleOwner);
        this.siteOwnerName.setLifecycleOwner(lifecycleOwner);
        this.ownerMobile.setLifecycleOwner(lifecycleOwner);
        this.ownerEmail.setLifecycleOwner(lifecycleOwner);
        this.productLine.setLifecycleOwner(lifecycleOwner);
        this.commonStatus.setLifecycleOwner(lifecycleOwner);
        this.contactPerson.setLifecycleOwner(lifecycleOwner);
        this.consultant.setLifecycleOwner(lifecycleOwner);
        this.commonStartDate.setLifecycleOwner(lifecycleOwner);
        this.commonEndDate.setLifecycleOwner(lifecycleOwner);
        this.projectComment.setLifecycleOwner(lifecycleOwner);
        this.image.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public void setViewModel(@Nullable SiteFormViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized (this) {
            dirtyFlags |= 0x10000000L;
        }
        notifyPropertyChanged(65);
        // Only schedules the pass; the form is not updated synchronously.
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        // The locals start as null or false. A value keeps its default whenever its bits are
        // unset, which is why each write below repeats exactly the mask of its read.
        java.util.Calendar endDateGet = null;
        String mobileTextGet = null;
        String contactPersonTextGet = null;
        boolean viewModelIsAutoGenerateCode = false;
        String commonCodeTextGet = null;
        SiteFormViewModel viewModel = this.viewModel;
        java.util.Calendar startDateGet = null;
        String commonNameTextGet = null;
        String projectCommentTextGet = null;
        String addressTextGet = null;
        String siteOwnerNameTextGet = null;
        String ownerMobileTextGet = null;
        String ownerEmailTextGet = null;

        // 0x34826c8e is the union of bits 1, 2, 3, 7, 10, 11, 13, 14, 17, 23 and 26, the read
        // slots, plus bits 28 and 29. If none is set, every read is skipped; that is fine because
        // each write tests a subset of these bits and is skipped too.
        if ((dirtyFlags & 0x34826c8eL) != 0) {


            // Each value is read again when its own slot bit is set, when bit 28 (new view model)
            // is set, or when bit 29 (full invalidate) is set. Example: 0x30000002 is bit 29 | bit
            // 28 | bit 1, where bit 1 is the LiveData slot for getEndDate.
            if ((dirtyFlags & 0x30000002L) != 0) {

                LiveData<java.util.Calendar> cityText = null;
                if (viewModel != null) {
                    cityText = viewModel.getEndDate();
                }
                // Registration happens even when the LiveData is null. A null clears slot 1, so a
                // previously bound model's LiveData stops marking this binding dirty.
                updateLiveDataRegistration(1, cityText);


                if (cityText != null) {
                    // read cityText.getValue()
                    endDateGet = cityText.getValue();
                }
            }
            if ((dirtyFlags & 0x30000004L) != 0) {

                ObservableField<String> phoneText = null;
                if (viewModel != null) {
                    phoneText = viewModel.getPhoneText();
                }
                // Registering before reading means any later set on this observable calls
                // onFieldChange with slot 2 and sets bit 2.
                updateRegistration(2, phoneText);


                if (phoneText != null) {
                    // read phoneText.get()
                    mobileTextGet = phoneText.get();
                }
            }
            if ((dirtyFlags & 0x30000008L) != 0) {

                ObservableField<String> zipText = null;
                if (viewModel != null) {
                    zipText = viewModel.getZipText();
                }
                updateRegistration(3, zipText);


                if (zipText != null) {
                    // read zipText.get()
                    contactPersonTextGet = zipText.get();
                }
            }
            if ((dirtyFlags & 0x30000080L) != 0) {

                ObservableField<String> codeText = null;
                if (viewModel != null) {
                    codeText = viewModel.getCodeText();
                }
                updateRegistration(7, codeText);


                if (codeText != null) {
                    // read codeText.get()
                    commonCodeTextGet = codeText.get();
                }
            }
            // isAutoGenerateCode is a plain getter, not an observable, so it is read only when bit
            // 28 or 29 is set. A later change inside the model shows only after setViewModel or
            // invalidateAll.
            if ((dirtyFlags & 0x30000000L) != 0) {


                // With no view model the flag stays false, and the negation that follows turns it
                // into true.
                if (viewModel != null) {
                    // read viewModel.isAutoGenerateCode()
                    viewModelIsAutoGenerateCode = viewModel.isAutoGenerateCode();
                }


                // read !viewModel.isAutoGenerateCode()
                viewModelIsAutoGenerateCode = !viewModelIsAutoGenerateCode;
            }
            if ((dirtyFlags & 0x30000400L) != 0) {

                LiveData<java.util.Calendar> startDate = null;
                if (viewModel != null) {
                    startDate = viewModel.getStartDate();
                }
                updateLiveDataRegistration(10, startDate);


                if (startDate != null) {
                    // read startDate.getValue()
                    startDateGet = startDate.getValue();
                }
            }
            if ((dirtyFlags & 0x30000800L) != 0) {

                ObservableField<String> noteText = null;
                if (viewModel != null) {
                    noteText = viewModel.getNoteText();
                }
                updateRegistration(11, noteText);


                if (noteText != null) {
                    // read noteText.get()
                    projectCommentTextGet = noteText.get();
                }
            }
            if ((dirtyFlags & 0x30002000L) != 0) {

                ObservableField<String> addressText = null;
                if (viewModel != null) {
                    addressText = viewModel.getAddressText();
                }
                updateRegistration(13, addressText);


                if (addressText != null) {
                    // read addressText.get()
                    addressTextGet = addressText.get();
                }
            }
            if ((dirtyFlags & 0x30004000L) != 0) {

                ObservableField<String> emailText = null;
                if (viewModel != null) {
                    emailText = viewModel.getEmailText();
                }
                updateRegistration(14, emailText);


                if (emailText != null) {
                    // read emailText.get()
                    ownerMobileTextGet = emailText.get();
                }
            }
            if ((dirtyFlags & 0x30020000L) != 0) {

                ObservableField<String> emailText2 = null;
                if (viewModel != null) {
                    emailText2 = viewModel.getCityText();
                }
                updateRegistration(17, emailText2);


                if (emailText2 != null) {
                    // read emailText2.get()
                    siteOwnerNameTextGet = emailText2.get();
                }
            }
            if ((dirtyFlags & 0x30800000L) != 0) {

                ObservableField<String> stateText = null;
                if (viewModel != null) {
                    stateText = viewModel.getStateText();
                }
                updateRegistration(23, stateText);


                if (stateText != null) {
                    // read stateText.get()
                    ownerEmailTextGet = stateText.get();
                }
            }
            if ((dirtyFlags & 0x34000000L) != 0) {

                ObservableField<String> nameText = null;
                if (viewModel != null) {
                    nameText = viewModel.getNameText();
                }
                // Slot 26 is registered here; its changes come back through case 26 of
                // onFieldChange.
                updateRegistration(26, nameText);


                if (nameText != null) {
                    // read nameText.get()
                    commonNameTextGet = nameText.get();
                }
            }
        }
        // Bit 29 alone drives the static setup: titles from string resources, required and visible
        // flags, and the inverse listeners. None of this is redone for a new view model, because
        // the callbacks read the current model only when an edit happens.
        if ((dirtyFlags & 0x20000000L) != 0) {

            this.address.setTitle(getRoot().getResources().getString(R.string.address));
            // setBindingInverseListener receives the previously stored listener, which is null on
            // the first pass, and the callback to install on the child.
            ViewDataBinding.setBindingInverseListener(this.address, addressListener, addressCallback);
            this.commonCode.setTitle(getRoot().getResources().getString(R.string.common_code));
            ViewDataBinding.setBindingInverseListener(this.commonCode, commonCodeListener, commonCodeCallback);
            this.projectComment.setTitle(getRoot().getResources().getString(R.string.project_comment));
            ViewDataBinding.setBindingInverseListener(this.projectComment, projectCommentListener, projectCommentCallback);
            this.consultant.setTitle(getRoot().getResources().getString(R.string.consultant));
            // consultant, commonEndDate, image, productLine and commonStartDate are the five
            // fields marked required; the other fields get only a title.
            this.consultant.setRequired(true);
            this.contactPerson.setTitle(getRoot().getResources().getString(R.string.contact_person));
            ViewDataBinding.setBindingInverseListener(this.contactPerson, contactPersonListener, contactPersonCallback);
            this.commonEndDate.setTitle(getRoot().getResources().getString(R.string.common_end_date));
            this.commonEndDate.setRequired(true);
            // The image include uses setLabel instead of setTitle and is also made visible.
            this.image.setLabel(getRoot().getResources().getString(R.string.image));
            this.image.setRequired(true);
            this.image.setVisible(true);
            this.mobile.setTitle(getRoot().getResources().getString(R.string.mobile));
            ViewDataBinding.setBindingInverseListener(this.mobile, mobileListener, mobileCallback);
            this.commonName.setTitle(getRoot().getResources().getString(R.string.common_name));
            ViewDataBinding.setBindingInverseListener(this.commonName, commonNameListener, commonNameCallback);
            this.ownerEmail.setTitle(getRoot().getResources().getString(R.string.owner_email));
            ViewDataBinding.setBindingInverseListener(this.ownerEmail, ownerEmailListener, ownerEmailCallback);
            this.ownerMobile.setTitle(getRoot().getResources().getString(R.string.owner_mobile));
            ViewDataBinding.setBindingInverseListener(this.ownerMobile, ownerMobileListener, ownerMobileCallback);
            this.siteOwnerName.setTitle(getRoot().getResources().getString(R.string.site_owner_name));
            ViewDataBinding.setBindingInverseListener(this.siteOwnerName, siteOwnerNameListener, siteOwnerNameCallback);
            this.productLine.setTitle(getRoot().getResources().getString(R.string.product_line));
            this.productLine.setRequired(true);
            this.siteOwnerType.setTitle(getRoot().getResources().getString(R.string.site_owner_type));
            this.siteType.setTitle(getRoot().getResources().getString(R.string.site_type));
            this.commonStartDate.setTitle(getRoot().getResources().getString(R.string.common_start_date));
            this.commonStartDate.setRequired(true);
            this.commonStatus.setTitle(getRoot().getResources().getString(R.string.common_status));
        }
        if ((dirtyFlags & 0x30002000L) != 0) {

            this.address.setText(addressTextGet);
        }
        if ((dirtyFlags & 0x30000000L) != 0) {

            // Example: isAutoGenerateCode true is negated to false, so the code field is not
            // editable. With isAutoGenerateCode false, or with no view model, it is editable.
            BindingAdapters.setEditable(this.commonCode.getRoot(), viewModelIsAutoGenerateCode);
        }
        if ((dirtyFlags & 0x30000080L) != 0) {

            this.commonCode.setText(commonCodeTextGet);
        }
        if ((dirtyFlags & 0x30000800L) != 0) {

            this.projectComment.setText(projectCommentTextGet);
        }
        if ((dirtyFlags & 0x30000008L) != 0) {

            // contactPerson shows getZipText, slot 3, the same observable that
            // contactPersonCallback writes.
            this.contactPerson.setText(contactPersonTextGet);
        }
        if ((dirtyFlags & 0x30000002L) != 0) {

            // commonEndDate is fed from getEndDate, slot 1.
            this.commonEndDate.setDate(endDateGet);
        }
        if ((dirtyFlags & 0x30000004L) != 0) {

            this.mobile.setText(mobileTextGet);
        }
        if ((dirtyFlags & 0x34000000L) != 0) {

            this.commonName.setText(commonNameTextGet);
        }
        if ((dirtyFlags & 0x30800000L) != 0) {

            // ownerEmail shows getStateText (slot 23) and ownerMobile shows getEmailText (slot
            // 14). Each field displays the observable its own callback writes to.
            this.ownerEmail.setText(ownerEmailTextGet);
        }
        if ((dirtyFlags & 0x30004000L) != 0) {

            this.ownerMobile.setText(ownerMobileTextGet);
        }
        if ((dirtyFlags & 0x30020000L) != 0) {

            this.siteOwnerName.setText(siteOwnerNameTextGet);
        }
        if ((dirtyFlags & 0x30000400L) != 0) {

            // commonStartDate is fed from getStartDate, slot 10; a null value is passed on as is.
            this.commonStartDate.setDate(startDateGet);
        }
        if ((dirtyFlags & 0x20000000L) != 0) {

            // The callbacks are stored after the writes. The next bit-29 pass then hands them to
            // setBindingInverseListener as the previous listeners.
            this.addressListener = addressCallback;
            this.commonCodeListener = commonCodeCallback;
            this.projectCommentListener = projectCommentCallback;
            this.contactPersonListener = contactPersonCallback;
            this.mobileListener = mobileCallback;
            this.commonNameListener = commonNameCallback;
            this.ownerEmailListener = ownerEmailCallback;
            this.ownerMobileListener = ownerMobileCallback;
            this.siteOwnerNameListener = siteOwnerNameCallback;
        }
        // Children run last, after this binding has pushed titles, text and dates into them. Each
        // child binds the values just set within the same pass.
        ViewDataBinding.executeBindingsOn(this.commonName);
        ViewDataBinding.executeBindingsOn(this.commonCode);
        ViewDataBinding.executeBindingsOn(this.address);
        ViewDataBinding.executeBindingsOn(this.mobile);
        ViewDataBinding.executeBindingsOn(this.siteType);
        ViewDataBinding.executeBindingsOn(this.siteOwnerType);
        ViewDataBinding.executeBindingsOn(this.siteOwnerName);
        ViewDataBinding.executeBindingsOn(this.ownerMobile);
        ViewDataBinding.executeBindingsOn(this.ownerEmail);
        ViewDataBinding.executeBindingsOn(this.productLine);
        ViewDataBinding.executeBindingsOn(this.commonStatus);
        ViewDataBinding.executeBindingsOn(this.contactPerson);
        ViewDataBinding.executeBindingsOn(this.consultant);
        ViewDataBinding.executeBindingsOn(this.commonStartDate);
        ViewDataBinding.executeBindingsOn(this.commonEndDate);
        ViewDataBinding.executeBindingsOn(this.projectComment);
        ViewDataBinding.executeBindingsOn(this.image);
    }
}
