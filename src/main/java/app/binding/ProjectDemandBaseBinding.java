/*
 * Abstract base for a project demand layout. It exposes the code, expected date and name text
 * views, and holds the demand that subclasses store through setDemand.
 */
package app.binding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.dalveno.generic.dto.ProjectDemandDTO;

public abstract class ProjectDemandBaseBinding extends ViewDataBinding {
    public final TextView codeText;
    public final TextView expectedDateText;
    public final TextView nameText;
    protected ProjectDemandDTO demand;

    /**
     * The three TextView arguments go in the order code, expected date, name, and swapping two of
     * them would still compile.
     */
    protected ProjectDemandBaseBinding(Object bindingComponent, View root, int localFieldCount, TextView codeText,
            TextView expectedDateText, TextView nameText) {
        super(bindingComponent, root, localFieldCount);
        this.codeText = codeText;
        this.expectedDateText = expectedDateText;
        this.nameText = nameText;
    }

    public abstract void setDemand(ProjectDemandDTO demand);
}
