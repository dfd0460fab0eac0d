/*
 * Data-binding observable for a saved or current search. It holds a name and four references from
 * the search package: product query, product selection, date selection and market selection. Each
 * setter assigns and fires notifyPropertyChanged with its own id, but only when the value differs.
 * The name is compared with ValueUtils.isEqual and the other fields by reference. copyOf yields a
 * shallow copy.
 */
package app.filter;

import common.ValueUtils;

public class SearchObservable extends androidx.databinding.BaseObservable {

    private String name;
    private search.ProductQuery query;
    private search.ProductSelection selection;
    private search.DateSelection dateSelection;
    private search.MarketSelection marketSelection;

    /**
     * Null in, null out. The copy shares every referenced object, so changes made inside a shared
     * query or selection are seen by both; reassigning a field through a setter gives the copy its
     * own value. The new object starts with no bound callbacks.
     */
    public static SearchObservable copyOf(SearchObservable s) {
        if (s == null) {
            return null;
        }
        SearchObservable newObject = new SearchObservable();
        newObject.name = s.name;
        newObject.query = s.query;
        newObject.selection = s.selection;
        newObject.dateSelection = s.dateSelection;
        newObject.marketSelection = s.marketSelection;
        return newObject;
    }

    public String getName() {
        return name;
    }

    public search.MarketSelection getMarketSelection() {
        return marketSelection;
    }

    public search.DateSelection getDateSelection() {
        return dateSelection;
    }

    /**
     * The getter and setter use the name ProductSelection, while the backing field is simply
     * selection.
     */
    public search.ProductSelection getProductSelection() {
        return selection;
    }

    public search.ProductQuery getProductQuery() {
        return query;
    }

    public void setName(String name) {
        if (!ValueUtils.isEqual(this.name, name)) {
            this.name = name;
            notifyPropertyChanged(4);
        }
    }

    public void setMarketSelection(search.MarketSelection marketSelection) {
        // Reference comparison: passing the same object after changing its contents fires no
        // change, while an equal but distinct object does.
        if (this.marketSelection != marketSelection) {
            this.marketSelection = marketSelection;
            notifyPropertyChanged(26);
        }
    }

    public void setDateSelection(search.DateSelection dateSelection) {
        if (this.dateSelection != dateSelection) {
            this.dateSelection = dateSelection;
            notifyPropertyChanged(36);
        }
    }

    public void setProductSelection(search.ProductSelection selection) {
        if (this.selection != selection) {
            this.selection = selection;
            notifyPropertyChanged(53);
        }
    }

    public void setProductQuery(search.ProductQuery query) {
        if (this.query != query) {
            this.query = query;
            notifyPropertyChanged(54);
        }
    }
}
