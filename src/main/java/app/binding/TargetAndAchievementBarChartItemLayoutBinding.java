/*
 * Root-only binding for a target and achievement bar chart item, with no variables and no mapped
 * views.
 */
package app.binding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

public class TargetAndAchievementBarChartItemLayoutBinding extends PlainBinding {
    public TargetAndAchievementBarChartItemLayoutBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root);
    }
}
