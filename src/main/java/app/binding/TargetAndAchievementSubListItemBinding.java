/*
 * Maps a sub-list row's two text views and progress bar, from slots 1 to 3, into
 * TargetSubListItemBinding.
 */
package app.binding;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;

public class TargetAndAchievementSubListItemBinding extends TargetSubListItemBinding {
    public TargetAndAchievementSubListItemBinding(DataBindingComponent bindingComponent, View root) {
        // Four slots, so that index 3, the progress bar, exists.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, null, null));
    }

    private TargetAndAchievementSubListItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, (TextView) bindings[1], (TextView) bindings[2], (ProgressBar) bindings[3]);
    }
}
