/*
 * Binds the target and achievement list screen by its root, so nothing is stored or written on a
 * rebind.
 */
package app.binding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

public class TargetAndAchievementListFragmentBinding extends PlainBinding {
    public TargetAndAchievementListFragmentBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root);
    }
}
