/*
 * Binds the location update screen: a map container found by id, an included photo section and a
 * submit button. The photo section is registered as a contained binding. As a result, PlainBinding
 * runs its binding pass after this one and counts it when reporting pending bindings.
 */
package app.binding;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.dalveno.distributor.R;

public class SiteUpdateLocationFragmentBinding extends PlainBinding {
    private static final ViewDataBinding.IncludedLayouts INCLUDES = new ViewDataBinding.IncludedLayouts(4);

    static {
        // The image_add_layout include sits in the root, at index 0, and fills slot 2.
        INCLUDES.setIncludes(0, new String[]{"image_add_layout"}, new int[]{2}, new int[]{R.layout.image_add_layout});
    }

    public final FrameLayout mapContainer;
    public final IconStateBinding photoSection;
    public final Button submitButton;

    public SiteUpdateLocationFragmentBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, INCLUDES, ids(R.id.map_container, 1)));
    }

    private SiteUpdateLocationFragmentBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root);
        mapContainer = (FrameLayout) bindings[1];
        photoSection = (IconStateBinding) bindings[2];
        setContainedBinding(photoSection);
        submitButton = (Button) bindings[3];
    }
}
