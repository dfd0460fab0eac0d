package mapper;

import java.util.ArrayList;
import java.util.List;

import model.PropertyRelation;
import model.SelectableItem;

/**
 * A site's product lines as pick-list choices (id = product line, projectValueId = the link); null gives an empty list.
 */
public class SelectableItemMapper {
    public static List<SelectableItem> map(List<PropertyRelation> relations) {
        List<SelectableItem> list = new ArrayList<>();
        if (relations == null) return list;
        for (PropertyRelation relation : relations) {
            if (relation == null) continue;
            SelectableItem item = new SelectableItem(relation.getProductLineId(), relation.getName());
            item.setProjectValueId(relation.getId());
            list.add(item);
        }
        return list;
    }
}
