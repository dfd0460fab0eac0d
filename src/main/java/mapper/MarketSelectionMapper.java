/*
 * Copies each market link's market id and name into a new MarketSelection, keeping the input
 * order.
 */
package mapper;

import java.util.ArrayList;
import java.util.List;

import model.PropertyEntry;
import search.MarketSelection;

/**
 * A site's markets as market selections; null gives an empty list.
 */
public class MarketSelectionMapper {
    public static List<MarketSelection> map(List<PropertyEntry> entries) {
        List<MarketSelection> list = new ArrayList<>();
        // Null input gives an empty list that can be added to, never null.
        if (entries == null) return list;
        for (PropertyEntry entry : entries) {
            // Null entries are skipped, so the result can be shorter than the input.
            if (entry == null) continue;
            MarketSelection selection = new MarketSelection();
            selection.setId(entry.getMarketId());
            selection.setName(entry.getMarketName());
            list.add(selection);
        }
        return list;
    }
}
