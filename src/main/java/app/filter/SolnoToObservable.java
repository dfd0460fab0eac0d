/*
 * Data-binding observable holding a date, a market and a SolnoToDTO. Setters fire a property
 * change only when given a different reference. copyOf produces a shallow copy that shares all
 * three objects.
 */
package app.filter;

import com.dalveno.generic.dto.MarketDTO;
import com.dalveno.generic.dto.SolnoToDTO;

import java.util.Calendar;

public class SolnoToObservable extends androidx.databinding.BaseObservable {
    private Calendar date;
    private MarketDTO market;
    private SolnoToDTO solnoTo;

    /**
     * Null in, null out. The fields are copied directly rather than through the setters, so
     * building the copy fires no notifications.
     */
    public static SolnoToObservable copyOf(SolnoToObservable m) {
        if (m == null) {
            return null;
        }
        SolnoToObservable newObject = new SolnoToObservable();
        newObject.date = m.date;
        newObject.market = m.market;
        newObject.solnoTo = m.solnoTo;
        return newObject;
    }

    public Calendar getDate() {
        return date;
    }

    public MarketDTO getMarket() {
        return market;
    }

    public SolnoToDTO getSolnoTo() {
        return solnoTo;
    }

    public void setDate(Calendar date) {
        // A Calendar changed in place keeps the same reference and triggers no notification.
        if (this.date != date) {
            this.date = date;
            notifyPropertyChanged(5);
        }
    }

    public void setMarket(MarketDTO market) {
        if (this.market != market) {
            this.market = market;
            // Uses change id 26, the same id SearchObservable fires for its market selection.
            notifyPropertyChanged(26);
        }
    }

    public void setSolnoTo(SolnoToDTO solnoTo) {
        if (this.solnoTo != solnoTo) {
            this.solnoTo = solnoTo;
            notifyPropertyChanged(27);
        }
    }

}
