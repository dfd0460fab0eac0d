package itemlist;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import java.util.List;

import model.ProductItem;

/** The items of a list screen; an empty or unset list shows the no-data layout. */
public class ItemListViewModel extends ViewModel {
    private final MutableLiveData<List<ProductItem>> items = new MutableLiveData<>();

    public LiveData<List<ProductItem>> getItems() {
        return items;
    }
}
