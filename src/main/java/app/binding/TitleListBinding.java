package app.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

/** A title over a list of rows that the screen adds. */
public abstract class TitleListBinding extends FieldBinding {
    public final LinearLayout listLayout;

    protected TitleListBinding(Object bindingComponent, View root, TextView titleText, LinearLayout listLayout) {
        super(bindingComponent, root, titleText);
        this.listLayout = listLayout;
    }
}
