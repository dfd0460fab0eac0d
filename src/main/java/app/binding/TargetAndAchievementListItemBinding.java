/*
 * A target and achievement row that adds nothing to TargetListItemBinding and passes its arguments
 * straight through.
 */
package app.binding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

public class TargetAndAchievementListItemBinding extends TargetListItemBinding {
    public TargetAndAchievementListItemBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root);
    }
}
