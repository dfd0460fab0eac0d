package mapper;

import com.dalveno.generic.dto.VisitTypeDTO;

import entity.CustomerMarket;

/**
 * Turns a stored visit type into the DTO sent with a visit; null stays null.
 */
public class CustomerMarketMapper {
    public static VisitTypeDTO toDto(CustomerMarket source) {
        if (source == null) return null;
        VisitTypeDTO dto = new VisitTypeDTO();
        dto.setId(source.getId());
        dto.setName(source.getName());
        return dto;
    }
}
