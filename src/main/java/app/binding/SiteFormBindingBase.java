/*
 * Abstract base for the site add and edit form. It keeps each included input binding, the market
 * fragment container, the project properties layout and the submit button as public fields. It
 * also holds a site form view model, set through the subclass's setViewModel. No binding pass is
 * defined here, so how values reach the inputs is up to each subclass.
 */
package app.binding;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.databinding.ViewDataBinding;

import app.site.ui.SiteFormViewModel;

/** Fields of the site add/edit form (site_manage_fragment): its included inputs, in layout order 2 to 18. */
public abstract class SiteFormBindingBase extends ViewDataBinding {
    /**
     * Each include is held by its own binding type: text input, spinner, title list, date field or
     * icon state. Callers reach an include's views through these fields.
     */
    public final TextInputBinding commonName;
    public final TextInputBinding commonCode;
    public final TextInputBinding address;
    public final TextInputBinding mobile;
    public final SpinnerBinding siteType;
    public final SpinnerBinding siteOwnerType;
    public final TextInputBinding siteOwnerName;
    public final TextInputBinding ownerMobile;
    public final TextInputBinding ownerEmail;
    public final TitleListBinding productLine;
    public final SpinnerBinding commonStatus;
    public final TextInputBinding contactPerson;
    public final TitleListBinding consultant;
    public final DateFieldBinding commonStartDate;
    public final DateFieldBinding commonEndDate;
    public final TextInputBinding projectComment;
    public final IconStateBinding image;
    /**
     * A plain FrameLayout, not an include binding.
     */
    public final FrameLayout marketFragmentContainer;
    public final LinearLayout llProjectProperties;
    public final Button btnSubmit;
    /**
     * Set by subclasses in setViewModel; this class never reads it.
     */
    protected SiteFormViewModel viewModel;

    /**
     * The arguments do not follow the field order above. Nine are TextInputBinding and three are
     * SpinnerBinding, so a subclass that passes two same-typed inputs in swapped places still
     * compiles and binds the wrong view.
     */
    protected SiteFormBindingBase(Object bindingComponent, View root, int localFieldCount, TextInputBinding address,
            Button btnSubmit, TextInputBinding commonCode, TextInputBinding projectComment, TitleListBinding consultant,
            TextInputBinding contactPerson, DateFieldBinding commonEndDate, IconStateBinding image,
            LinearLayout llProjectProperties, FrameLayout marketFragmentContainer, TextInputBinding mobile,
            TextInputBinding commonName, TextInputBinding ownerEmail, TextInputBinding ownerMobile,
            TextInputBinding siteOwnerName, TitleListBinding productLine, SpinnerBinding siteOwnerType,
            SpinnerBinding siteType, DateFieldBinding commonStartDate, SpinnerBinding commonStatus) {
        super(bindingComponent, root, localFieldCount);
        this.address = address;
        this.btnSubmit = btnSubmit;
        this.commonCode = commonCode;
        this.projectComment = projectComment;
        this.consultant = consultant;
        this.contactPerson = contactPerson;
        this.commonEndDate = commonEndDate;
        this.image = image;
        this.llProjectProperties = llProjectProperties;
        this.marketFragmentContainer = marketFragmentContainer;
        this.mobile = mobile;
        this.commonName = commonName;
        this.ownerEmail = ownerEmail;
        this.ownerMobile = ownerMobile;
        this.siteOwnerName = siteOwnerName;
        this.productLine = productLine;
        this.siteOwnerType = siteOwnerType;
        this.siteType = siteType;
        this.commonStartDate = commonStartDate;
        this.commonStatus = commonStatus;
    }

    public abstract void setViewModel(SiteFormViewModel viewModel);
}
