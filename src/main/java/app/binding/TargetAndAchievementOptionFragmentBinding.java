/*
 * Root-only binding for the target and achievement option screen, with an empty binding pass.
 */
package app.binding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

public class TargetAndAchievementOptionFragmentBinding extends PlainBinding {
    public TargetAndAchievementOptionFragmentBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root);
    }
}
