/*
 * Base for a three-line text binding over a product item; the subclass maps the three text views
 * from its layout and stores the item through setItem so its binding pass can read it.
 */
package app.binding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import model.ProductItem;

public abstract class AbstractTextBinding extends ViewDataBinding {
    public final TextView firstText;
    public final TextView secondText;
    public final TextView thirdText;
    // variables
    protected ProductItem item;

    protected AbstractTextBinding(
            Object _bindingComponent, View _root, int _localFieldCount
            , TextView firstText
            , TextView secondText
            , TextView thirdText
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.firstText = firstText;
        this.secondText = secondText;
        this.thirdText = thirdText;
    }

    public abstract void setItem(ProductItem item);
}
