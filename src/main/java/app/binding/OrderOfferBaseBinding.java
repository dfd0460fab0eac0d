/*
 * Abstract base that holds an order offer for subclasses. Each subclass implements setOrderOffer
 * to store the offer and to decide when its views are refreshed.
 */
package app.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.dalveno.generic.dto.OrderOfferDTO;

public abstract class OrderOfferBaseBinding extends ViewDataBinding {
    protected OrderOfferDTO orderOffer;

    protected OrderOfferBaseBinding(Object bindingComponent, View root, int localFieldCount) {
        super(bindingComponent, root, localFieldCount);
    }

    public abstract void setOrderOffer(OrderOfferDTO orderOffer);
}
