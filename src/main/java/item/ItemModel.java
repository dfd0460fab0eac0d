package item;

/** The item a header-over-list binding (AbstractRecyclerBinding) shows. */
public class ItemModel {
}
