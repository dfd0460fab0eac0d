/*
 * Each row holds one tour plan. setTourPlan stores it and calls invalidateAll, and bind() builds
 * the title from the plan and hands the note and approval status to the shared BindingAdapters
 * helpers.
 */
package app.binding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;

import com.dalveno.generic.dto.TourPlanDTO;

import adapters.BindingAdapters;
import common.DateUtils;

/** A tour plan row: its tour type and date, its note, and its approval status. */
public class TodaysTaskTourPlanItemBinding extends PlainBinding {
    public final TextView titleText;
    public final TextView noteText;
    public final TextView statusText;
    private TourPlanDTO tourPlan;

    public TodaysTaskTourPlanItemBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, null, null));
    }

    private TodaysTaskTourPlanItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root);
        titleText = (TextView) bindings[1];
        noteText = (TextView) bindings[2];
        statusText = (TextView) bindings[3];
    }

    public void setTourPlan(TourPlanDTO tourPlan) {
        this.tourPlan = tourPlan;
        invalidateAll();
    }

    @Override
    protected void bind() {
        TourPlanDTO plan = tourPlan;
        // With no plan set, bind() returns without touching the views, so they keep whatever they
        // showed before.
        if (plan == null) return;
        String type = plan.getTourType() == null ? null : plan.getTourType().getName();
        // A tour type named Field gives "Field - " followed by the formatted date. With no type,
        // or a type without a name, the title is the formatted date alone.
        titleText.setText(type == null ? DateUtils.formatDate(plan.getDate()) : type + " - " + DateUtils.formatDate(plan.getDate()));
        BindingAdapters.setText(noteText, plan.getNote());
        BindingAdapters.setApprovalStatus(statusText, plan.getIsApproved());
    }
}
